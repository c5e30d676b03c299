/*
 * A horizontal row of dot images that follows the selected page of a ViewPager. init adds one
 * ImageView per image, shows the first dot as selected, and registers a page-change listener.
 * Whenever a page is selected, the listener redraws every child as either selected or normal.
 */
package com.garvorio.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.garvorio.base.R;

@SuppressLint("NewApi")
public class MyPageIndicator extends LinearLayout {

	public MyPageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LayoutInflater inflater;
	public ViewPager viewPager;
	public int itemCount = 0;
	public MyPageIndicator(Context context) {
		super(context);
	}
	
	/**
	 * Each dot is an itemSize by itemSize square, with itemPadding on its left and right. Dots are
	 * appended to any children already present.
	 */
	public void init(ViewPager viewPager, int imageCount, int itemSize,
			int itemPadding, final int drawableSelect, final int drawableNormal) {
		this.viewPager = viewPager;
		itemCount = imageCount;
		for (int i = 0; i < itemCount; i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setImageResource(R.drawable.sltz_base_shape_pageindicator_gray);
			LayoutParams params = new LayoutParams(itemSize, itemSize);
			params.setMargins(itemPadding, 0, itemPadding, 0);
			addView(imageView, params);
			// Only the first dot starts in the selected look before any page event arrives. The
			// other dots keep the gray drawable until the first onPageSelected.
			if (i == 0) {
				imageView.setImageResource(drawableSelect);
			}
		}

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < getChildCount(); i++) {
					// The modulo maps pages beyond the dot count back onto a dot. For example,
					// with 3 dots, page 4 gives 4 % 3 = 1, so dot 1 gets drawableSelect and dots 0
					// and 2 get drawableNormal.
					if (i == position % imageCount)
						((ImageView) getChildAt(i))
								.setImageResource(drawableSelect);
					else
						((ImageView) getChildAt(i))
								.setImageResource(drawableNormal);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
}
