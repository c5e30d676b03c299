/*
 * Queues download tasks on a ThreadPool and streams each task's URLs into its save directory. Each
 * DownloadRunnable first asks every URL for its content length so that one percent can span all
 * the files, then writes each body to an MD5-named file. It posts progress, finish and error
 * callbacks through runOnUiThread to every listener whose key equals the task id. A finished task
 * is recorded through DownloadPreferrencUtils. When a listener registers, it is replayed the
 * task's current state from activeRunnables, or from that record.
 */
package com.garvorio.base.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.garvorio.base.util.CommonUtil;
import com.garvorio.base.util.FileUtils;
import com.garvorio.base.util.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class DownloadHelper {

	/**
	 * A runnable is set to WAIT when queued. It becomes DOWNLOADING once the first chunk is read,
	 * and ends as SUCCESSED or ERROR.
	 */
	public static final int STATE_ERROR = 4;
	public static final int STATE_DOWNLOADING = 2;
	public static final int STATE_SUCCESSED = 3;
	public static final int STATE_WAIT = 1;

	/**
	 * Singleton: the Activity passed on the first getInstance call is kept, and later arguments
	 * are ignored.
	 */
	public static DownloadHelper instance;
	public Activity context;
	public ThreadPool pool;
	public ArrayList<DownloadListener> listeners = new ArrayList<DownloadListener>();
	/**
	 * Runnables are added in addDownload and removed only on error, so successful runnables stay
	 * here with state SUCCESSED.
	 */
	public List<DownloadRunnable> activeRunnables = new ArrayList<DownloadRunnable>();

	public DownloadHelper(Activity context) {
		this.context = context;
		pool = new ThreadPool(3, 100);
		pool.init();
	}

	public static DownloadHelper getInstance(Activity context) {
		if (instance == null) {
			instance = new DownloadHelper(context);
		}
		return instance;
	}

	/**
	 * Returns false for a null task or an empty id. Ids are not checked for duplicates, so adding
	 * the same id again queues a second runnable.
	 */
	public boolean addDownload(DownLoadTask downloadTask) {
		if (downloadTask != null && !TextUtils.isEmpty(downloadTask.getId())) {
			for (DownloadListener dl : listeners) {
				if (dl.getKey().equals(downloadTask.getId())) {
					dl.onWait();
				}
			}
			DownloadRunnable dr = new DownloadRunnable(downloadTask);
			// The state is set before queueing, so a listener registered before run starts is told
			// onWait.
			dr.setState(STATE_WAIT);
			activeRunnables.add(dr);
			pool.addTask(dr);
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Returns false for an empty key, and that listener is not added. Otherwise onNormal resets it
	 * first. A WAIT runnable then triggers onWait and stops the scan. A DOWNLOADING one triggers
	 * onProgress with its last percent and the scan continues. If neither matched, onFinish is
	 * called when a stored record has this id. The listener is added once, judged by equals.
	 */
	public boolean registerListener(DownloadListener listener) {
		boolean loadListenerSuccess = false;
		if (TextUtils.isEmpty(listener.getKey())) {
			return false;
		}
		listener.onNormal();
		for (DownloadRunnable dr : activeRunnables) {
			if (dr.getDownload().getId().equals(listener.getKey())) {
				if (dr.getState() == DownloadHelper.STATE_WAIT) {
					loadListenerSuccess = true;
					listener.onWait();
					break;
				} else if (dr.getState() == DownloadHelper.STATE_DOWNLOADING) {
					loadListenerSuccess = true;
					listener.onProgress(dr.getPercent());
				}
			}
		}
		if (!loadListenerSuccess) {
			// SUCCESSED and ERROR runnables fall through to here, so a finish is only reported
			// once the record has been saved.
			List<DownLoadTask> downLoadTasks = DownloadPreferrencUtils.getInstance(context).getAllDownloadTask();
			boolean isDownLoad = false;
			for (DownLoadTask dt : downLoadTasks) {
				if (dt.getId().equals(listener.getKey())) {
					isDownLoad = true;
					break;
				}
			}
			if (isDownLoad) {
				listener.onFinish();
			}

		}
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		return true;
	}

	/**
	 * Returns whether the listener was registered.
	 */
	public boolean unRegisterListener(DownloadListener listener) {
		return listeners.remove(listener);
	}

	/**
	 * One runnable per task. percent and state are written on the pool thread and read from
	 * registerListener.
	 */
	public class DownloadRunnable implements Runnable {

		public int percent;
		public DownLoadTask downloadTask;
		public int state;

		public DownloadRunnable(DownLoadTask downloadTask) {
			super();
			this.downloadTask = downloadTask;
		}

		public DownLoadTask getDownload() {
			return downloadTask;
		}

		public int getPercent() {
			return percent;
		}

		public int getState() {
			return state;
		}

		@Override
		public void run() {
			try {
				FileUtils.mkdirIfnotExists(downloadTask.getSaveDir());
				// Matching listeners are reset to 0 before any length is fetched.
				context.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						for (DownloadListener dl : listeners) {
							if (dl.getKey().equals(downloadTask.getId())) {
								dl.onProgress(0);
							}
						}

					}
				});
				List<String> urlStrs = downloadTask.getUrlStrList();
				int fullLength = 0;
				int downloadLength = 0;
				// Sum the content lengths first so progress covers all files
				for (String urlStr : urlStrs) {
					URL url = new URL(urlStr);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					// Asks for an uncompressed body so the reported length matches the bytes read.
					connection.setRequestProperty("Accept-Encoding", "identity");
					// A length the server doesn't send (-1) leaves the whole total unknown (-1).
					int length = connection.getContentLength();
					// Example: lengths 100 and 60 give 160, while 100 and -1 give -1, which then
					// stays -1.
					fullLength = length < 0 || fullLength < 0 ? -1 : fullLength + length;
					connection.disconnect();
				}
				for (String urlStr : urlStrs) {
					URL url = new URL(urlStr);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					InputStream is = connection.getInputStream();
					String ext = FileUtils.getExtension(urlStr);
					// The name depends only on the URL, so downloading the same URL again writes
					// the same file.
					String fileName = CommonUtil.stringToMD5(urlStr) + "." + ext;
					String filePath = downloadTask.getSaveDir() + "/" + fileName;
					FileOutputStream fos = new FileOutputStream(new File(filePath));
					byte[] buffer = new byte[1024 * 80];
					int len = -1;
					while ((len = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
						downloadLength += len;
						state = DownloadHelper.STATE_DOWNLOADING;
						// Taken here so the UI-thread runnable posts this iteration's value.
						// Example: 40960 of 163840 bytes posts 25; an unknown total posts 0.
						final int currentPercent = fullLength > 0 ? (int) ((float) downloadLength * 100 / fullLength) : 0;
						percent = currentPercent;
						context.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								for (DownloadListener dl : listeners) {
									if (dl.getKey().equals(downloadTask.getId())) {
										dl.onProgress(currentPercent);
									}
								}

							}
						});
					}
					fos.flush();
					fos.close();
					is.close();
					// Runs only after this file is fully written and closed. It passes the raw
					// path, a sibling path with "_decrypt" before the extension, and the task's
					// byte.
					if (downloadTask instanceof FontDownloadTask) {
						FileUtils.encriptAndDecryptFile(filePath, downloadTask.getSaveDir() + "/" + CommonUtil.stringToMD5(urlStr) + "_decrypt." + ext, ((FontDownloadTask) downloadTask).getEncryptPassword());
					}

				}

				// This is set before the finish is posted. The record is saved on the UI thread
				// after listeners are notified.
				state = DownloadHelper.STATE_SUCCESSED;
				context.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						for (DownloadListener dl : listeners) {
							if (dl.getKey().equals(downloadTask.getId())) {
								dl.onFinish();
							}
						}

						// Stored with the current time as its save time, which getAllDownloadTask
						// sorts by.
						DownloadPreferrencUtils.getInstance(context).addDownloadTask(downloadTask);

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
				// An exception from any URL ends the whole task, and the remaining URLs are
				// skipped.
				state = DownloadHelper.STATE_ERROR;
				context.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						for (DownloadListener dl : listeners) {
							if (dl.getKey().equals(downloadTask.getId())) {
								dl.onError();
							}
						}
						// Removed so later registrations don't replay the failed attempt.
						// DownloadRunnable does not override equals, so the comparison is by
						// identity.
						activeRunnables.remove(DownloadRunnable.this);

					}
				});

				// Runs on the pool thread right after posting, without waiting for the UI
				// callbacks. The whole save directory is deleted, including files already written
				// for this task.
				FileUtils.delFolder(downloadTask.getSaveDir());
			}
		}

		public void setDownload(DownLoadTask downloadTask) {
			this.downloadTask = downloadTask;
		}

		public void setState(int state) {
			this.state = state;
		}

	}
}
