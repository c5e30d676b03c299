/*
 * Wraps two SharedPreferences files, check_update and system_config, behind one lazily created
 * instance. Typed getters and setters cover update prompts, first-use and first-server times,
 * privacy consent, ad settings, daily reward counters and the storage path. Each write uses its
 * own Editor and commit(), so it is written synchronously. Daily keys end with today's yyyyMMdd
 * date, so a counter starts over once the key changes. The first server time is stored encrypted
 * through InvitationEncryptUtil.
 */
package com.garvorio.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SharePreferrencUtils {
	public static SharePreferrencUtils instance;
	public SharedPreferences systemConfigShare;
	public SharedPreferences checkUpdateShare;
	public Context context;

	public SharePreferrencUtils(Context context) {
		this.context = context;
		this.checkUpdateShare = context.getSharedPreferences("check_update", Context.MODE_PRIVATE);
		this.systemConfigShare = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
	}

	/**
	 * The context from the first call is kept and is also used for the version lookups in the
	 * first-use keys.
	 */
	public static SharePreferrencUtils getInstance(Context context) {
		if (instance == null) {
			instance = new SharePreferrencUtils(context);
		}
		return instance;
	}

	public String getLastCancelUpdateInfo() {
		return checkUpdateShare.getString("cancel_info", "");
	}

	public void saveCancelUpdateInfo(String info) {
		Editor editor = checkUpdateShare.edit();
		// The stored value is the info, a comma, then the save time in milliseconds, as in
		// "info,<millis>".
		editor.remove("cancel_info");
		editor.commit();
		editor.putString("cancel_info", info + "," + System.currentTimeMillis());
		editor.commit();
	}

	public SharedPreferences getSystemConfigShare() {
		return systemConfigShare;
	}

	public Long getFirstUseTime() {
		// If no first-use time was ever saved, the current time is returned but not stored.
		return systemConfigShare.getLong("app-first-use-time", new Date().getTime());
	}

	public void setCurrentVersionFirstUse(boolean first) {
		Editor editor = systemConfigShare.edit();
		// The key embeds the app version from CommonUtil, so each new version reads true again
		// from getIsCurrentVersionFirstUse.
		editor.putBoolean("first-use-" + CommonUtil.getVersion(context), first);
		editor.commit();
	}

	public boolean getIsCurrentVersionFirstUse() {
		return systemConfigShare.getBoolean("first-use-" + CommonUtil.getVersion(context), true);
	}

	public long getFirstServerTime() {
		// 0 means absent. A plain long stored under this key wins; otherwise the encrypted string
		// is decrypted.
		long ft = systemConfigShare.getLong("app-first-server-time", 0);
		if (ft == 0) {
			ft = getFirstServerTimeFromShare();
		}
		return ft;
	}

	private long getFirstServerTimeFromShare() {
		String ftc = systemConfigShare.getString("app-fff-sss-ttt", null);
		if (ftc == null) {
			return 0;
		}
		try {
			// Any failure in decryption or parsing drops through to 0, so the value is treated as
			// absent.
			long ft = Long.parseLong(InvitationEncryptUtil.decrypt(ftc));
			return ft;
		} catch (Exception e) {
		}
		return 0;
	}

	public void saveFirstServerTime(long time) {
		String ftc = InvitationEncryptUtil.encrypt(time);
		// Writes only when no decodable value exists yet, so the first saved server time is kept
		// and later calls leave it unchanged.
		if (getFirstServerTimeFromShare() == 0) {
			Editor editor = systemConfigShare.edit();
			editor.putString("app-fff-sss-ttt", ftc);
			editor.commit();
		}
	}

	public void saveFirstUseTime() {
		// 0 means absent, so once a first-use time is saved this method never overwrites it.
		long ft = systemConfigShare.getLong("app-first-use-time", 0);
		if (ft == 0) {
			Editor editor = systemConfigShare.edit();
			editor.putLong("app-first-use-time", new Date().getTime());
			editor.commit();
		}
	}

	public Long getLastSplashTime() {
		return systemConfigShare.getLong("last-splash-time", 0);
	}

	public void saveLastSplashTime() {
		Log.e("peace", "----saveLastSplashTime");
		Editor editor = systemConfigShare.edit();
		editor.putLong("last-splash-time", new Date().getTime());
		editor.commit();

	}

	public String getDeviceNo() {
		return systemConfigShare.getString("app-device-serial-no", null);
	}

	public boolean getIsPrivacyAccepted() {
		return systemConfigShare.getBoolean("privacy-accept", false);
	}

	public boolean getIsPrivacyLoginAccepted() {
		return systemConfigShare.getBoolean("privacy-login-accept", false);
	}

	public void setPrivacyLoginAccepted(boolean accepted) {
		Editor editor = systemConfigShare.edit();
		editor.putBoolean("privacy-login-accept", accepted);
		editor.commit();
	}

	public void setPrivacyAccepted() {
		Editor editor = systemConfigShare.edit();
		editor.putBoolean("privacy-accept", true);
		editor.commit();
	}

	public void setPrivacyRejected() {
		Editor editor = systemConfigShare.edit();
		editor.putBoolean("privacy-accept", false);
		editor.commit();
	}

	public String getAdvConfig() {
		return systemConfigShare.getString("adv-position-config", "");
	}

	public void saveAdvConfig(String config) {
		Editor editor = this.systemConfigShare.edit();
		editor.putString("adv-position-config", config);
		editor.commit();
	}

	/**
	 * 今日是否已经看过视频广告
	 */
	public boolean getRewardPlayedToday() {
		// Keyed by today's local date, so the flag reads false again on the next day; keys for
		// earlier days stay in the file.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String ds = format.format(new Date());
		return systemConfigShare.getBoolean("adv-reward-played-" + ds, false);
	}

	/**
	 * 记录今日已经看过视频广告
	 */
	public void saveRewardPlayedToday() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String ds = format.format(new Date());
		Editor editor = this.systemConfigShare.edit();
		editor.putBoolean("adv-reward-played-" + ds, true);
		editor.commit();
	}

	public int getRewardFreeUsedCountToday() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String ds = format.format(new Date());
		return systemConfigShare.getInt("adv-reward-used-" + ds, 0);
	}

	/**
	 * 今日免费使用次数加一
	 */
	public void saveRewardFreeUsedCountToday() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String ds = format.format(new Date());
		// An absent key counts as 0, so the first call of a day stores 1, and a stored 2 becomes
		// 3.
		int count = getRewardFreeUsedCountToday();
		count++;
		Editor editor = this.systemConfigShare.edit();
		editor.putInt("adv-reward-used-" + ds, count);
		editor.commit();
	}

	public String getSdPath() {
		// Returns null when no path was ever saved; SdcardUtil treats null or empty as having no
		// saved path.
		return systemConfigShare.getString("sd-root-path", null);
	}

	public void saveSdPath(String path) {
		Editor editor = systemConfigShare.edit();
		editor.putString("sd-root-path", path);
		editor.commit();

	}

}
