package com.garvorio.base.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app's constants, read from assets/sltz_config.properties that ships with the app.
 */
public class ConstantManager {
	public static final String CONFIG_FILE = "sltz_config.properties";
	/**
	 * Set by the application when it starts.
	 */
	public static Context context;
	public static ConstantManager instance;
	public Properties properties;

	/**
	 * Created on first call; the properties themselves are read later, on the first get.
	 */
	public static ConstantManager getInstance() {
		if (instance == null) {
			instance = new ConstantManager();
		}
		return instance;
	}

	/**
	 * Returns null while the context is unset, and the file is tried again on the next call. A
	 * failed read still stores the empty Properties, so every key is null from then on and the
	 * file is not read again.
	 */
	private String get(String key) {
		// Loaded on first use once the context is set.
		if (properties == null && context != null) {
			Properties p = new Properties();
			try {
				InputStream in = context.getAssets().open(CONFIG_FILE);
				p.load(new java.io.InputStreamReader(in, "UTF-8"));
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			properties = p;
		}
		return properties == null ? null : properties.getProperty(key);
	}

	public String getAppId() {
		return get("appId");
	}

	/**
	 * The system property sltz.baseWebUrl, when set, points the app at another server.
	 */
	public String getBaseWebUrl() {
		// An empty system property counts as unset.
		String url = System.getProperty("sltz.baseWebUrl");
		return TextUtils.isEmpty(url) ? get("baseWebUrl") : url;
	}

	public String getAppDir() {
		return get("appDir");
	}

	public String getBeian() {
		return get("beian");
	}

	public String getAdvConfigKey() {
		return get("advConfigKey");
	}

	public String getMoreAppKey() {
		return get("moreAppKey");
	}

	public String[] getBackToFrontExcludeActivities() {
		String names = get("backToFrontExcludeActivities");
		// Split on commas only, and spaces are kept: "a, b" gives "a" and " b".
		return TextUtils.isEmpty(names) ? new String[0] : names.split(",");
	}
}
