/*
 * Robolectric tests of the report flow. A TipOffButton opens a dialog whose first item starts
 * TipOffActivity, and the button keeps a single child when attached again. The report form refuses
 * to submit without a reason, then sends the reason and the text to the backend and finishes.
 * ApiManager.instance is cleared before each test so that no client from an earlier test carries
 * over.
 */
package com.garvorio.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvorio.base.R;
import com.garvorio.base.api.ApiManager;
import com.garvorio.base.view.TipOffButton;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class TipOffActivityTest {
    private final BackendStub stub = BackendStub.forTests();

    @Before
    public void freshApi() {
        ApiManager.instance = null;
    }

    @Test
    public void tipOffButtonOpensTheReportScreen() {
        Activity host = Robolectric.setupActivity(PrivacyInfoListActivity.class);
        TipOffButton button = new TipOffButton(host);
        host.setContentView(button);
        // Runs pending main-looper work so the button is fully set up before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        button.findViewById(R.id.sltzBaseTipoffBtn).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TipOffActivity.class.getName(), started.getComponent().getClassName());
        // attached again, as in a recycled list: still one button
        host.setContentView(new FrameLayout(host));
        host.setContentView(button);
        assertEquals(1, button.getChildCount());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void reportNeedsAReasonAndThenReachesTheServer() throws InterruptedException {
        TipOffActivity activity = Robolectric.setupActivity(TipOffActivity.class);
        // in landscape the content scrolls, so the submit button can be brought fully on screen
        activity.submitButton.requestRectangleOnScreen(new Rect(0, 0, activity.submitButton.getWidth(), activity.submitButton.getHeight()), true);
        Rect shown = new Rect();
        // Passes only when the whole button height is on screen after the scroll request.
        assertTrue(activity.submitButton.getGlobalVisibleRect(shown) && shown.height() == activity.submitButton.getHeight());
        // Counting before submitting keeps the later check independent of reports already held by
        // the backend.
        int before = stub.reports().size();
        activity.submitButton.performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Child 2 of the group is checked; the reason the server receives must be the text of that
        // button.
        RadioGroup group = activity.findViewById(R.id.sltzBaseTipoffReasonGroup);
        ((RadioButton) group.getChildAt(2)).setChecked(true);
        ((EditText) activity.findViewById(R.id.sltzBaseTipoffEdit)).setText("反复弹出");
        activity.submitButton.performClick();
        // Polls up to 500 times at 10 ms, about five seconds, draining the main looper each time,
        // and stops as soon as the activity is finishing.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        List<JsonObject> reports = stub.reports();
        assertEquals(before + 1, reports.size());
        JsonObject report = reports.get(reports.size() - 1);
        assertEquals("广告骚扰", report.get("reason").getAsString());
        assertEquals("反复弹出", report.get("content").getAsString());
        assertEquals("举报成功，我们将尽快处理", ShadowToast.getTextOfLatestToast());
    }
}
