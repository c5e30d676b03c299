/*
 * Opens ViewPagerActivity and ViewPagerActivityOld through intents that carry image URLs, a start
 * index and a song name. It then checks paging, the page counter, the loading state, saving to the
 * pictures folder and closing on a tap. Images come from PNG files in a temporary folder or from a
 * loopback HttpServer, and a copy cached under SdcardUtil.downloadDir can replace a missing file.
 * Loading finishes asynchronously, so waitFor keeps idling the main looper until a condition
 * holds. browse uses it to wait for each visited page to load.
 */
package com.garvorio.base.photobrowser.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garvorio.base.R;
import com.garvorio.base.photobrowser.uk.co.senab.photoview.PhotoView;
import com.garvorio.base.util.CommonUtil;
import com.garvorio.base.util.SdcardUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class PhotoBrowserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Polls up to 250 × 20 ms (five seconds), idling the main looper each pass. The final assert
     * fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Three PNGs 30 high and 40, 41 and 42 wide, so a bitmap's width tells which image was
     * decoded.
     */
    private ArrayList<String> images(String prefix) throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File file = folder.newFile(prefix + i + ".png");
            ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            urls.add("file://" + file.getPath());
        }
        return urls;
    }

    /** Opens the browser on page index and pages to the last image. */
    private Activity browse(Class<? extends Activity> type, ArrayList<String> urls, int index) throws Exception {
        BackendStub.forTests();
        // index picks the opening page, and songName names the cache subfolder.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putStringArrayListExtra("urls", urls)
                .putExtra("index", index).putExtra("songName", "Song/A");
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TextView pageTv = activity.findViewById(R.id.pageTv);
        View loading = activity.findViewById(R.id.loading);
        // The counter is one-based: index 1 of three shows 2/3.
        assertEquals(index + 1 + "/3", pageTv.getText().toString());
        assertEquals(View.VISIBLE, pageTv.getVisibility());
        waitFor(() -> loading.getVisibility() == View.GONE);

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("3/3", pageTv.getText().toString());
        waitFor(() -> loading.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void pagesThroughTheImagesAndTheOldBrowserSavesTheShownOne() throws Exception {
        // The opening page is read from its cached copy under downloadDir/<songName>/ when that exists.
        ArrayList<String> urls = images("new");
        String missing = "file://" + folder.getRoot() + "/gone.png";
        // Page 1 points at a file that does not exist, so it can only load if the cached copy is
        // found.
        urls.set(1, missing);
        SdcardUtil.downloadDir = folder.newFolder("download").getPath();
        // The slash in Song/A becomes an underscore in the folder name, and the file is named by
        // the MD5 of the URL. Its width of 50 differs from every generated image.
        File cached = new File(SdcardUtil.downloadDir + "/Song_A/" + CommonUtil.stringToMD5(missing) + ".png");
        cached.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(50, 30, BufferedImage.TYPE_INT_RGB), "png", cached);
        ViewPagerActivity activity = (ViewPagerActivity) browse(ViewPagerActivity.class, urls, 1);
        // After paging, the current bitmap is the last image, 42 wide.
        assertEquals(42, activity.currentBitmap.getWidth());

        // Saving from ViewPagerActivity is in showsSavesAndClosesOnATap.
        ViewPagerActivityOld old = (ViewPagerActivityOld) browse(ViewPagerActivityOld.class, images("old"), 0);
        // The old browser keeps loaded bitmaps by page. Pages 0 and 2 were visited, giving widths
        // 40 and 42.
        assertEquals(40, old.loadedBitmaps.get(0).getWidth());
        assertEquals(42, old.loadedBitmaps.get(2).getWidth());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xypiano");
        old.findViewById(R.id.downBtn).performClick();
        waitFor(() -> "已存入相册".equals(ShadowToast.getTextOfLatestToast()));
        // The save button writes exactly one file into the subfolder of the public pictures
        // directory.
        assertEquals(1, saved.list().length);
    }

    @Test
    public void aSaveOfAnImageThatFailedToLoadSaysSo() throws Exception {
        BackendStub.forTests();
        SdcardUtil.downloadDir = folder.newFolder("none").getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("file://" + folder.getRoot() + "/gone.png")))
                .putExtra("songName", "s");
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        // The empty download folder has no cached copy of the missing file, so loading ends with
        // the failure text. Saving then reports failure.
        waitFor(() -> "加载失败！".contentEquals(activity.loadingTv.getText()));
        activity.findViewById(R.id.downBtn).performClick();
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The browser pages through images from the net, saves the one shown and closes on a tap. */
    @Test
    public void showsSavesAndClosesOnATap() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×6 PNG encoded with Android's Bitmap, served for every path.
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        SdcardUtil.downloadDir = Files.createTempDirectory("downloads").toString();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList(base + "1.png", base + "2.png")))
                .putExtra("index", 1).putExtra("songName", "a/b");
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        try {
            assertEquals("2/2", ((TextView) activity.findViewById(R.id.pageTv)).getText().toString());
            // currentBitmap is set once the shown page has loaded, and saving needs it.
            waitFor(() -> activity.currentBitmap != null);

            activity.findViewById(R.id.downBtn).performClick();
            waitFor(() -> "已存入相册".equals(ShadowToast.getTextOfLatestToast()));
            File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xypiano").listFiles();
            assertNotNull(saved);
            assertEquals(1, saved.length);
            assertTrue(saved[0].length() > 0);

            PhotoView shown = null;
            // Pages are matched by the position stored in each PhotoView's tag; position 1 is the
            // page opened by the intent.
            for (PhotoView view : activity.photoViews) {
                if ((int) view.getTag(R.id.tag_position) == 1) {
                    shown = view;
                }
            }
            long t = SystemClock.uptimeMillis();
            // A down and an up at the same point 50 ms apart form a tap. Idling for a second lets
            // any delayed tap handling run before checking that the activity is finishing.
            shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 3, 4, 0));
            shown.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 3, 4, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(activity.isFinishing());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
