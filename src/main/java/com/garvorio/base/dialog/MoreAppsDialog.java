/*
 * Shows a full-width bottom dialog for one app entry, with buttons to open the app market,
 * download the APK directly or cancel. The download button is hidden when the constructor's
 * download flag is false. A single onClick handles all three buttons by comparing the clicked view
 * with the stored fields.
 */
package com.garvorio.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garvorio.base.R;
import com.garvorio.base.bean.MoreAppInfo;
import com.garvorio.base.util.CommonUtil;
import com.garvorio.base.util.DownloadManagerUtil;

public class MoreAppsDialog extends Dialog implements View.OnClickListener {
	public MoreAppInfo appInfo;
	public FragmentActivity activity;
	public View appMarketInstallBtn;
	public View cancelBtn;
	public View appDownloadInstallBtn;
	
	/**
	 * The activity is kept for startMarket and, through fullScreen, used for the display width.
	 */
	public MoreAppsDialog(FragmentActivity activity, MoreAppInfo appInfo, boolean download) {
		super(activity, R.style.Theme_Dialog_From_Bottom);
		this.appInfo = appInfo;
		this.activity = activity;
		this.setContentView(R.layout.sltz_more_apps_dialog);
		this.cancelBtn = findViewById(R.id.appCancelBtn);
		this.cancelBtn.setOnClickListener(this);
		this.appMarketInstallBtn = findViewById(R.id.appMarketInstallBtn);
		this.appMarketInstallBtn.setOnClickListener(this);
		this.appDownloadInstallBtn = findViewById(R.id.appDownloadInstallBtn);
		this.appDownloadInstallBtn.setOnClickListener(this);
		// When download is false, only the market and cancel buttons remain.
		if(!download) {
			this.appDownloadInstallBtn.setVisibility(View.GONE);
		}
        fullScreen(activity);
	}
	
	private void fullScreen(Context context) {
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = d.getWidth();
		getWindow().setAttributes(p);
	}

	@Override
	public void onClick(View v) {
		// Matches the clicked view by reference against the three stored buttons; any other view
		// is ignored.
		if(v == cancelBtn) {
			this.dismiss();
		} else if(v == appMarketInstallBtn) {
			// Uses the app's package name, then dismisses the dialog.
			CommonUtil.startMarket(activity, appInfo.getPkg());
			this.dismiss();
		} else if(v == appDownloadInstallBtn) {
			// The dialog is dismissed first; getContext still returns the activity afterwards, so
			// the download and the toast can use it.
			this.dismiss();
			// The URL is a fixed base with the apk field appended, and the file name is the app
			// name plus ".apk"; for example, the name Foo gives Foo.apk.
			DownloadManagerUtil.downloadApk(this.getContext(), "https://apps.example/" + appInfo.getApk(), null, appInfo.getName() + ".apk", "下载完成后点击安装");
			Toast.makeText(this.getContext(), "请稍候...", Toast.LENGTH_SHORT).show();
		}
	}
}
