/*
 * Starts MainActivity through Robolectric under the app's Application and follows the consent
 * screen. Accepting builds the piano view, creates SdcardUtil.tmpDir and leads to the
 * function-switch answer, while rejecting finishes the activity. freshProcess clears the static
 * singletons and ParamsHolder.isAdvClose so each test begins as a new process would; after that,
 * only the consent flag in preferences decides whether PrivacyView shows. The ad state is read
 * from AdvConfigManager.isAdvOpen and ParamsHolder.isAdvClose once the answer has been handled.
 */
package com.garvorio.peace.piano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.garvorio.base.api.ApiManager;
import com.garvorio.base.util.AdvConfigManager;
import com.garvorio.base.util.ParamsHolder;
import com.garvorio.base.util.SdcardUtil;
import com.garvorio.base.util.SharePreferrencUtils;
import com.garvorio.base.view.PrivacyView;
import com.xiyue.rong.piano.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendStub;

/** From MainActivity's start under the app's own Application, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLaunchTest {
    @Before
    public void freshProcess() {
        BackendStub.forTests();
        // Static fields outlive a test within one JVM, so the instances and advConfig are nulled
        // and isAdvClose is reset to force them to be built again.
        SharePreferrencUtils.instance = null;
        ApiManager.instance = null;
        AdvConfigManager.instance = null;
        AdvConfigManager.advConfig = null;
        ParamsHolder.isAdvClose = false;
    }

    private static MainActivity start() {
        // setup() drives the activity through create, start and resume, so the consent view
        // already exists when a test looks for it.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the function switch has answered and the ads are opened. */
    private static void awaitFunctionSwitch(MainActivity activity) throws InterruptedException {
        // Up to 500 passes of 10 ms; isAdvOpen turning true is taken as the sign that the function
        // switch has answered.
        for (int i = 0; i < 500 && !AdvConfigManager.getInstance(activity).isAdvOpen; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AdvConfigManager.getInstance(activity).isAdvOpen);
    }

    @Test
    public void acceptInitialisesAndASecondStartSkipsTheConsent() throws Exception {
        MainActivity activity = start();
        PrivacyView privacy = activity.findViewById(R.id.privacyView);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        assertTrue(privacy.sltzBasePrivacyTitleTv.getText().toString().startsWith("欢迎使用"));
        TextView content = privacy.getSltzBasePrivacyTv();
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The consent text holds two links; the second starts an activity with the int extra type
        // set to 1.
        assertEquals(2, links.length);
        links[1].onClick(content);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
        // No piano view exists before consent is given.
        assertNull(activity.pianoControllView);

        privacy.sltzBasePrivacyOkBtn.performClick();
        // Accepting hides the view, saves the flag, and builds the piano and the temp directory
        // before any looper idle.
        assertEquals(View.GONE, privacy.getVisibility());
        assertTrue(SharePreferrencUtils.getInstance(activity).getIsPrivacyAccepted());
        assertNotNull(activity.pianoControllView);
        assertTrue(new File(SdcardUtil.tmpDir).isDirectory());
        awaitFunctionSwitch(activity);
        // The channel "official" has no switch on the server: the ads stay open.
        assertFalse(ParamsHolder.isAdvClose);

        // Counts live threads before the second start; java.util.Timer names its threads Timer-
        // followed by a number by default.
        long timers = timerThreads();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // With the flag saved by the first activity, the second start hides the consent view and
        // builds the piano at once.
        assertEquals(View.GONE, second.get().findViewById(R.id.privacyView).getVisibility());
        assertNotNull(second.get().pianoControllView);
        // the immersive timer's thread ends with the screen
        second.pause().stop().destroy();
        // Allows up to a second after destroy for the timer thread to end, then checks the count
        // is back to at most its earlier value.
        for (int i = 0; i < 100 && timerThreads() > timers; i++)
            Thread.sleep(10);
        assertTrue(timerThreads() <= timers);
    }

    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void rejectLeavesTheAppUnused() {
        MainActivity activity = start();
        PrivacyView privacy = activity.findViewById(R.id.privacyView);
        privacy.sltzBasePrivacyRecjectBtn.performClick();
        // Rejecting finishes the activity without saving consent or building the piano.
        assertTrue(activity.isFinishing());
        assertFalse(SharePreferrencUtils.getInstance(activity).getIsPrivacyAccepted());
        assertNull(activity.pianoControllView);
    }

    @Test
    public void aSwitchListedForTheChannelClosesTheAds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The server lists a switch for the huawei channel (any version).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "huawei");
        // Both the channel and the consent are set before the activity starts, so the
        // function-switch request runs without the consent screen.
        SharePreferrencUtils.getInstance(app).setPrivacyAccepted();
        MainActivity activity = start();
        awaitFunctionSwitch(activity);
        assertTrue(ParamsHolder.isAdvClose);
    }
}
