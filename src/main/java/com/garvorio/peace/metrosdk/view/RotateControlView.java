package com.garvorio.peace.metrosdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tempo dial. A drag around the centre turns it: one degree is one progress step, clockwise up,
 * from 0 to MAX_PROGRESS (MetronomeView maps progress p to 40 + p / 3 bpm, so 40 to 240 bpm).
 */
public class RotateControlView extends View {

	/**
	 * One step per degree, so the full range takes 600 degrees, more than one and a half turns.
	 */
	public static final int MAX_PROGRESS = 600;

	public interface OnTempChangeListener {
		void onTempChanged(int progress);

		void onTempChangeStarted();

		void onTempChangeFinished();
	}

	public OnTempChangeListener listener;
	public int progress;
	public float lastAngle;
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RotateControlView(Context context) {
		super(context);
	}

	public RotateControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTempChangeListener(OnTempChangeListener listener) {
		this.listener = listener;
	}

	public void setProgress(int progress) {
		// Clamped to 0..MAX_PROGRESS, so dragging past either end changes nothing.
		this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
		invalidate();
	}

	public float angleOf(MotionEvent event) {
		// Screen y grows downward, so this angle grows clockwise; it lies in -180..180.
		return (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastAngle = angleOf(event);
			if (listener != null)
				listener.onTempChangeStarted();
			return true;
		case MotionEvent.ACTION_MOVE:
			float angle = angleOf(event);
			float delta = angle - lastAngle;
			// the shorter way round, so crossing the 180 degree line is no jump
			if (delta > 180)
				delta -= 360;
			else if (delta < -180)
				delta += 360;
			// Only whole degrees count. lastAngle advances by steps, not by delta, so the fraction
			// carries over and slow drags still add up.
			int steps = (int) delta;
			if (steps != 0) {
				lastAngle += steps;
				int old = progress;
				setProgress(progress + steps);
				// No callback when clamping left the value unchanged.
				if (progress != old && listener != null)
					listener.onTempChanged(progress);
			}
			return true;
		case MotionEvent.ACTION_UP:
		// A cancel also ends the change, so every started is followed by a finished.
		case MotionEvent.ACTION_CANCEL:
			if (listener != null)
				listener.onTempChangeFinished();
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
		paint.setColor(0xFF404050);
		canvas.drawCircle(cx, cy, r, paint);
		// the knob: a light dot that goes round as the progress grows
		double a = Math.toRadians(progress - 90);
		paint.setColor(0xFFF09620);
		canvas.drawCircle(cx + (float) Math.cos(a) * r * 0.75f, cy + (float) Math.sin(a) * r * 0.75f, r * 0.12f, paint);
	}
}
