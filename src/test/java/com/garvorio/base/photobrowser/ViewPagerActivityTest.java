package com.garvorio.base.photobrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garvorio.base.R;
import com.garvorio.base.photobrowser.demo.ViewPagerActivity;
import com.garvorio.base.photobrowser.uk.co.senab.photoview.PhotoView;
import com.garvorio.base.util.ConstantManager;
import com.garvorio.base.util.SdcardUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The photo browser pages through images from the net, saves the one shown and closes on a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewPagerActivityTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsSavesAndClosesOnATap() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        ConstantManager.context = RuntimeEnvironment.getApplication();
        SdcardUtil.downloadDir = Files.createTempDirectory("downloads").toString();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList(base + "1.png", base + "2.png")))
                .putExtra("index", 1).putExtra("songName", "a/b");
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        try {
            assertEquals("2/2", ((TextView) activity.findViewById(R.id.pageTv)).getText().toString());
            waitFor(() -> activity.currentBitmap != null);

            activity.findViewById(R.id.downBtn).performClick();
            waitFor(() -> "已存入相册".equals(ShadowToast.getTextOfLatestToast()));
            File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xypiano").listFiles();
            assertNotNull(saved);
            assertEquals(1, saved.length);
            assertTrue(saved[0].length() > 0);

            PhotoView shown = null;
            for (PhotoView view : activity.photoViews) {
                if ((int) view.getTag(R.id.tag_position) == 1) {
                    shown = view;
                }
            }
            long t = SystemClock.uptimeMillis();
            shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 3, 4, 0));
            shown.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 3, 4, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }
}
