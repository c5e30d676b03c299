/*
 * A privacy consent panel built from an inflated layout. The constructor reads optional background
 * and logo resources from XML attributes. It then calls onCreate, which inflates the layout, finds
 * the child views, makes this view the click handler for both buttons and applies those resources.
 * init fills in the title and text. Accepting hides the panel, records acceptance through
 * SharePreferrencUtils and notifies the listener, while rejecting only notifies the listener and
 * leaves the panel visible.
 */
package com.garvorio.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvorio.base.R;
import com.garvorio.base.util.SharePreferrencUtils;

@SuppressLint("NewApi")
public class PrivacyView extends LinearLayout implements View.OnClickListener {
	public View sltzBasePrivacyLogoLayout;
	public ImageView sltzBasePrivacyLogo;
	public TextView sltzBasePrivacyTitleTv;
	public TextView getSltzBasePrivacyTv() {
		return sltzBasePrivacyTv;
	}

	public TextView sltzBasePrivacyTv;
	public View sltzBasePrivacyRecjectBtn;
	public View sltzBasePrivacyOkBtn;
	/**
	 * onClick calls this listener without a null check, so setListener must run before either
	 * button can be clicked.
	 */
	public OnPrivacyAcceptedListener listener;
	
	public int bgImage;
	public int logoImage;

	public interface OnPrivacyAcceptedListener {
		void onPrivacyAccepted();
		void onPrivacyRejected();
	}

	public void init(String title, CharSequence privacyContent) {
		sltzBasePrivacyTitleTv.setText(title);
		sltzBasePrivacyTv.setText(privacyContent);
	}

	public void onClick(View v) {
		if (v == sltzBasePrivacyOkBtn) {
			setVisibility(GONE);
			// The order is: hide the panel, record acceptance, then call the listener.
			SharePreferrencUtils.getInstance(getContext()).setPrivacyAccepted();
			listener.onPrivacyAccepted();
		} else if (v == sltzBasePrivacyRecjectBtn) {
			listener.onPrivacyRejected();
		}
	}

	public void onCreate() {
		super.onAttachedToWindow();
		LayoutInflater.from(getContext()).inflate(R.layout.sltz_base_privacy_view, this);
		sltzBasePrivacyTv = findViewById(R.id.sltzBasePrivacyTv);
		sltzBasePrivacyLogoLayout = findViewById(R.id.sltzBasePrivacyLogoLayout);
		sltzBasePrivacyLogo = findViewById(R.id.sltzBasePrivacyLogo);
		sltzBasePrivacyTitleTv = findViewById(R.id.sltzBasePrivacyTitleTv);
		sltzBasePrivacyRecjectBtn = findViewById(R.id.sltzBasePrivacyRecjectBtn);
		sltzBasePrivacyOkBtn = findViewById(R.id.sltzBasePrivacyOkBtn);
		
		sltzBasePrivacyRecjectBtn.setOnClickListener(this);
		sltzBasePrivacyOkBtn.setOnClickListener(this);
		
		// getResourceId returns -1 when the attribute is absent, so this check applies a resource
		// only when the XML supplied one.
		if(bgImage > 0 ) {
			sltzBasePrivacyLogoLayout.setBackgroundResource(bgImage);
		}
		if(logoImage > 0) {
			sltzBasePrivacyLogo.setImageResource(logoImage);
		}
	}
	
	/**
	 * This relies on onCreate having already found the logo layout, which every constructor
	 * ensures.
	 */
	public void setBgImageResource(int resourceId) {
		sltzBasePrivacyLogoLayout.setBackgroundResource(resourceId);
	}

	public PrivacyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PrivacyView);
		// Reading happens before onCreate so that onCreate can apply both values.
		bgImage = array.getResourceId(R.styleable.PrivacyView_bgImage, -1);
		logoImage = array.getResourceId(R.styleable.PrivacyView_logoImage, -1);
		array.recycle();
		
		onCreate();
	}

	public void setListener(OnPrivacyAcceptedListener listener) {
		this.listener = listener;
	}

	public PrivacyView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PrivacyView(Context context) {
		this(context, null);
	}
}
