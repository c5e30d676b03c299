/*
 * Plain data holder for one download job: an id, a type tag, a save directory, the URLs to fetch
 * into it, free-form share info and a save time. DownloadHelper reads it to run the download.
 * DownloadPreferrencUtils writes its fields into one stored string and rebuilds a task from that
 * string.
 */
package com.garvorio.base.download;

import java.util.List;

public class DownLoadTask {
	public static final String TYPE_FONT = "FONT";
	public static final String TYPE_SONG = "SONG";

	/**
	 * Used as the match key: listeners are matched on it by getKey, and it is the preferences key
	 * for the stored record.
	 */
	public String id;
	public String type;
	public String saveDir;
	public List<String> urlStrList;
	public String shareInfo;
	/**
	 * Neither constructor sets this, so it stays 0 until getAllDownloadTask fills it from the
	 * stored record.
	 */
	public long saveTime;

	public DownLoadTask(String id, String type, String saveDir, List<String> urlStrList, String shareInfo) {
		super();
		this.id = id;
		this.type = type;
		this.saveDir = saveDir;
		this.urlStrList = urlStrList;
		this.shareInfo = shareInfo;
	}

	/**
	 * Used when rebuilding a task field by field from preferences.
	 */
	public DownLoadTask() {
	}

	public String getId() {
		return id;
	}

	public String getSaveDir() {
		return saveDir;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public String getShareInfo() {
		return shareInfo;
	}

	public String getType() {
		return type;
	}

	public List<String> getUrlStrList() {
		return urlStrList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSaveDir(String saveDir) {
		this.saveDir = saveDir;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	public void setShareInfo(String shareInfo) {
		this.shareInfo = shareInfo;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrlStrList(List<String> urlStrList) {
		this.urlStrList = urlStrList;
	}

}
