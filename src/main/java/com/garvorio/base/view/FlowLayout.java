/*
 * Places children in rows and wraps when a child's margin box would pass the padded width.
 * onMeasure adds up the row heights, each the tallest margin box in its row, and takes the widest
 * row as its width. onLayout repeats the same wrap test against the laid-out width to position
 * each child. GONE children take no space. The layout-param overrides give every child margins, so
 * the MarginLayoutParams casts hold.
 */
package com.garvorio.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when the next child does not fit.
 */
public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// With an UNSPECIFIED width there is no limit, so every child stays in one row.
		boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
		int x = 0, rowHeight = 0, height = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// The x > 0 test puts a child wider than the row on a row of its own, with no empty
			// row before it. Example: with maxWidth 100 and children 60 and 50 wide, x is 60 and
			// 60 + 50 > 100, so the second child starts row two.
			if (!unbounded && x > 0 && x + w > maxWidth) {
				height += rowHeight;
				x = 0;
				rowHeight = 0;
			}
			x += w;
			rowHeight = Math.max(rowHeight, h);
			widest = Math.max(widest, x);
		}
		// The loop never closes the last row, so its height is added here.
		height += rowHeight + getPaddingTop() + getPaddingBottom();
		int width = widest + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// Same wrap rule as onMeasure, but counted from the left padding instead of from zero.
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += rowHeight;
				rowHeight = 0;
			}
			int left = x + lp.leftMargin;
			int top = y + lp.topMargin;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += w;
			rowHeight = Math.max(rowHeight, h);
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}
}
