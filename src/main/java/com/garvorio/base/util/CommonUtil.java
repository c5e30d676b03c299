/*
 * Static helpers used across the app: dp and px conversion, package and device info, launching
 * apps, the market and a share sheet, date comparisons, saving images, MD5 hex strings and toolbar
 * sizing. The update check runs in three steps. checkAppUpdate asks ApiManager for the latest
 * version. onLatestVersion compares that version with the installed versionCode and with the
 * decline record in SharePreferrencUtils. The dialog then starts the APK download or records a
 * decline.
 */
package com.garvorio.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garvorio.base.api.ApiManager;
import com.garvorio.base.bean.AppVersion;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;

import rx.Subscriber;

public class CommonUtil {
	/**
	 * A declined version is not offered again for this long.
	 */
	public static final long CANCEL_UPDATE_KEEP = 24 * 60 * 60 * 1000L;

	public static int dip2px(Context context, int dp) {
		// Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5, cast
		// to 28 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2dip(Context context, int px) {
		// Rounds the same way: 1080 px at density 2.75 is about 392.7 + 0.5, cast to 393 dp.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/**
	 * The versionCode of the running app, 0 when it can't be read.
	 */
	public static int getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getAppMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Null when the manifest has no meta-data at all or none for the key. Non-string
			// values come back through toString, so an integer 5 gives "5".
			Object value = info.metaData == null ? null : info.metaData.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getUmengChanel(Context context) {
		// Null when the manifest sets no UMENG_CHANNEL meta-data.
		return getAppMetaData(context, "UMENG_CHANNEL");
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getSystemModel() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Milliseconds since the app was first used.
	 */
	public static long getUsedTime(Context context) {
		return System.currentTimeMillis() - SharePreferrencUtils.getInstance(context).getFirstUseTime();
	}

	public static boolean hasSDCard() {
		// True only when storage is mounted read-write; a read-only mount reports another state.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void startApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void startMarket(Activity activity) {
		startMarket(activity, activity.getPackageName());
	}

	public static void startMarket(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// startActivity throws when nothing handles the market scheme, so that case is checked
		// first and a toast is shown instead.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		} else {
			Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show();
		}
	}

	public static void shareApp(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getAppName(activity));
		intent.putExtra(Intent.EXTRA_TEXT, "推荐一款好用的应用「" + getAppName(activity)
				+ "」，在应用市场搜索即可下载：market://details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(intent, "分享到"));
	}

	public static boolean isSameDay(Date a, Date b) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(a);
		Calendar cb = Calendar.getInstance();
		cb.setTime(b);
		// Compares year and day-of-year in the default time zone; day-of-year alone would match
		// the same date in different years.
		return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
	}

