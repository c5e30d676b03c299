package pianoview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import app.sound.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PianoControllViewTest {

    PianoControllView piano;

    @Before
    public void startPiano() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        piano = new PianoControllView(activity, null);
        activity.setContentView(piano);
        piano.init();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device part: SoundPool reports each queued sample as decoded. */
    static void finishLoading(SoundPlayer player, String instrument) throws InterruptedException {
        for (int i = 0; i < 500 && player.whiteSoundIds.size() + player.blackSoundIds.size() < 88; i++) {
            Thread.sleep(10);
        }
        ShadowSoundPool pool = shadowOf(player.soundPool);
        for (int key = 1; key <= 88; key++) {
            pool.notifyResourceLoaded(resId(player, instrument, key), true);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int resId(SoundPlayer player, String instrument, int key) {
        return player.context.getResources().getIdentifier(instrument + "_" + key, "raw", player.context.getPackageName());
    }

    static void awaitPlayed(SoundPlayer player, int resId) throws InterruptedException {
        for (int i = 0; i < 500 && !shadowOf(player.soundPool).wasResourcePlayed(resId); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(player.soundPool).wasResourcePlayed(resId));
    }

    @Test
    public void keyPressPlaysItsOwnSampleAfterAllLoad() throws Exception {
        assertEquals(View.VISIBLE, piano.loadingText.getVisibility());
        finishLoading(piano.soundPlayer, "piano");
        assertEquals(View.GONE, piano.loadingText.getVisibility());

        PianoKeyboardView keyboard = piano.bottomKeyboard;
        float keyWidth = keyboard.getWidth() / (float) keyboard.visibleWhite;
        // The second visible white key is D4 (key 42), its lower part is white only.
        keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, keyWidth * 1.5f, keyboard.getHeight() * 0.9f, 0));
        awaitPlayed(piano.soundPlayer, resId(piano.soundPlayer, "piano", 42));
        // Its black neighbour on the left is C#4 (key 41).
        keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, keyWidth, keyboard.getHeight() * 0.2f, 0));
        awaitPlayed(piano.soundPlayer, resId(piano.soundPlayer, "piano", 41));
    }

    @Test
    public void songPlaysItsNotesOnTheKeys() throws Exception {
        finishLoading(piano.soundPlayer, "piano");
        piano.findViewById(com.xiyue.rong.piano.R.id.songBtn).performClick();
        // The first note, C4, at once; the third, G4, one second later.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(piano.bottomKeyboard.pressedWhite[23]);
        awaitPlayed(piano.soundPlayer, resId(piano.soundPlayer, "piano", 40));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertTrue(piano.bottomKeyboard.pressedWhite[27]);
        awaitPlayed(piano.soundPlayer, resId(piano.soundPlayer, "piano", 47));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        assertTrue(!piano.songPlaying);
    }
}
