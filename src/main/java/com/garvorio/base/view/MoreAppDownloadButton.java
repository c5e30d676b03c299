/*
 * A Button that acts as a DownloadListener and shows each download state as its label and enabled
 * flag. Only the error and normal states leave it clickable. The key is whatever string was passed
 * to setKey, and getKey returns it.
 */
package com.garvorio.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.garvorio.base.download.DownloadListener;

@SuppressLint("AppCompatCustomView")
public class MoreAppDownloadButton extends Button implements DownloadListener {

	public String key;

	public MoreAppDownloadButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setClickListener();

	}

	@Override
	public String getKey() {
		return key;
	}

	/**
	 * Re-enabled after an error so the user can press it again. Progress, wait and finish keep it
	 * disabled.
	 */
	@Override
	public void onError() {
		setText("下载出错");
		setEnabled(true);
	}

	@Override
	public void onFinish() {
		setText("已下载");
		setEnabled(false);
	}

	@Override
	public void onNormal() {
		setText("下载");
		setEnabled(true);
	}

	@Override
	public void onProgress(int progress) {
		// The label is the number with a percent sign, so 42 becomes "42%".
		setText(progress + "%");
		setEnabled(false);
	}

	@Override
	public void onWait() {
		setText("等待");
		setEnabled(false);
	}

	public void setKey(String key) {
		this.key = key;
	}

	private void setClickListener() {
	}

	public MoreAppDownloadButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickListener();
	}

	public MoreAppDownloadButton(Context context) {
		super(context);
		setClickListener();
	}

}
