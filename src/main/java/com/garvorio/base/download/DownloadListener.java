package com.garvorio.base.download;

/**
 * Callbacks a download reports to, matched to tasks by getKey.
 */
public interface DownloadListener {

	void onFinish();

	void onError();

	void onProgress(int percent);

	void onWait();

	void onNormal();

	String getKey();

}
