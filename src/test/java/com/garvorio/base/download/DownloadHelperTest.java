/*
 * Runs DownloadHelper downloads against a local HttpServer and watches them through
 * MoreAppDownloadButton listeners, whose label and enabled state follow the task. Each test first
 * clears the DownloadHelper and DownloadPreferrencUtils singletons. It then adds a task, pumps the
 * main looper until the button leaves its busy state, and checks the files on disk, the reported
 * percentages and the records DownloadPreferrencUtils keeps. A successful font task is stored and
 * reported as done to buttons registered later. A task with one failing URL leaves no folder, no
 * record and no active runnable.
 */
package com.garvorio.base.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garvorio.base.util.CommonUtil;
import com.garvorio.base.view.MoreAppDownloadButton;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {
    /**
     * 204800 bytes filled with i*7 cut to a byte, so the content changes with position; for
     * example, byte 3 is 21.
     */
    private final byte[] font = new byte[200 * 1024];
    private HttpServer server;
    private String base;
    private Activity activity;
    private final List<Integer> progress = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < font.length; i++) {
            font[i] = (byte) (i * 7);
        }
        // Serves the font under /files/, 404 elsewhere.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Paths under /files/ get the font with status 200. Any other path gets 404 with
            // length -1, which tells HttpServer there is no body.
            byte[] body = exchange.getRequestURI().getPath().startsWith("/files/") ? font : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            } catch (Exception ignored) {
                // the length pass closes without reading the body
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Clearing both singletons means no helper state or stored-task cache carries over from an
        // earlier test.
        DownloadHelper.instance = null;
        DownloadPreferrencUtils.instance = null;
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private MoreAppDownloadButton button(String key) {
        // Records each percent after the button has updated itself with it.
        MoreAppDownloadButton button = new MoreAppDownloadButton(activity) {
            @Override
            public void onProgress(int percent) {
                super.onProgress(percent);
                progress.add(percent);
            }
        };
        button.setKey(key);
        // Registering lets the helper push the current state to the button at once; this is how a
        // button added later learns that a task is finished.
        DownloadHelper.getInstance(activity).registerListener(button);
        return button;
    }

    private void waitWhileBusy(MoreAppDownloadButton button) throws InterruptedException {
        // Waits up to 500 × 20 ms (10 seconds) until the button is enabled again or shows the done
        // label. Idling the main looper each pass runs the callbacks the download posts.
        for (int i = 0; i < 500 && !button.isEnabled() && !"已下载".contentEquals(button.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fontTaskWaitsReportsProgressFinishesAndIsStored() throws Exception {
        MoreAppDownloadButton button = button("font-1");
        assertEquals("下载", button.getText().toString());
        File dir = new File(activity.getCacheDir(), "fonts/font-1");
        String url = base + "/files/font.ttf";
        assertTrue(DownloadHelper.getInstance(activity).addDownload(
                new FontDownloadTask("font-1", DownLoadTask.TYPE_FONT, dir.getPath(), Arrays.asList(url), "share", (byte) 5)));
        // Right after it is added, the task is queued: the button shows the waiting label and is
        // disabled.
        assertEquals("等待", button.getText().toString());
        assertFalse(button.isEnabled());
        waitWhileBusy(button);

        assertEquals("已下载", button.getText().toString());
        assertEquals(Integer.valueOf(0), progress.get(0));
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        // Files are named by the MD5 of their URL, and the plain copy must match the served bytes
        // exactly.
        String md5 = CommonUtil.stringToMD5(url);
        assertArrayEquals(font, Files.readAllBytes(new File(dir, md5 + ".ttf").toPath()));
        byte[] decrypted = Files.readAllBytes(new File(dir, md5 + "_decrypt.ttf").toPath());
        // Only byte 3 is checked against the key 5 given to the task: 21 XOR 5 is 16.
        assertEquals((byte) (font[3] ^ 5), decrypted[3]);

        List<DownLoadTask> stored = DownloadPreferrencUtils.getInstance(activity).getAllDownloadTask();
        assertEquals(1, stored.size());
        assertEquals(Arrays.asList(url), stored.get(0).getUrlStrList());
        assertEquals("share", stored.get(0).getShareInfo());
        // A listener registered later learns from the stored record that the task is done.
        assertEquals("已下载", button("font-1").getText().toString());
        // A task with an empty key is refused.
        assertFalse(DownloadHelper.getInstance(activity).addDownload(new DownLoadTask("", "SONG", dir.getPath(), null, null)));
    }

    @Test
    public void aStoredTaskWithAnEmptyShareInfoIsReadBack() {
        // A record stored directly, with no download at all, is enough for a new button to show
        // the done label.
        DownloadPreferrencUtils.getInstance(activity).addDownloadTask(
                new DownLoadTask("song-2", DownLoadTask.TYPE_SONG, "dir", Arrays.asList(base + "/files/c.mid"), ""));
        assertEquals("已下载", button("song-2").getText().toString());
        // An empty share info comes back as an empty string.
        assertEquals("", DownloadPreferrencUtils.getInstance(activity).getAllDownloadTask().get(0).getShareInfo());
    }

    @Test
    public void aFailedFileFailsTheTaskAndRemovesItsFolder() throws Exception {
        MoreAppDownloadButton button = button("song-1");
        File dir = new File(activity.getCacheDir(), "songs/song-1");
        // The first URL succeeds and the second falls on the 404 path, and that one failure fails
        // the whole task.
        DownloadHelper.getInstance(activity).addDownload(new DownLoadTask("song-1", DownLoadTask.TYPE_SONG, dir.getPath(),
                Arrays.asList(base + "/files/a.mid", base + "/gone/b.mid"), null));
        waitWhileBusy(button);

        assertEquals("下载出错", button.getText().toString());
        assertTrue(button.isEnabled());
        assertFalse(dir.exists());
        assertTrue(DownloadHelper.getInstance(activity).activeRunnables.isEmpty());
        assertTrue(DownloadPreferrencUtils.getInstance(activity).getAllDownloadTask().isEmpty());
        // No record remains, so a new button starts at the plain download label.
        assertEquals("下载", button("song-1").getText().toString());
    }
}
