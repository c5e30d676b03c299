/*
 * Stand-in for the device, with Robolectric as the host: starts the app as a launch would (the
 * app's own SltzBaseApplication from the manifest, then the launcher activity), follows the
 * activities that it starts and finishes, and does what a device does that Robolectric leaves
 * undone (the clock moves on as time passes, a loaded sample reports its load, what is played is
 * heard, here printed, media has a duration, the recorder writes its file).
 * It carries out the actions listed in target/start-actions.txt, one a line:
 *   tap:<view>   type:<view>=<text>   touch:<view>[@x,y]   drag:<view>@x1,y1:x2,y2   back
 *   wait:<ms>   allow   home:<seconds>   relaunch
 * (<view> is an id name, android:<name> for Android's own, or a shown text in double quotes, with
 * #n for the n-th such view, from 1; touch and drag send a finger's MotionEvents through the view's
 * window, x,y in dp from the view's top-left, its centre by default; allow grants the permissions
 * that the app asked for, as a user answers the device's question; home puts the app in the
 * background for that long; relaunch finishes every activity and opens the app again), then shows
 * the screen: the visible views as text and target/screen.png. Run by ./start.sh, with the server
 * stand-in started on its own.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-hdpi", shadows = {StartApp.DeviceSoundPool.class, StartApp.DeviceMediaPlayer.class, StartApp.DeviceMediaRecorder.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private android.widget.Toast toast;
    private ShadowActivity.PermissionsRequest asked;
    private Intent launch;
    private Bitmap frame;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.setSecurityManager(new ExitCatcher());
        try {
            launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("> launch " + launch.getComponent().getClassName());
            open(launch);
            File actions = new File("target/start-actions.txt");
            for (String action : actions.exists() ? Files.readAllLines(actions.toPath()) : new ArrayList<String>()) {
                if (!action.trim().isEmpty()) {
                    System.out.println("> " + action.trim());
                    act(action.trim());
                }
                if (stack.isEmpty()) {
                    System.out.println("the app closed its last screen");
                    return;
                }
            }
        } catch (AppExited e) {
            System.out.println("the app exited (status " + e.status + ")");
            return;
        } finally {
            System.setSecurityManager(null);
        }
        show();
    }

    private void act(String action) throws Exception {
        if (action.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                top().onBackPressed();
            }
        } else if (action.startsWith("wait:")) {
            settle(Long.parseLong(action.substring(5)));
            return;
        } else if (action.equals("allow")) {
            ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        } else if (action.startsWith("home:")) {
            ActivityController<? extends Activity> front = stack.get(stack.size() - 1);
            front.pause().stop();
            System.out.println("in the background");
            settle(Long.parseLong(action.substring(5)) * 1000);
            front.restart().resume();
        } else if (action.equals("relaunch")) {
            boolean front = true;
            while (!stack.isEmpty()) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                done.get().finish();
                System.out.println("finished " + done.get().getClass().getName());
                (front ? done.pause().stop() : done).destroy();
                front = false;
            }
            open(launch);
        } else if (action.startsWith("tap:")) {
            find(action.substring(4)).performClick();
        } else if (action.startsWith("touch:") || action.startsWith("drag:")) {
            String[] spec = action.substring(action.indexOf(':') + 1).split("@", 2);
            View view = find(spec[0]);
            float density = view.getResources().getDisplayMetrics().density;
            int[] at = new int[2];
            view.getLocationInWindow(at);
            List<float[]> points = new ArrayList<>();
            for (String point : spec.length < 2 ? new String[0] : spec[1].split(":")) {
                String[] xy = point.split(",");
                points.add(new float[]{at[0] + Float.parseFloat(xy[0]) * density, at[1] + Float.parseFloat(xy[1]) * density});
            }
            if (points.isEmpty()) {
                points.add(new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f});
            }
            finger(view.getRootView(), points.get(0), points.get(points.size() - 1), action.startsWith("drag:") ? 10 : 0);
        } else if (action.startsWith("type:")) {
            int eq = action.indexOf('=');
            ((EditText) find(action.substring(5, eq))).setText(action.substring(eq + 1));
        } else {
            throw new IllegalArgumentException("unknown action: " + action);
        }
        settle(1500);
    }

    /** A finger down at one point, moved in that many steps to the other, and lifted there. */
    private void finger(View root, float[] from, float[] to, int moves) throws Exception {
        long down = SystemClock.uptimeMillis();
        send(root, down, MotionEvent.ACTION_DOWN, from[0], from[1]);
        for (int i = 1; i <= moves; i++) {
            settle(30);
            send(root, down, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / moves, from[1] + (to[1] - from[1]) * i / moves);
        }
        settle(80);
        send(root, down, MotionEvent.ACTION_UP, to[0], to[1]);
    }

    private void send(View root, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Lets the main looper and the app's background work run for about that long, moving the main
     * looper's clock on by the time that passes.
     */
    private void settle(long millis) throws Exception {
        long last = System.currentTimeMillis(), end = last + millis;
        do {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (!stack.isEmpty()) {
                for (View root : windows()) {
                    draw(root);
                }
            }
            follow();
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (!stack.isEmpty() && shadowOf(top()).getLastRequestedPermission() != asked) {
                asked = shadowOf(top()).getLastRequestedPermission();
                System.out.println("asks for: " + String.join(", ", asked.requestedPermissions));
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** A device draws each frame, which moves scrolls, flings and edge effects on. */
    private void draw(View root) {
        if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
            frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(frame));
    }

    /** The activity manager's part: starts what the app asked for and drops what finished. */
    private void follow() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            Intent started = shadowOf(c.get()).getNextStartedActivity();
            if (started != null) {
                next = started;
            }
        }
        if (next != null) {
            open(next);
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            System.out.println("finished " + done.get().getClass().getName());
            done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    private void open(Intent intent) throws Exception {
        ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            System.out.println("started outside the app: " + intent);
            return;
        }
        System.out.println("started " + component.getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) {
            previous.pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (previous != null) {
            previous.stop();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        roots.add(top().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == top()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * The view of that id name (android:name for Android's own), or showing that text ("text", or
     * a name that is no id), the top window first; #n picks the n-th.
     */
    private View find(String name) {
        int hash = name.lastIndexOf('#');
        int n = hash < 0 ? 1 : Integer.parseInt(name.substring(hash + 1));
        String idName = hash < 0 ? name : name.substring(0, hash);
        int id = 0;
        if (!idName.startsWith("\"")) {
            boolean android = idName.startsWith("android:");
            id = RuntimeEnvironment.getApplication().getResources().getIdentifier(android ? idName.substring(8) : idName, "id",
                    android ? "android" : RuntimeEnvironment.getApplication().getPackageName());
        }
        String text = id == 0 ? idName.replaceAll("^\"|\"$", "") : null;
        List<View> roots = windows();
        List<View> found = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0 && found.size() < n; i--) {
            collect(roots.get(i), id, text, found);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("no visible view " + name);
        }
        return found.get(n - 1);
    }

    private void collect(View view, int id, String text, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (text == null ? view.getId() == id : view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, text, found);
            }
        }
    }

    private void show() throws Exception {
        System.out.println("== screen: " + top().getClass().getName());
        List<View> roots = windows();
        View screen = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            if (root != screen) {
                System.out.println("== dialog");
                canvas.drawARGB(0x80, 0, 0, 0);
            }
            print(root, "");
            int gravity = root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    ? ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).gravity : Gravity.CENTER;
            canvas.save();
            canvas.translate((screen.getWidth() - root.getWidth()) / 2f,
                    (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? screen.getHeight() - root.getHeight()
                            : (screen.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText().toString().replace('\n', ' ')).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /** A device knows a file's length by decoding it: a WAV file's from its header, 3 s otherwise. */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(String path) {
        // A device decodes the real length of any file. Here, every non-WAV file, or a file
        // without a RIFF header, gets 3000 ms whatever it holds. A WAV length comes from the byte
        // rate in header bytes 28 to 31, assuming a 44-byte header: a 16044-byte file at 8000
        // bytes a second gives (16044 - 44) * 1000 / 8000 = 2000 ms.
        int millis = 3000;
        File file = new File(path.replaceFirst("^file://", ""));
        if (file.isFile() && file.length() > 44) {
            try (RandomAccessFile wav = new RandomAccessFile(file, "r")) {
                byte[] head = new byte[44];
                wav.readFully(head);
                if (new String(head, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) {
                    int byteRate = (head[28] & 0xff) | (head[29] & 0xff) << 8 | (head[30] & 0xff) << 16 | (head[31] & 0xff) << 24;
                    millis = (int) ((file.length() - 44) * 1000 / Math.max(1, byteRate));
                }
            } catch (Exception ignored) {
                // not a file that can be read: the default length
            }
        }
        return new ShadowMediaPlayer.MediaInfo(millis, 0);
    }

    /**
     * A device reports each sample loaded once it has decoded it, on the pool's looper, and lets
     * the user hear each one played: here a line with its resource name or asset path and volume.
     */
    @Implements(SoundPool.class)
    public static class DeviceSoundPool extends ShadowSoundPool {
        private static Map<String, String> assets;
        private final SparseArray<String> names = new SparseArray<>();

        @Implementation
        @Override
        protected int load(Context context, int resId, int priority) {
            int id = super.load(context, resId, priority);
            names.put(id, context.getResources().getResourceTypeName(resId) + "/" + context.getResources().getResourceEntryName(resId));
            // Every sample is reported as loaded with success, posted to the main looper, even one
            // a device could not decode. Android reports a non-zero status for a failed load.
            new Handler(Looper.getMainLooper()).post(() -> notifyResourceLoaded(resId, true));
            return id;
        }

        @Implementation
        @Override
        protected int load(String path, int priority) {
            int id = super.load(path, priority);
            names.put(id, path);
            new Handler(Looper.getMainLooper()).post(() -> notifyPathLoaded(path, true));
            return id;
        }

        /** A sample from the app's assets, named by its asset path. */
        @Implementation
        protected int load(AssetFileDescriptor afd, int priority) {
            synchronized (DeviceSoundPool.class) {
                if (assets == null) {
                    assets = new HashMap<>();
                    index(RuntimeEnvironment.getApplication().getAssets(), "");
                }
            }
            // The descriptor's bytes are never read, unlike on a device. The sample is matched to
            // an asset path by its start offset and length, using an index of all the app's assets
            // built on the first such call, and is then loaded by that name.
            String key = afd.getStartOffset() + ":" + afd.getLength();
            return load(assets.containsKey(key) ? assets.get(key) : "asset at " + key, priority);
        }

        private static void index(AssetManager manager, String dir) {
            try {
                for (String name : manager.list(dir)) {
                    String path = dir.isEmpty() ? name : dir + "/" + name;
                    try (AssetFileDescriptor afd = manager.openNonAssetFd("assets/" + path)) {
                        assets.put(afd.getStartOffset() + ":" + afd.getLength(), "assets/" + path);
                    } catch (IOException notAFile) {
                        index(manager, path);
                    }
                }
            } catch (IOException ignored) {
                // a folder that can't be listed holds no sample
            }
        }

        @Implementation
        @Override
        protected int _play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerId) {
            System.out.println("sound: " + names.get(soundId) + " volume " + leftVolume + (loop != 0 ? " looped" : ""));
            return super._play(soundId, leftVolume, rightVolume, priority, loop, rate, playerId);
        }
    }

    /** A device plays the media file that it was given and knows its length; each start is printed. */
    @Implements(MediaPlayer.class)
    public static class DeviceMediaPlayer extends ShadowMediaPlayer {
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) throws IOException {
            this.path = path;
            addMediaInfo(DataSource.toDataSource(path), mediaInfo(path));
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected void start() {
            System.out.println("media: " + path);
            super.start();
        }
    }

    /** A device's recorder writes what the microphone hears: here silence, as 8 kHz mono WAV. */
    @Implements(MediaRecorder.class)
    public static class DeviceMediaRecorder extends ShadowMediaRecorder {
        private String path;
        private long started;

        @Implementation
        @Override
        protected void setOutputFile(String path) {
            super.setOutputFile(path);
            this.path = path;
        }

        @Implementation
        @Override
        protected void start() {
            super.start();
            started = System.currentTimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            // Writes silence whatever output format and source were set, unlike a device's
            // recorder, which encodes what the microphone hears in the chosen format. The output
            // is one unsigned 8-bit sample per 1/8000 s, so 0x80 is the zero level, capped at 60
            // s: a 2.5 s recording gives 2500 * 8 = 20000 bytes after the 44-byte header.
            int samples = (int) Math.min(8000L * 60, (System.currentTimeMillis() - started) * 8);
            try (FileOutputStream out = new FileOutputStream(path)) {
                java.nio.ByteBuffer head = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                head.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples)
                        .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                        .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                        .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
                out.write(head.array());
                byte[] silence = new byte[samples];
                java.util.Arrays.fill(silence, (byte) 0x80);
                out.write(silence);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static class AppExited extends SecurityException {
        final int status;

        AppExited(int status) {
            this.status = status;
        }
    }

    @SuppressWarnings("removal")
    private static class ExitCatcher extends SecurityManager {
        /**
         * Grants every permission, whereas the JDK's SecurityManager checks each one against the
         * installed policy; only exiting is refused.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // System.exit throws AppExited here instead of ending the JVM, so start() can catch it
            // and print the status.
            throw new AppExited(status);
        }
    }
}
