/*
 * Checks separate helpers in the util package under Robolectric. They are the sensitive-word
 * filter, relative date wording, bitmap download and blur, video metadata and the compression
 * rule, toasts, clickable text spans, and stored first-use time and daily counters. Singleton
 * helpers have their instance field cleared first, so each test builds a fresh one. Network cases
 * use a loopback HttpServer. Video width and duration come from ShadowMediaMetadataRetriever,
 * registered for a file whose only real property is its length.
 */
package com.garvorio.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sensitiveWordsComeFromTheEncodedAsset() {
        // Clearing the instance forces the word list to be loaded again from the asset.
        SensitiveManager.instance = null;
        SensitiveManager words = SensitiveManager.getInstance(app);
        // checkWords returns the matched word. It returns null both for text without one and for
        // an empty string.
        assertEquals("spamword", words.checkWords("this holds a spamword inside"));
        assertNull(words.checkWords("a clean sentence"));
        assertNull(words.checkWords(""));
    }

    @Test
    public void relativeDatesPickTheirUnit() {
        long now = System.currentTimeMillis();
        // Four dates, each in a different range from now: one minute ahead, then fifty minutes,
        // thirty hours and forty-five days back. The expected strings pin the unit that format
        // picks for each.
        assertEquals("1秒前", RelativeDateFormat.format(new Date(now + 60_000)));
        assertEquals("1小时前", RelativeDateFormat.format(new Date(now - 50 * RelativeDateFormat.ONE_MINUTE)));
        assertEquals("昨天", RelativeDateFormat.format(new Date(now - 30 * RelativeDateFormat.ONE_HOUR)));
        assertEquals("2月前", RelativeDateFormat.format(new Date(now - 45 * RelativeDateFormat.ONE_DAY)));
    }

    @Test
    public void imagesFromAServerAndVideoMetadata() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            // The image is fetched over HTTP and decoded at the PNG's 24×16 size.
            Bitmap bitmap = BlurImageUtil.getBitMBitmap("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
            assertEquals(24, bitmap.getWidth());
            assertEquals(16, bitmap.getHeight());
            // The blur itself is RenderScript's, the device's part; the result keeps the size.
            assertEquals(24, BlurImageUtil.blurBitmap(app, bitmap, 5f).getWidth());
        } finally {
            server.stop(0);
        }
        // An unreachable loopback port gives null rather than an exception.
        assertNull(BlurImageUtil.getBitMBitmap("http://127.0.0.1:1/none.png"));

        File video = folder.newFile("clip.mp4");
        try (RandomAccessFile file = new RandomAccessFile(video, "rw")) {
            // Only the size matters here: 210000 bytes.
            file.setLength(210_000);
        }
        String path = video.getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        assertEquals(640, VideoUtil.getVideoWidth(path));
        assertEquals(1.0, VideoUtil.getVideoTime(path), 0.0);
        // 200 KiB a second of video: 210000 bytes for one second is too much.
        assertTrue(VideoUtil.shouldVideoCompress(path));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // With two seconds, the rate is 105000 bytes a second, under 204800, so no compression is
        // needed.
        assertFalse(VideoUtil.shouldVideoCompress(path));
    }

    @Test
    public void toastsAndClickableText() {
        // Resets TToast so the toast count starts clean. A null context then shows no toast.
        TToast.reset();
        TToast.show(null, "lost");
        assertEquals(0, ShadowToast.shownToastCount());
        TToast.show(app, "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // ToastUtil also ignores a null context, so the latest toast is the one that follows.
        ToastUtil.showToast(null, "never");
        ToastUtil.showToast(app, "完成");
        assertEquals("完成", ShadowToast.getTextOfLatestToast());

        List<String> clicks = new ArrayList<>();
        ClickableSpannableString text = new ClickableSpannableString("用户协议", Color.RED, () -> clicks.add("clicked"));
        // A single span covers the whole four-character text, from 0 to 4.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(4, text.getSpanEnd(spans[0]));
        TextPaint paint = new TextPaint();
        paint.setUnderlineText(true);
        spans[0].updateDrawState(paint);
        assertEquals(Color.RED, paint.getColor());
        // updateDrawState sets the given color and turns off the underline that the paint had.
        assertFalse(paint.isUnderlineText());
        spans[0].onClick(null);
        assertEquals(List.of("clicked"), clicks);
    }

    @Test
    public void storedSettingsKeepTheFirstUseTimeAndCountPerDay() throws Exception {
        SharePreferrencUtils.instance = null;
        SharePreferrencUtils prefs = SharePreferrencUtils.getInstance(app);
        // The second save comes 5 ms later and would store a different time if it overwrote the
        // first, so equality shows that the first value is kept.
        prefs.saveFirstUseTime();
        long first = prefs.getFirstUseTime();
        Thread.sleep(5);
        prefs.saveFirstUseTime();
        assertEquals(first, (long) prefs.getFirstUseTime());

        prefs.saveRewardFreeUsedCountToday();
        prefs.saveRewardFreeUsedCountToday();
        // Each save adds one to today's count.
        assertEquals(2, prefs.getRewardFreeUsedCountToday());
    }
}
