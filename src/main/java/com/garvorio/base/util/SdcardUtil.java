/*
 * Picks a base storage path and derives the app's working directories from it, creating each one
 * if it is absent. The results go into public static fields that other code reads after initSdPath
 * has run. External storage is used only when a card is present, both storage permissions are
 * granted and useCache is false. Otherwise the app cache directory is used, and that path is saved
 * to preferences.
 */
package com.garvorio.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class SdcardUtil {
	/**
	 * These stay empty until initSdPath runs, and userInfoDir stays null until then.
	 */
	public static String sdPath = "";
	public static String rootDir = "";
	public static String userInfoDir;
	public static String tmpDir = "";
	public static String imageTmpDir = "";
	public static String downloadDir = "";

	/**
	 * 初始化sdcard 路径
	 */
	public static void initSdPath(Activity act, String downloadAppName, boolean useCache) {
		boolean hasPermissions = false;
		int readPermission = ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE);
		int writePermission = ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
			hasPermissions = true;
		}
		if (CommonUtil.hasSDCard() && hasPermissions && !useCache) {
			// A saved path takes precedence over the external storage root. That saved value may
			// be the cache path that an earlier call stored in the else branch.
			sdPath = SharePreferrencUtils.getInstance(act).getSdPath();
			if (TextUtils.isEmpty(sdPath)) {
				sdPath = Environment.getExternalStorageDirectory().toString();
			}
		} else {
			sdPath = act.getApplication().getCacheDir().getAbsolutePath();
			SharePreferrencUtils.getInstance(act).saveSdPath(sdPath);
		}
		Log.e("peace", "sdPath=" + sdPath);

		// rootDir and the three directories below it nest under the app directory name from
		// ConstantManager. downloadDir sits directly under sdPath.
		rootDir = sdPath + "/" + ConstantManager.getInstance().getAppDir();
		FileUtils.mkdirIfnotExists(rootDir);

		userInfoDir = rootDir + "/userinfo";
		FileUtils.mkdirIfnotExists(userInfoDir);

		tmpDir = rootDir + "/tmp";
		FileUtils.mkdirIfnotExists(tmpDir);

		imageTmpDir = rootDir + "/imagetmp";
		FileUtils.mkdirIfnotExists(imageTmpDir);

		downloadDir = sdPath + "/" + downloadAppName;
		FileUtils.mkdirIfnotExists(downloadDir);
	}
}
