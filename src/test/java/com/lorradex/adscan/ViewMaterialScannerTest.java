/*
 * Tests, under Robolectric, how the ad material scanner gathers an ad's own fields, its extra map
 * and the texts and images of one marked view subtree into a list of entry maps, and how it turns
 * that list into an encrypted Base64 payload. setUp builds a screen that holds a label outside the
 * marked subtree and, inside it, four labels and three bitmaps of growing size. expectedEntries
 * calls the scanner's steps one by one, so the payload from buildMaterialJson can be checked
 * against the same entries by length. Other tests check that a call from a worker thread gives a
 * payload of the same length while the main looper keeps running, and that the top activity comes
 * from the tracker when no view is given.
 */
package com.lorradex.adscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewRootImpl;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvorio.base.util.ConstantManager;
import com.lorradex.lifecycle.ActivityTracker;
import com.lorradex.model.AdData;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewMaterialScannerTest {

    /**
     * A config with a single entry; the first test expects a null config to give no payload at
     * all.
     */
    private final Map<String, Object> config = Collections.<String, Object>singletonMap("scan", true);
    private AdData ad;
    private FrameLayout screen;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new FrameLayout(activity);
        LinearLayout material = new LinearLayout(activity);
        // Only views under this layout are expected to be read, so the label added straight to
        // screen must not show up in the captured texts.
        ViewMaterialScanner.markAsMaterialRoot(material);
        // Four labels: a repeat of the title, an all-digit one with spaces, and one ending in a
        // zero-width space. The expected texts keep Grand piano once, drop the digits and show
        // Install with the trailing character gone.
        for (String text : new String[]{"Grand piano", " 12345 ", "Grand piano", "Install\u200B"}) {
            TextView label = new TextView(activity);
            label.setText(text);
            material.addView(label);
        }
        for (int i = 1; i <= 3; i++) {
            ImageView image = new ImageView(activity);
            // Bitmaps of 10, 20 and 30 pixels a side give three image candidates, and the budget
            // later lets two of them through.
            image.setImageBitmap(gradient(i * 10));
            material.addView(image);
        }
        TextView outside = new TextView(activity);
        outside.setText("Not part of the ad");
        screen.addView(outside);
        screen.addView(material);
        activity.setContentView(screen);
        // Robolectric's window manager leaves the window app-invisible; a device shows it.
        ((ViewRootImpl) screen.getRootView().getParent()).dispatchAppVisibility(true);
        // Runs the main looper's queued work, so the posted layout and visibility steps are done
        // before any scan.
        shadowOf(Looper.getMainLooper()).idle();

        ad = new AdData();
        ad.setTitle("Grand piano");
        ad.setIconUrl("https://ads.example/icon.png");
        ad.setVideoDuration(12.5);
        ad.setImageList(Arrays.asList("https://ads.example/1.png", "https://ads.example/2.png"));
        ad.setMediationData(Collections.<String, Object>singletonMap("img_url", "https://ads.example/m.png"));
        ad.setMediationExtra(Collections.<String, Object>singletonMap("ecpm", 42));
        ad.setExtraMap(Collections.<String, Object>singletonMap("slot", 7));
    }

    private static Bitmap gradient(int size) {
        int[] colors = new int[size * size];
        for (int i = 0; i < colors.length; i++) {
            // Red rises with the column and blue with the row. For example, with size 10, pixel 23
            // is row 2, column 3: red is 3 * 255 / 10 = 76 and blue is 2 * 255 / 10 = 51.
            colors[i] = 0xFF000000 | (i % size) * 255 / size << 16 | (i / size) * 255 / size;
        }
        return Bitmap.createBitmap(colors, size, size, Bitmap.Config.ARGB_8888);
    }

    /** The entries as buildMaterialJson joins them, read before encryption. */
    private List<Map<String, Object>> expectedEntries() {
        List<Map<String, Object>> entries = new ArrayList<>();
        ViewMaterialScanner.addMaterialFields(ad, entries);
        ViewMaterialScanner.addJsonEntry(ad.getExtraMap(), entries);
        // Captures from the whole screen; the assertions below pin down that only the marked
        // subtree counted.
        ViewMaterialScanner.CaptureResult capture = ViewMaterialScanner.captureViewsSafely(ad, screen, true, 0);
        assertEquals(Arrays.asList("Grand piano", "Install"), capture.texts);
        assertEquals(3, capture.candidates.size());
        // A budget of 2 admits only two of the three candidates, which matches the two image lines
        // expected in the first test.
        ViewMaterialScanner.addCaptureResult(capture, entries, true, new ViewMaterialScanner.ImageBudget(2));
        return entries;
    }

    private static String describe(List<Map<String, Object>> entries) {
        StringBuilder out = new StringBuilder();
        for (Map<String, Object> entry : entries) {
            // Captured images, source 2 with type 2, print as a placeholder because their pixels
            // are not compared; every other entry prints as source/type/result=value.
            Object value = entry.get("type").equals(2) && entry.get("source").equals(2) ? "<image>" : entry.get("value");
            out.append(entry.get("source")).append('/').append(entry.get("type")).append('/')
                    .append(entry.get("result")).append('=').append(value).append('\n');
        }
        return out.toString();
    }

    @Test
    public void payloadHoldsFieldsScreenTextsAndTwoImagesEncrypted() throws Exception {
        List<Map<String, Object>> entries = expectedEntries();
        // Source 1 lines are the ad's own fields, including the mediation maps. Source 3 is the
        // extra map as one JSON string, with the number 7 expected as the string "7". Source 2
        // lines are the screen's texts and then its images.
        assertEquals("1/1/t=Grand piano\n"
                + "1/3/ic_u=https://ads.example/icon.png\n"
                + "1/1/v_d=12.5\n"
                + "1/5/image_list=[\"https:\\/\\/ads.example\\/1.png\",\"https:\\/\\/ads.example\\/2.png\"]\n"
                + "1/3/img_url=https://ads.example/m.png\n"
                + "1/1/ecpm=42\n"
                + "3/5/null={\"slot\":\"7\"}\n"
                + "2/1/null=Grand piano\n"
                + "2/1/null=Install\n"
                + "2/2/null=<image>\n"
                + "2/2/null=<image>\n", describe(entries));

        String payload = ViewMaterialScanner.buildMaterialJson(ad, screen, config, true, 0);
        String plain = new JSONArray(entries).toString();
        assertNotNull(payload);
        // Only Base64 characters followed by optional padding are accepted, so a plain JSON
        // payload would fail here.
        assertTrue(payload.matches("[A-Za-z0-9+/]+=*"));
        // Base64 of a 16-byte IV and the AES blocks of exactly this JSON.
        assertEquals(Encryptor.getInstance().encrypt(plain.getBytes()).length(), payload.length());
        assertNull(ViewMaterialScanner.buildMaterialJson(ad, screen, null, true, 0));
    }

    @Test
    public void offTheMainThreadTheViewsAreReadOnTheMainThread() throws Exception {
        String onMain = ViewMaterialScanner.buildMaterialJson(ad, screen, config, true, 0);
        AtomicReference<String> offMain = new AtomicReference<>();
        // The worker calls the scanner off the main thread, while this thread keeps running the
        // main looper's queued work for as long as the worker is alive. Any view reads handed to
        // the main thread can therefore finish.
        Thread worker = new Thread(() -> offMain.set(ViewMaterialScanner.buildMaterialJson(ad, screen, config, true, 0)));
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            // join(10) returns after at most 10 ms, so the main looper is idled again between
            // waits.
            worker.join(10);
        }
        assertNotNull(offMain.get());
        // The payload built on the worker is expected to have the same length as the one built
        // directly on the main thread.
        assertEquals(onMain.length(), offMain.get().length());
    }

    @Test
    public void withoutAViewTheTopActivityComesFromTheTracker() {
        // The static context and the tracker refresh both come before the activity is built, so
        // all of its lifecycle calls happen after the refresh.
        ConstantManager.context = RuntimeEnvironment.getApplication();
        ActivityTracker.getInstance().refresh();
        ActivityController<Activity> top = Robolectric.buildActivity(Activity.class).setup();
        // The tracker is expected to keep a paused activity as top and to give null only once that
        // activity is stopped and destroyed.
        assertSame(top.get(), ViewMaterialScanner.getTopActivity());
        top.pause();
        assertSame(top.get(), ViewMaterialScanner.getTopActivity());
        top.stop().destroy();
        assertNull(ViewMaterialScanner.getTopActivity());
    }
}
