package com.garvorio.base.bean;

/**
 * The latest version of the app as the server sends it.
 */
public class AppVersion {
	/**
	 * Compared with the running app's versionCode; only a larger value counts as an update.
	 */
	public int versionCode;
	public String versionName;
	public String description;
	public String url;

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}
