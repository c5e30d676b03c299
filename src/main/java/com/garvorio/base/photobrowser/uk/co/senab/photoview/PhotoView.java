/*
 * Shows its image fitted and centred, and sends every touch to a GestureDetector. Confirmed single
 * taps go to the listener with the tap's coordinates in the view. It does no zooming or panning of
 * its own.
 */
package com.garvorio.base.photobrowser.uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView of the photo browser that shows the whole image and reports a single tap with
 * where it landed.
 */
public class PhotoView extends ImageView {
	public OnPhotoViewClickListener onPhotoViewClickListener;
	public GestureDetector gestureDetector;

	public interface OnPhotoViewClickListener {
		void onClick(float x, float y);
	}

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// Confirmed taps fire only after the double-tap timeout passes without a second
				// tap.
				if (onPhotoViewClickListener != null) {
					onPhotoViewClickListener.onClick(e.getX(), e.getY());
				}
				return true;
			}
		});
	}

	public void setOnPhotoViewClickListener(OnPhotoViewClickListener listener) {
		this.onPhotoViewClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Replaces ImageView's touch handling entirely, so events never reach the default click
		// handling.
		return gestureDetector.onTouchEvent(event);
	}
}