	public static boolean isSameYear(Date a, Date b) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(a);
		Calendar cb = Calendar.getInstance();
		cb.setTime(b);
		return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
	}

	public static boolean isYesterday(long date) {
		return RelativeDateFormat.isYesterday(date);
	}

	/**
	 * Saves the image into the pictures folder of the app and tells the media scanner; returns the
	 * file, or null when it could not be written. Runs off the main thread.
	 */
	public static File saveBitmap(Context context, Bitmap bitmap, String fileName) {
		if (bitmap == null) {
			return null;
		}
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				ConstantManager.getInstance().getAppDir());
		// The result of mkdirs is ignored; a folder that can't be made shows up as a failed write
		// below, which returns null.
		dir.mkdirs();
		File file = new File(dir, fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Always JPEG at quality 100, whatever the file name's extension. On a failed write,
			// null is returned and no scan broadcast is sent.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		return file;
	}

	/**
	 * Loads the image of the url (from the loader's cache when it has it) and saves it.
	 */
	public static File saveBitmap(Context context, String url, String fileName) {
		ImageHelper.getInstance(context);
		// loadImageSync blocks until the image is loaded, so this also belongs off the main
		// thread. A failed load gives null, which the overload above turns into a null result.
		return saveBitmap(context, ImageLoader.getInstance().loadImageSync(url), fileName);
	}

	public static String stringToMD5(String text) {
		try {
			// MD5 of the UTF-8 bytes as 32 lowercase hex digits. b & 0xff turns a negative byte
			// such as -1 into 255, printed as "ff". Any exception, including a null text, is
			// rethrown as a RuntimeException.
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setToolBarPaddingAndHeight(Context context, View toolbar) {
		setToolBarPaddingAndHeight(context, toolbar, 50);
	}

	/**
	 * The toolbar reaches under the status bar: it gets the status bar's height as top padding, on
	 * top of its own height in dp.
	 */
	public static void setToolBarPaddingAndHeight(Context context, View toolbar, int heightDp) {
		if (toolbar == null) {
			return;
		}
		int statusBar = 0;
		// Looks up the platform's status bar dimen; when it is not found the id is 0 and the top
		// padding becomes 0.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0) {
			statusBar = context.getResources().getDimensionPixelSize(id);
		}
		toolbar.setPadding(toolbar.getPaddingLeft(), statusBar, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
		ViewGroup.LayoutParams params = toolbar.getLayoutParams();
		// Without layout params, for example before the view is added to a parent, only the
		// padding changes.
		if (params != null) {
			// For example, 50 dp at density 3 is 150 px, and a 72 px status bar makes the toolbar
			// 222 px tall.
			params.height = dip2px(context, heightDp) + statusBar;
			toolbar.setLayoutParams(params);
		}
	}

	/**
	 * Asks the server for the latest version; a newer one is offered unless the user declined
	 * that same version within CANCEL_UPDATE_KEEP, otherwise a toast says the app is up to date.
	 */
	public static void checkAppUpdate(final Activity activity) {
		ApiManager.getInstance(activity).getLatestVersion(new Subscriber<AppVersion>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				Toast.makeText(activity, "检查更新失败，请检查是否联网", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNext(AppVersion appVersion) {
				onLatestVersion(activity, appVersion);
			}
		});
	}

	private static void onLatestVersion(final Activity activity, final AppVersion version) {
		// A null answer, or a server versionCode not above the installed one (server 12, app 12),
		// counts as up to date.
		if (version == null || version.getVersionCode() <= getVersion(activity)) {
			Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
			return;
		}
		final SharePreferrencUtils share = SharePreferrencUtils.getInstance(activity);
		// Stored as "<versionCode>,<time declined>".
		String[] cancel = share.getLastCancelUpdateInfo().split(",");
		// Skips the dialog only for the same versionCode declined under 24 hours ago. If code 13
		// was declined at time T, code 13 is skipped at T + 23 h and offered at T + 25 h, and code
		// 14 is offered at once. A record that does not split into two parts never skips.
		if (cancel.length == 2 && cancel[0].equals("" + version.getVersionCode())
				&& System.currentTimeMillis() - Long.parseLong(cancel[1]) < CANCEL_UPDATE_KEEP) {
			Toast.makeText(activity, "已忽略新版本 " + version.getVersionName(), Toast.LENGTH_SHORT).show();
			return;
		}
		// Dismissing the dialog without a button records nothing, so the version is offered again
		// at the next check.
		new AlertDialog.Builder(activity)
				.setTitle("发现新版本 " + version.getVersionName())
				.setMessage(version.getDescription())
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DownloadManagerUtil.downloadApk(activity, version.getUrl(), null,
								getAppName(activity) + ".apk", "下载完成后点击安装");
						Toast.makeText(activity, "正在下载新版本...", Toast.LENGTH_SHORT).show();
					}
				})
				.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Passes only the declined code; the check above expects the stored record
						// to also hold the decline time.
						share.saveCancelUpdateInfo("" + version.getVersionCode());
					}
				})
				.show();
	}
}
