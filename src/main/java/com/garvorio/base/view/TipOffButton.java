/*
 * A container that inflates a report button the first time it is attached to a window. Clicking
 * the button opens a one-item choice dialog, and choosing that item starts TipOffActivity and
 * closes the dialog.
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
import com.garvorio.base.dialog.ListDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class TipOffButton extends LinearLayout {

	public TipOffButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public TipOffButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TipOffButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TipOffButton(Context context) {
		super(context);
	}
	
	/**
	 * The content is inflated on the first attach rather than in a constructor; a later attach
	 * keeps it.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(findViewById(R.id.sltzBaseTipoffBtn) == null)
			LayoutInflater.from(getContext()).inflate(R.layout.sltz_base_tipoff_btn, this);
		
		// A new listener object is attached on every attach, replacing the previous one on the
		// same inner button.
		findViewById(R.id.sltzBaseTipoffBtn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog and a new item list are built on each click, so nothing carries
				// over between clicks.
				final ListDialog listDialog = new ListDialog(getContext(), "请选择操作", "");
				List<ListDialog.ListDialogData> tmpList = new ArrayList<>();
				tmpList.add(new ListDialog.ListDialogData() {
					@Override
					public String getValue() {
						return "举报本帖";
					}
					@Override
					public String getKey() {
						// The selection handler checks only the position, not this key.
						return "0";
					}
				});
				listDialog.setData(tmpList);
				listDialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
					@Override
					public void onClick(int position, ListDialog.ListDialogData item, Object extraData) {
						// tmpList holds a single item, so only position 0 acts. Any other position
						// leaves the dialog open.
						if(position==0) {
							getContext().startActivity(new Intent(getContext(), TipOffActivity.class));
							listDialog.dismiss();
						}
					}
				});
				listDialog.show();
			}
		});
	}
}
