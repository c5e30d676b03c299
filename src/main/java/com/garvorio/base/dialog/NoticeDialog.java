/*
 * Shows a title and a notice with a single button in a full-width dialog. Pressing the button
 * dismisses the dialog and then calls the optional listener. The five-argument constructor
 * delegates to the four-argument one and then sets whether back presses and outside touches can
 * cancel it.
 */
package com.garvorio.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvorio.base.R;

public class NoticeDialog extends Dialog implements android.view.View.OnClickListener {
	public View supportBtn;

	/**
	 * The cancelable Boolean is unboxed, so it must not be null. Cancelling with back or an
	 * outside touch closes the dialog without calling the listener.
	 */
	public NoticeDialog(Activity activity, String title, String notice, Boolean cancelable, OnNoticeDialogDismissListener onDismissListener) {
		this(activity, title, notice, onDismissListener);
		this.setCanceledOnTouchOutside(cancelable);
		this.setCancelable(cancelable);
	}
	
	/**
	 * Casts to Activity and sets the window width to the display width in pixels.
	 */
	private void fullScreen(Context context) {
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = d.getWidth();
		getWindow().setAttributes(p);
	}

	/**
	 * This constructor leaves the default Dialog cancel behaviour unchanged.
	 */
	public NoticeDialog(Activity activity, String title, String notice, final OnNoticeDialogDismissListener onNoticeDialogDismissListener) {
		super(activity, R.style.Theme_Dialog_Notice);
		this.setContentView(R.layout.sltz_notice_dialog);
		((TextView) findViewById(R.id.titleTv)).setText(title);
		((TextView) findViewById(R.id.contentTv)).setText(notice);
		this.supportBtn = findViewById(R.id.supportBtn);
		this.supportBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is already dismissed when the listener runs.
				NoticeDialog.this.dismiss();
				// The listener is optional, and a null one is skipped.
				if(onNoticeDialogDismissListener != null) {
					onNoticeDialogDismissListener.onNoticeDialogDismiss();
				}
			}
		});
        fullScreen(activity);
	}

	@Override
	public void onClick(View v) {
		
	}
	
	public static interface OnNoticeDialogDismissListener {
		void onNoticeDialogDismiss();
	}
}
