package com.garvorio.base.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Hands an APK download to the system DownloadManager.
 */
public class DownloadManagerUtil {

	/**
	 * Saves to the public Downloads folder under fileName; the title defaults to fileName.
	 * Returns the download id.
	 */
	public static long downloadApk(Context context, String url, String title, String fileName, String description) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(title == null ? fileName : title);
		request.setDescription(description);
		request.setMimeType("application/vnd.android.package-archive");
		// The notification shows while downloading and stays after the download ends.
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// fileName is relative to the public Downloads folder.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// Returns at once while the system service downloads; keep the id to query or remove the
		// download.
		return manager.enqueue(request);
	}
}
