/*
 * A container that inflates its report layout when first attached and opens TipOffActivity
 * directly when tapped anywhere on it, without a choice dialog.
 */
package com.garvorio.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garvorio.base.R;
import com.garvorio.base.activity.TipOffActivity;

@SuppressLint("NewApi")
public class TipOffButtonIm extends LinearLayout {

	public TipOffButtonIm(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public TipOffButtonIm(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TipOffButtonIm(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TipOffButtonIm(Context context) {
		super(context);
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The guard counts all children, so if this view already has children declared in XML, the
		// report layout is never inflated into it.
		if(getChildCount() == 0)
			LayoutInflater.from(getContext()).inflate(R.layout.sltz_base_tipoff_btn_im, this);
		
		// The listener covers the whole view, not an inner button. It is set again on every attach.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The Intent carries no extras, so TipOffActivity receives nothing about where it
				// was opened from.
				getContext().startActivity(new Intent(getContext(), TipOffActivity.class));
			}
		});
	}
}
