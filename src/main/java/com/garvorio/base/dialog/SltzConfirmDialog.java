/*
 * Shows a title, a notice and two labelled buttons in a full-width dialog. Each button dismisses
 * the dialog and then calls the matching method on the listener. The four-argument constructor
 * takes an Activity and fills in fixed labels for the two buttons before delegating to the
 * six-argument one.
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

public class SltzConfirmDialog extends Dialog implements View.OnClickListener {
	public View okBtn;
	public View cancelBtn;

	public SltzConfirmDialog(Activity activity, String title, String notice, ConfirmDialogListener dialogListener) {
		// Passes the Activity as the Context, which fullScreen later casts back.
		this(activity, title, notice, "确定", "取消", dialogListener);
	}
	
	/**
	 * Throws ClassCastException when the dialog was built with a Context that is not an Activity.
	 */
	private void fullScreen(Context context) {
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = d.getWidth();
		getWindow().setAttributes(p);
	}

	/**
	 * The context must be an Activity because of fullScreen. The listener is called without a null
	 * check, so it must not be null.
	 */
	public SltzConfirmDialog(Context context, String title, String notice, String okText, String cancelText, final ConfirmDialogListener dialogListener) {
		super(context, R.style.Theme_Dialog_Notice);
		this.setContentView(R.layout.sltz_confirm_dialog);
		((TextView) findViewById(R.id.titleTv)).setText(title);
		((TextView) findViewById(R.id.contentTv)).setText(notice);
		((TextView) findViewById(R.id.okBtn)).setText(okText);
		((TextView) findViewById(R.id.cancelBtn)).setText(cancelText);
		// Looks up the same view whose label was set above and attaches the ok action to it.
		this.okBtn = findViewById(R.id.okBtn);
		this.okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before the callback, so the listener sees the dialog already closed.
				SltzConfirmDialog.this.dismiss();
				dialogListener.onConfirmDialogOk();
			}
		});
		this.cancelBtn = findViewById(R.id.cancelBtn);
		this.cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back presses and outside touches close the dialog without calling either
				// callback; only these two buttons report a choice.
				SltzConfirmDialog.this.dismiss();
				dialogListener.onConfirmDialogCancel();
			}
		});
        fullScreen(context);
	}

	@Override
	public void onClick(View v) {
		
	}
	
	public static interface ConfirmDialogListener {
		void onConfirmDialogOk();
		void onConfirmDialogCancel();
	}
}
