package com.garvorio.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvorio.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseViewsTest {

    private static int drawableOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mediaControllerAddsDownloadAndFullScreenBesideTheSeekBar() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        MyMediaController controller = new MyMediaController(activity);
        controller.setAnchorView(anchor);
        ViewGroup row = (ViewGroup) controller.getDownloadImage().getParent();
        assertTrue(row.indexOfChild(controller.getFullScreenImage()) > row.indexOfChild(controller.getDownloadImage()));
        boolean hasSeekBar = false;
        for (int i = 0; i < row.getChildCount(); i++) {
            hasSeekBar |= row.getChildAt(i) instanceof SeekBar;
        }
        assertTrue(hasSeekBar);
        assertEquals(R.drawable.sltz_base_videoview_download, drawableOf(controller.getDownloadImage()));
        assertEquals(R.drawable.sltz_base_vidcontrol_fullscreen_on, drawableOf(controller.getFullScreenImage()));
    }

    @Test
    public void pageIndicatorFollowsThePagesWrappingOntoItsDots() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        MyPageIndicator indicator = new MyPageIndicator(activity);
        int selected = android.R.drawable.radiobutton_on_background;
        int normal = android.R.drawable.radiobutton_off_background;
        indicator.init(pager, 3, 10, 2, selected, normal);
        assertEquals(3, indicator.getChildCount());
        assertEquals(selected, drawableOf(indicator.getChildAt(0)));
        assertEquals(R.drawable.sltz_base_shape_pageindicator_gray, drawableOf(indicator.getChildAt(1)));
        pager.setCurrentItem(4);
        assertEquals(normal, drawableOf(indicator.getChildAt(0)));
        assertEquals(selected, drawableOf(indicator.getChildAt(1)));
        assertEquals(normal, drawableOf(indicator.getChildAt(2)));
    }
}
