/*
 * Exercises four base views inside a plain activity under Robolectric: TipOffButtonIm,
 * RewardAdvConfirmView, MyMediaController and MyPageIndicator. Timer-driven tests sleep in real
 * time and idle the main looper between sleeps, so that callbacks posted from other threads get to
 * run. drawableOf lets the assertions compare which resource an ImageView's drawable was built
 * from.
 */
package com.garvorio.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvorio.base.R;
import com.garvorio.base.activity.TipOffActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseViewsTest {

    @Test
    public void tipOffButtonImOpensTheReportScreen() {
        // TipOffButton is driven by TipOffActivityTest.
        Activity activity = Robolectric.setupActivity(Activity.class);
        TipOffButtonIm im = new TipOffButtonIm(activity);
        activity.setContentView(im);
        // Idling runs whatever the view posted when it was attached, before the click.
        shadowOf(Looper.getMainLooper()).idle();
        im.performClick();
        // Clicking should start TipOffActivity from the host activity.
        assertEquals(TipOffActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // attached again, as in a recycled list: still one label
        activity.setContentView(new FrameLayout(activity));
        activity.setContentView(im);
        // Taking the view out and attaching it again must not add a second child, so the label is
        // added only once however often it is attached.
        assertEquals(1, im.getChildCount());
    }

    @Test
    public void rewardConfirmCountsDownAndConfirmsOnItsOwnOrOnTheButton() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The list is synchronized because onOk may be called off the main thread; the listener
        // records which thread it ran on instead of failing there, and the assertion below then
        // shows it.
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        RewardAdvConfirmView.RewardAdvConfirmViewListener listener = new RewardAdvConfirmView.RewardAdvConfirmViewListener() {
            @Override
            public void onOk() {
                calls.add(Looper.myLooper() == Looper.getMainLooper() ? "ok" : "ok off the UI thread");
            }

            @Override
            public void onReject() {
                calls.add("reject");
            }
        };
        RewardAdvConfirmView view = new RewardAdvConfirmView(activity);
        // With timeTik set to 2 before show, the countdown starts at two, and the button text is
        // sampled while waiting so the step showing one can be seen.
        view.timeTik = 2;
        view.show(listener, "看视频", "看完解锁");
        assertEquals("看视频", view.titleTv.getText().toString());
        List<String> texts = new ArrayList<>();
        // Up to 200 passes of 20 ms, about four seconds, stopping as soon as ok is recorded; each
        // distinct button text is collected once.
        for (int i = 0; i < 200 && !calls.contains("ok"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (!texts.contains(view.okBtn.getText().toString())) {
                texts.add(view.okBtn.getText().toString());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one ok call, made on the main thread, and no reject. The count step with 1 was
        // seen, and the label ends without a count.
        assertEquals(List.of("ok"), calls);
        assertTrue(texts.toString(), texts.contains("同意播放(1)"));
        assertEquals("同意播放", view.okBtn.getText().toString());

        calls.clear();
        RewardAdvConfirmView pressed = new RewardAdvConfirmView(activity);
        // Without setting timeTik the default countdown runs; pressing ok early must mark the view
        // destroyed through destoried and call onOk once.
        pressed.show(listener);
        pressed.okBtn.performClick();
        assertTrue(pressed.destoried);
        assertEquals(List.of("ok"), calls);

        calls.clear();
        RewardAdvConfirmView rejected = new RewardAdvConfirmView(activity);
        rejected.timeTik = 1;
        rejected.show(listener);
        rejected.rejectBtn.performClick();
        // A one-second countdown, then reject is pressed; waiting 1.5 s, past the point where the
        // countdown would have ended, checks that rejecting stops it, so no ok follows.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("reject"), calls);
    }


    /**
     * Returns the resource id the ImageView's drawable was created from, as Robolectric's shadow
     * records it; the cast fails for any other kind of view.
     */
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
        // After anchoring, the download and full-screen images share one parent row, with full
        // screen after download, and that row also holds a SeekBar.
        ViewGroup row = (ViewGroup) controller.getDownloadImage().getParent();
        assertTrue(row.indexOfChild(controller.getFullScreenImage()) > row.indexOfChild(controller.getDownloadImage()));
        boolean hasSeekBar = false;
        for (int i = 0; i < row.getChildCount(); i++) {
            hasSeekBar |= row.getChildAt(i) instanceof SeekBar;
        }
        assertTrue(hasSeekBar);
        assertEquals(R.drawable.sltz_base_videoview_download, drawableOf(controller.getDownloadImage()));
        assertEquals(R.drawable.sltz_base_vidcontrol_fullscreen_on, drawableOf(controller.getFullScreenImage()));
        // anchored to a view that holds no others, such as the video itself
        MyMediaController onVideo = new MyMediaController(activity);
        onVideo.setAnchorView(new View(activity));
        // Even with an anchor that cannot hold children, the download image is still given a
        // parent.
        assertTrue(onVideo.getDownloadImage().getParent() != null);
    }

    @Test
    public void pageIndicatorFollowsThePagesWrappingOntoItsDots() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewPager pager = new ViewPager(activity);
        // Five pages and no page views; isViewFromObject only compares identity.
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
        // Three dots for five pages. The first starts selected, and the second shows the gray
        // shape rather than the normal drawable passed in.
        assertEquals(3, indicator.getChildCount());
        assertEquals(selected, drawableOf(indicator.getChildAt(0)));
        assertEquals(R.drawable.sltz_base_shape_pageindicator_gray, drawableOf(indicator.getChildAt(1)));
        // Page 4 wraps onto dot 4 mod 3 = 1, which becomes selected while both other dots take the
        // normal drawable.
        pager.setCurrentItem(4);
        assertEquals(normal, drawableOf(indicator.getChildAt(0)));
        assertEquals(selected, drawableOf(indicator.getChildAt(1)));
        assertEquals(normal, drawableOf(indicator.getChildAt(2)));
    }
}
