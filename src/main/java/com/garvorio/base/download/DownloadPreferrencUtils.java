/*
 * Keeps finished downloads in the "share_download" SharedPreferences file, one string per task id.
 * The fields are joined with "@_" and the URLs with "_URL_". Saving again under the same id
 * overwrites the earlier record. getAllDownloadTask parses every entry back into a DownLoadTask
 * and returns them newest first.
 */
package com.garvorio.base.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DownloadPreferrencUtils {

	/**
	 * Singleton: the first Context given is kept.
	 */
	public static DownloadPreferrencUtils instance;

	public SharedPreferences downloadInfoShare;

	public Context context;

	public DownloadPreferrencUtils(Context context) {
		this.context = context;
		downloadInfoShare = context.getSharedPreferences("share_download", Context.MODE_PRIVATE);
	}

	public static DownloadPreferrencUtils getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadPreferrencUtils(context);
		}
		return instance;
	}

	/**
	 * Sorts in descending saveTime, with null tasks placed first. Example: times 200 and 100 put
	 * the 200 task first.
	 */
	private void orderSongListBySaveTime(List<DownLoadTask> tempCache) {
		Collections.sort(tempCache, new Comparator<DownLoadTask>() {

			@Override
			public int compare(DownLoadTask leftSong, DownLoadTask rightSong) {
				int result = 0;
				if (leftSong == null && rightSong == null) {
					result = 0;
				} else if (leftSong == null) {
					result = -1;
				} else if (rightSong == null) {
					result = 1;
				} else if (leftSong.getSaveTime() > rightSong.getSaveTime()) {
					result = -1;
				} else if (rightSong.getSaveTime() > leftSong.getSaveTime()) {
					result = 1;
				}
				return result;
			}
		});
	}

	/**
	 * Example: URLs [a, b] give "a_URL_b_URL_". Reading it back turns this into [a, b] again,
	 * because split drops the trailing empty piece.
	 */
	public void addDownloadTask(DownLoadTask downLoadTask) {
		String urlstrs = "";
		for (int i = 0; i < downLoadTask.getUrlStrList().size(); i++) {
			String urlStr = downLoadTask.getUrlStrList().get(i);
			if (i < downLoadTask.getUrlStrList().size()) {
				urlstrs = urlstrs + urlStr + "_URL_";
			} else {
				urlstrs = urlstrs + urlStr;
			}

		}
		// Layout: id, time, type, saveDir, URLs, shareInfo. Fields must not contain "@_", or
		// parsing shifts. A null shareInfo is stored as the text "null".
		String downloadInfo = downLoadTask.getId() + "@_" + System.currentTimeMillis() + "@_" + downLoadTask.getType() + "@_" + downLoadTask.getSaveDir() + "@_" + urlstrs + "@_" + downLoadTask.getShareInfo();
		SharedPreferences.Editor editor = downloadInfoShare.edit();
		editor.putString(downLoadTask.getId(), downloadInfo);
		editor.commit();

	}

	public List<DownLoadTask> getAllDownloadTask() {
		List<DownLoadTask> downLoadTasks = new ArrayList<DownLoadTask>();
		// Every entry in this file must be a string in the layout above, otherwise the cast or the
		// parsing throws.
		Map<String, ?> downInfos = downloadInfoShare.getAll();
		for (String key : downInfos.keySet()) {
			String downloadInfo = (String) downInfos.get(key);
			// The limit keeps a trailing empty field, such as an empty share info.
			String infos[] = downloadInfo.split("@_", -1);
			DownLoadTask downLoadTask = new DownLoadTask();
			downLoadTask.setId(infos[0]);
			downLoadTask.setSaveTime(Long.parseLong(infos[1]));
			downLoadTask.setType(infos[2]);
			downLoadTask.setSaveDir(infos[3]);
			String urlstrs = infos[4];
			List<String> urlStrs = new ArrayList<>();
			String urlstrArr[] = urlstrs.split("_URL_");
			for (String urlStr : urlstrArr) {
				urlStrs.add(urlStr);
			}
			downLoadTask.setUrlStrList(urlStrs);
			downLoadTask.setShareInfo(infos[5]);
			downLoadTasks.add(downLoadTask);
		}
		orderSongListBySaveTime(downLoadTasks);
		return downLoadTasks;
	}



	/**
	 * Deletes the stored record under the task's id, so registerListener no longer reports that
	 * task finished.
	 */
	public void shareRemoveDownloadTask(DownLoadTask downLoadTask) {
		SharedPreferences.Editor editor = downloadInfoShare.edit();
		editor.remove(downLoadTask.getId());
		editor.commit();
		editor.remove(downLoadTask.getId());
		editor.commit();
	}

}
