/*
 * A vertical list of other apps whose data comes from a remote system config stored as JSON. The
 * view stays hidden until that data arrives. init registers receivers for package install/removal
 * and download completion, then fetches the config. The parsed MoreAppsConfig is kept in
 * appsConfig, and onAppsLoaded inflates one row per app, skipping the host package. Each row is
 * tagged with its package name. onAppInstallOrUnInstall finds rows by that tag and makes a row
 * either open the app or show MoreAppsDialog. It runs once per row at load time and again on each
 * package broadcast. A completed download launches the package installer for the downloaded APK.
 */
package com.garvorio.base.view;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.garvorio.base.R;
import com.garvorio.base.api.ApiManager;
import com.garvorio.base.bean.MoreAppInfo;
import com.garvorio.base.bean.MoreAppsConfig;
import com.garvorio.base.bean.SystemConfig;
import com.garvorio.base.dialog.MoreAppsDialog;
import com.garvorio.base.util.CommonUtil;
import com.garvorio.base.util.ConstantManager;
import com.garvorio.base.util.GetPathFromUri;
import com.garvorio.base.util.ImageHelper;
import com.garvorio.base.util.SharePreferrencUtils;

import java.io.File;
import java.util.Date;

import rx.Subscriber;

@SuppressLint("NewApi")
public class MoreAppsView extends LinearLayout {

	public InstallReceiver installedReceiver;

	public LinearLayout appsLayout;

	/**
	 * Guards init so a second call does not register the receivers again or add duplicate rows.
	 */
	public boolean inited = false;

	public MoreAppsView(Context context) {
		this(context, null);
	}

