/*
 * Manages a single shared loading dialog through static fields. getInstance reuses the last dialog
 * while it is asked for the same Context object and builds a new one otherwise; show and dissmiss
 * go through that shared instance. The message text view is also static and is replaced by every
 * one-argument construction, so setMsg writes to the most recently built dialog.
 */
package com.garvorio.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvorio.base.R;

public class LoadingDialog extends Dialog {
	
	/**
	 * Reassigned by the one-argument constructor, so it points at the text view of the latest such
	 * dialog, not of every instance.
	 */
	public static TextView msgTv;
	public static LoadingDialog instance;
	public static Context preContext;
	
	public static void show(Context context) {
		getInstance(context).show();
	}
	
	/**
	 * Hides the dialog last built, whatever the context. After hiding, the message is reset to the
	 * default text so the next show does not keep an old message.
	 */
	public static void dissmiss(Context context) {
		if(instance != null && instance.isShowing()) {
			instance.dismiss();
			msgTv.setText("正在加载…");
		}
	}
	
	public static LoadingDialog getInstance(Context context) {
		// Compares contexts by reference. A different Activity gets a new dialog, and the earlier
		// one is not dismissed here.
		if(instance == null || preContext != context) {
			instance = new LoadingDialog(context);
		}
		return instance;
	}
	
	public LoadingDialog(Context context) {
		super(context, R.style.Theme_Dialog_Loading);
        fullScreen(context);
		this.setContentView(R.layout.sltz_base_dialog_loading);
		// Set in the constructor, so even a dialog built directly with new LoadingDialog(ctx)
		// updates preContext, while instance still points at the old dialog.
		preContext = context;
		msgTv = findViewById(R.id.msgTv);
	}

	/**
	 * Touches none of the static fields and sets no content view.
	 */
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}
	
	private void fullScreen(Context context) {
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = d.getWidth();
		getWindow().setAttributes(p);
	}

	/**
	 * Writes to the shared static text view, so a call such as
	 * getInstance(ctx).setMsg(text).show() changes the dialog built last, which is the one
	 * getInstance returned as long as nothing was constructed in between.
	 */
	public LoadingDialog setMsg(String msg) {
		msgTv.setText(msg);
		return this;
	}
}
