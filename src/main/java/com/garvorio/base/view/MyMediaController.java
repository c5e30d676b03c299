/*
 * A MediaController that, once anchored, reaches the platform's private progress bar by
 * reflection. It appends a download image and a full-screen image to the row holding that bar, and
 * callers obtain both through the getters to attach their own behavior. If the reflective lookup
 * or the LinearLayout cast fails, the exception is printed and both images stay null. Two
 * recursive helpers walk a view tree to hide every ImageButton or to locate a SeekBar's parent.
 */
package com.garvorio.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;

import com.garvorio.base.R;
import com.garvorio.base.util.CommonUtil;

import java.lang.reflect.Field;

public class MyMediaController extends MediaController {

	public MyMediaController(Context context) {
		super(context);
	}

	public MyMediaController(Context context, boolean useFastForward) {
		super(context, useFastForward);
	}

	public MyMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Depth-first: ImageButtons are hidden at any nesting level, and other ViewGroups are searched
	 * recursively.
	 */
	private void findImageButtonAndHide(ViewGroup parent) {
		View child;
		for (int i = 0; i < parent.getChildCount(); i++) {
			child = parent.getChildAt(i);
			if (child instanceof ImageButton) {
				child.setVisibility(GONE);
			} else if (child instanceof ViewGroup) {
				findImageButtonAndHide((ViewGroup) child);
			}
		}
	}

	/**
	 * Depth-first search. A SeekBar at the current level ends the loop with its parent, and
	 * otherwise each nested ViewGroup's search result is taken.
	 */
	private ViewGroup findSeekBarParent(ViewGroup parent) {
		ViewGroup seekBarParent = null;

		View child;
		for (int i = 0; i < parent.getChildCount(); i++) {
			child = parent.getChildAt(i);
			if (child instanceof SeekBar) {
				seekBarParent = (ViewGroup) child.getParent();
				break;
			} else if (child instanceof ViewGroup) {
				seekBarParent = findSeekBarParent((ViewGroup) child);
			}
		}

		return seekBarParent;
	}

	public ImageView downloadImage;
	public ImageView fullScreenImage;

	/**
	 * The superclass call comes first because it creates the controller layout, and the mProgress
	 * field is only populated afterwards. The bar's parent is assumed to be a LinearLayout, so the
	 * new images line up after it in the same row.
	 */
	@Override
	public void setAnchorView(View view) {
		super.setAnchorView(view);

		// 找到播放滚动条的parent
		try {
			Field mProgressField = MediaController.class.getDeclaredField("mProgress");
			mProgressField.setAccessible(true);

			LinearLayout seekBarParent = (LinearLayout) ((View) mProgressField.get(this)).getParent();
			// Each image is a 32dp square with 8dp padding, leaving a 16dp drawable area scaled
			// with FIT_XY.
			int imagePadding = CommonUtil.dip2px(getContext(), 8);
			downloadImage = new ImageView(getContext());
			downloadImage.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
			downloadImage.setScaleType(ImageView.ScaleType.FIT_XY);
			downloadImage.setImageResource(R.drawable.sltz_base_videoview_download);
			LinearLayout.LayoutParams downloadParams = new LinearLayout.LayoutParams(CommonUtil.dip2px(getContext(), 32), CommonUtil.dip2px(getContext(), 32));
			downloadParams.gravity = Gravity.CENTER_VERTICAL;
			downloadParams.setMargins(CommonUtil.dip2px(getContext(), 2), 0, CommonUtil.dip2px(getContext(), 0), 0);
			seekBarParent.addView(downloadImage, downloadParams);

			fullScreenImage = new ImageView(getContext());
			fullScreenImage.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
			fullScreenImage.setImageResource(R.drawable.sltz_base_vidcontrol_fullscreen_on);
			fullScreenImage.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams fullScreenParams = new LinearLayout.LayoutParams(CommonUtil.dip2px(getContext(), 32), CommonUtil.dip2px(getContext(), 32));
			fullScreenParams.gravity = Gravity.CENTER_VERTICAL;
			// The full-screen image gets 6dp before it and 12dp after it, keeping it off the row's
			// end. The download image only has 2dp before it.
			fullScreenParams.setMargins(CommonUtil.dip2px(getContext(), 6), 0, CommonUtil.dip2px(getContext(), 12), 0);
			seekBarParent.addView(fullScreenImage, fullScreenParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ImageView getDownloadImage() {
		return downloadImage;
	}

	public ImageView getFullScreenImage() {
		return fullScreenImage;
	}

}