	public MoreAppsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Starts GONE and reads the three colors from XML attributes, falling back to black, black and
	 * gray. Nothing is loaded until init is called.
	 */
	public MoreAppsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 创建时，默认设为gone隐藏
		setVisibility(GONE);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MoreAppsView);
		titleColor = a.getColor(R.styleable.MoreAppsView_moreTitleColor, Color.BLACK);
		nameColor = a.getColor(R.styleable.MoreAppsView_moreNameColor, Color.BLACK);
		descColor = a.getColor(R.styleable.MoreAppsView_moreDescColor, Color.GRAY);
		a.recycle();
	}

	/**
	 * Must be called explicitly, since no constructor calls it. Rows are added to this view itself
	 * through appsLayout. Broadcasts that arrive before the config loads are ignored, because
	 * onAppInstallOrUnInstall returns while appsConfig is null.
	 */
	public void init() {
		if (inited) {
			return;
		}
		inited = true;
		setOrientation(VERTICAL);
		appsLayout = this;
		installedReceiver = new InstallReceiver();
		registerInstallReceiver();
		registerDownloadReceiver();
		loadData();
	}

	private void registerInstallReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		intentFilter.addDataScheme("package");
		getContext().registerReceiver(installedReceiver, intentFilter);
	}

	/**
	 * 注册下载接收器
	 */
	private void registerDownloadReceiver() {
		// Only the registration keeps this receiver alive. No field refers to it.
		DownloadReceiver downloadReceiver = new DownloadReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
		getContext().registerReceiver(downloadReceiver, intentFilter);
	}

	/**
	 * 存储其它App数据
	 */
	public MoreAppsConfig appsConfig;

	/**
	 * 加载数据。
	 */
	private void loadData() {

		// Fetches the config entry named by the more-app key. Results and failures both arrive on
		// the main flow through this Subscriber.
		ApiManager.getInstance(getContext()).getSystemConfigByNmae(ConstantManager.getInstance().getMoreAppKey(), new Subscriber<SystemConfig>() {

			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				setVisibility(GONE);
			}

			@Override
			public void onNext(SystemConfig systemConfig) {
				try {
					// Any exception here hides the view, including malformed JSON and a null apps
					// list. A null list throws at size().
					appsConfig = new Gson().fromJson(systemConfig.getValue(), MoreAppsConfig.class);
					if (appsConfig.getApps().size() > 0) {
						setVisibility(VISIBLE);
					}
					onAppsLoaded(appsConfig);
				} catch (Exception e) {
					setVisibility(GONE);
				}
			}
		});
	}

	/**
	 * On the four named channels, the list stays hidden until the configured number of seconds has
	 * passed since first use. For example, with a wait of 3600 the limit is 3,600,000 ms. If first
	 * use was 600,000 ms ago, that is under the limit, so the view is hidden and no rows are
	 * built.
	 */
	private void onAppsLoaded(MoreAppsConfig appsConfig) {
		if (appsConfig.getApps() != null && appsConfig.getApps().size() != 0) {
			String channel = CommonUtil.getUmengChanel(getContext());
			if ("huawei".equals(channel)
					&& new Date().getTime() - SharePreferrencUtils.getInstance(getContext()).getFirstUseTime() < appsConfig.getWaitHw() * 1000) {
				setVisibility(GONE);
				return;
			} else if ("pp".equals(channel)
					&& new Date().getTime() - SharePreferrencUtils.getInstance(getContext()).getFirstUseTime() < appsConfig.getWaitPp() * 1000) {
				setVisibility(GONE);
				return;
			} else if ("vv".equals(channel)
					&& new Date().getTime() - SharePreferrencUtils.getInstance(getContext()).getFirstUseTime() < appsConfig.getWaitVv() * 1000) {
				setVisibility(GONE);
				return;
			} else if ("xiaomi".equals(channel)
					&& new Date().getTime() - SharePreferrencUtils.getInstance(getContext()).getFirstUseTime() < appsConfig.getWaitXm() * 1000) {
				setVisibility(GONE);
				return;
			}

			setVisibility(VISIBLE);
			LayoutInflater inflater = LayoutInflater.from(getContext());
			View appView;

			// The host app's own package is skipped so it never lists itself.
			String pn = getContext().getPackageName();
			for (MoreAppInfo info : appsConfig.getApps()) {
				if (pn.equals(info.getPkg())) {
					continue;
				}
				//添加下面更多板块的对应应用布局
				appView = inflater.inflate(R.layout.sltz_base_more_app_list_item, null);
				appsLayout.addView(appView);

				// This tag is how onAppInstallOrUnInstall later finds the row for a package.
				appView.setTag(info.getPkg());
				ImageView appIcon = appView.findViewById(R.id.appIcon);
				TextView appNameTv = appView.findViewById(R.id.appNameTv);
				TextView appDescTv = appView.findViewById(R.id.appDescTv);
				ImageHelper.getInstance(getContext()).disPlayQiniuImage(info.getIcon(), appIcon);
				appNameTv.setText(info.getName());
				appDescTv.setText(info.getDesc());

				appNameTv.setTextColor(nameColor);
				appDescTv.setTextColor(descColor);

				// The initial installed state goes through the same method the install broadcasts
				// use, so both paths produce identical rows.
				if (CommonUtil.isAppInstalled(getContext(), info.getPkg())) {
					onAppInstallOrUnInstall(info.getPkg(), true);
				} else {
					onAppInstallOrUnInstall(info.getPkg(), false);
				}
			}
		} else {
			setVisibility(GONE);
		}
	}

	public int titleColor;

	public int nameColor;

	public int descColor;

	/**
	 * Returns without changes when no config is loaded or the package is not in the list. This is
	 * what filters out broadcasts for unrelated apps. Every row whose tag matches gets a new click
	 * listener, replacing the previous one.
	 */
	public void onAppInstallOrUnInstall(final String packageName, boolean isInstalled) {
		MoreAppInfo appInfo = null;
		if (appsConfig != null) {
			for (MoreAppInfo info : appsConfig.getApps()) {
				if (info.getPkg().equals(packageName)) {
					appInfo = info;
					break;
				}
			}
		}
		if (appInfo == null) {
			return;
		}
		final MoreAppInfo finalAppInfo = appInfo;

		View appView;
		for (int i = 0; i < appsLayout.getChildCount(); i++) {
			appView = appsLayout.getChildAt(i);

			if (packageName.equals(appView.getTag())) {
				TextView appInstalledTv = appView.findViewById(R.id.appInstalledTv);
				if (isInstalled) {
					// 已安装
					appInstalledTv.setText("打开");
					appInstalledTv.setVisibility(VISIBLE);
					appView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							try {
								CommonUtil.startApp(getContext(), packageName);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					// 未安装
					appInstalledTv.setVisibility(GONE);
					appView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Requires the view's context to be a FragmentActivity, because the
							// cast fails otherwise. The dialog receives the config's download
							// flag.
							new MoreAppsDialog((FragmentActivity) getContext(), finalAppInfo, appsConfig.isDownload()).show();
						}
					});
				}
			}
		}
	}

	/**
	 * Resolves the finished download by its DownloadManager id and opens the installer for it.
	 * From Android N a content Uri is built through the FileProvider authority
	 * "<package>.fileprovider" and read permission is granted. Older versions pass a file Uri.
	 * When the id resolves to no file, it only logs.
	 */
	private void installApk(Context context, long apkId) {
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri downloadUri = downloadManager.getUriForDownloadedFile(apkId);
		if (downloadUri != null) {
			String apkFilePath = GetPathFromUri.getPath(context, downloadUri);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				File file = new File(apkFilePath);
				// Assumes a FileProvider with this authority is declared and covers the download
				// directory. getUriForFile throws if it does not.
				Uri furi = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file); // 通过FileProvider创建一个content类型的Uri
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(furi, "application/vnd.android.package-archive");
			} else {
				File file = new File(apkFilePath);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			}
			getContext().startActivity(intent);
		} else {
			Log.e("DownloadManager", "download error");
		}
	}

	public class InstallReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				// 接收安装广播
				String packageName = intent.getDataString();
				// The data string has the form "package:com.example.app". Stripping the prefix
				// leaves "com.example.app", which matches the row tags.
				packageName = packageName.replace("package:", "");
				Log.e("peace", "install " + packageName);
				onAppInstallOrUnInstall(packageName, true);
			}
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
				// 接收卸载广播
				String packageName = intent.getDataString();
				packageName = packageName.replace("package:", "");
				onAppInstallOrUnInstall(packageName, false);
			}

		}
	}

	public class DownloadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
				// Defaults to -1 when the extra is missing. The value is still passed on to
				// installApk.
				long downloadId = intent.getLongExtra(
						DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                installApk(context, downloadId);
			} else if (intent.getAction().equals(
					DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
				Intent viewDownloadIntent = new Intent(
						DownloadManager.ACTION_VIEW_DOWNLOADS);
				// NEW_TASK is needed because a receiver's context is not an Activity.
				viewDownloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(viewDownloadIntent);
			}
		}
	}

}
