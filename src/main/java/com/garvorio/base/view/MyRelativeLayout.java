/*
 * A RelativeLayout that ignores the top system-window inset while still passing the other insets
 * to the base fitting.
 */
package com.garvorio.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRelativeLayout(Context context) {
		super(context);
	}
	// Drop the top inset so the content extends under the status bar
	@Override
	public boolean fitSystemWindows(Rect insets) {
		// The Rect is changed in place before the base call, so the base method sees a top inset
		// of zero.
		insets.top = 0;
		return super.fitSystemWindows(insets);
	}
}
