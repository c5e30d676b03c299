/*
 * Tests the metronome screen opened from the settings screen's metronome row under Robolectric:
 * the playback order and the marked beat, dial tempo changes, the choice dialogs, reset,
 * persistence across a restart, live tempo changes, copied bars, and release on recreate.
 * SoundPool is shadowed by AssetSoundPool, which maps the offset of each packed asset to its path,
 * so played samples can be checked by asset path. setUp clears the MetronomeManager singleton,
 * fills the offset map once, and opens the screen; tearDown stops playback. Beats are driven from
 * a Timer thread, so await polls the condition while idling the main looper until it holds.
 */
package com.garvorio.piano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import app.drawable.DrawableIds;
import app.drawable.MiscIds;
import app.drawable.ViewIds;
import app.metronome.manager.MetronomeManager;
import app.model.score.Bar;
import app.model.score.Score;
import app.res.IdResources;

import com.garvorio.peace.metrosdk.dialog.MetronomeBeatSettingDialog;
import com.garvorio.peace.metrosdk.dialog.MetronomeRhythmSeleteDialog;
import com.garvorio.peace.metrosdk.dialog.MetronomeSoundSeleteDialog;
import com.garvorio.peace.metrosdk.view.MetronomeView;
import com.garvorio.peace.piano.activity.SettingActivity;

/**
 * Config installs AssetSoundPool for every SoundPool made in these tests, which is what lets
 * pool() cast its shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MetronomeTest.AssetSoundPool.class)
public class MetronomeTest {

    /**
     * The device's part: SoundPool decodes the packed asset a descriptor points at. Each asset is
     * told apart by its offset in the package and tracked by path like a sample loaded by path.
     */
    @Implements(SoundPool.class)
    public static class AssetSoundPool extends ShadowSoundPool {
        /**
         * Offset in the package to "assets/..." path, filled by mapAssets. Static, so it persists
         * across tests and is filled only once.
         */
        static final Map<Long, String> PATHS = new HashMap<>();

        @Implementation
        protected int _load(FileDescriptor fd, long offset, long length, int priority) {
            // Loads from a descriptor are forwarded to the path-based load, so playbacks are
            // recorded under the asset path. An offset that was never mapped gives a null path.
            return load(PATHS.get(offset), priority);
        }

        /**
         * Set by release instead of forwarding it, so the recreate test can check that the old
         * screen's pool was released.
         */
        boolean released;

        @Implementation
        protected void release() {
            released = true;
        }
    }

    ActivityController<MetronomeActivity> controller;
    MetronomeView view;

    @Before
    public void setUp() throws Exception {
        // Drops the manager cached by earlier tests, so each test starts from the defaults it
        // reads back from storage.
        MetronomeManager.instance = null;
        // Asset offsets do not change between tests, so the recursive walk runs only for the first
        // one.
        if (AssetSoundPool.PATHS.isEmpty())
            mapAssets(RuntimeEnvironment.getApplication().getAssets(), "beat");
        start();
    }

    /**
     * A path with no entries is taken as a file and keyed by its descriptor's start offset. For
     * example "beat" leads to "beat/jiazigu" and then "beat/jiazigu/01.wav", which is stored as
     * "assets/beat/jiazigu/01.wav". The prefix is added because openNonAssetFd takes a path inside
     * the package.
     */
    static void mapAssets(AssetManager assets, String path) throws IOException {
        String[] entries = assets.list(path);
        if (entries.length == 0) {
            AssetFileDescriptor afd = assets.openNonAssetFd("assets/" + path);
            AssetSoundPool.PATHS.put(afd.getStartOffset(), "assets/" + path);
        }
        for (String entry : entries)
            mapAssets(assets, path + "/" + entry);
    }

    @After
    public void tearDown() {
        // Stops the Timer-driven playback so beats cannot keep ticking into the next test.
        manager().stopPlayback();
    }

    /** Opens the metronome the way the user does: the settings screen's metronome row. */
    void start() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.metroLayout.performClick();
        // Builds the metronome from the intent the settings row started, as a real launch would.
        controller = Robolectric.buildActivity(MetronomeActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        view = controller.get().findViewById(IdResources.metroView);
    }

    MetronomeManager manager() {
        return view.metronome;
    }

    AssetSoundPool pool() {
        // The cast holds only because Config installs AssetSoundPool as the SoundPool shadow.
        return (AssetSoundPool) shadowOf(manager().soundPool);
    }

    String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the Timer thread's work makes cond true. */
    static void await(BooleanSupplier cond) throws InterruptedException {
        // Five-second deadline. The looper is idled once before the first check, so a condition
        // that is already true returns without sleeping.
        long end = SystemClock.uptimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!cond.getAsBoolean()) {
            if (SystemClock.uptimeMillis() > end)
                fail("timed out");
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Index of the beat cell shown as playing, -1 for none; fails if more than one is. */
    int markedBeat() {
        int marked = -1;
        for (int i = 0; i < view.mainBeatsLayout.getChildCount(); i++) {
            View info = view.mainBeatsLayout.getChildAt(i).findViewById(ViewIds.beatInfoLayout);
            // A cell counts as playing when its info layout's background was created from the
            // playing drawable.
            if (shadowOf(info.getBackground()).getCreatedFromResId() == DrawableIds.metro_beat_info_playing_bg) {
                // Fails if a second cell is marked, so at most one beat is shown as playing.
                assertEquals(-1, marked);
                marked = i;
            }
        }
        return marked;
    }

    static Dialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void playTicksTheBeatsInOrderAndMarksThePlayingOneUntilStopped() throws Exception {
        // the activity selects its fragment, which keeps the screen on
        assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("120", text(ViewIds.beat_bpm_et));
        assertEquals(4, view.mainBeatsLayout.getChildCount());
        assertEquals(-1, markedBeat());

        view.startButton.performClick();
        assertEquals(DrawableIds.metro_stop_white, shadowOf(view.statusIcon.getDrawable()).getCreatedFromResId());
        List<Integer> marks = new ArrayList<>();
        // A mark is recorded only when it differs from the last one, so polling the same beat
        // twice adds nothing. Five changes cover the four beats and then the wrap back to 0.
        await(() -> {
            int m = markedBeat();
            if (m >= 0 && (marks.isEmpty() || marks.get(marks.size() - 1) != m))
                marks.add(m);
            return marks.size() == 5;
        });
        assertEquals(List.of(0, 1, 2, 3, 0), marks);

        view.startButton.performClick();
        assertFalse(manager().isPlaying());
        assertEquals(DrawableIds.metro_play_white, shadowOf(view.statusIcon.getDrawable()).getCreatedFromResId());
        // accents on beats 1 and 3 of four, the weak tone on 2 and 4
        assertEquals(1f, pool().getPathPlaybacks("assets/beat/jiazigu/01.wav").get(0).leftVolume, 0f);
        assertEquals(0.7f, pool().getPathPlaybacks("assets/beat/jiazigu/02.wav").get(0).leftVolume, 0f);
        // After the stop, 700 ms is longer than one beat at 120 bpm (500 ms), so any tick still
        // scheduled would have played the beat samples.
        pool().clearPlayed();
        Thread.sleep(700);
        assertFalse(pool().wasPathPlayed("assets/beat/jiazigu/01.wav") || pool().wasPathPlayed("assets/beat/jiazigu/02.wav"));
    }

    void touch(View v, int action, float dx, float dy) {
        // The touch lands at the view's center shifted by dx and dy, so a pair of offsets sets the
        // angle around the dial.
        MotionEvent e = MotionEvent.obtain(0, 0, action, v.getWidth() / 2f + dx, v.getHeight() / 2f + dy, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void turningTheDialChangesTheTempoAndResumesPlayback() throws Exception {
        view.startButton.performClick();
        // a quarter turn clockwise: 90 steps, 30 bpm up from 120
        touch(view.rotateControl, MotionEvent.ACTION_DOWN, 100, 0);
        // Touching the dial pauses playback while the user turns it.
        assertFalse(manager().isPlaying());
        touch(view.rotateControl, MotionEvent.ACTION_MOVE, 0, 100);
        assertEquals("150", text(ViewIds.beat_bpm_et));
        // The screen's own pool plays the tick resource as feedback while the dial is turned.
        assertTrue(shadowOf(view.soundPool).wasResourcePlayed(MiscIds.tock));
        // While dragging, only the shown number changes; the score keeps 120 until the finger
        // lifts.
        assertEquals(120, manager().getConfig().getDenominator());
        touch(view.rotateControl, MotionEvent.ACTION_UP, 0, 100);
        assertEquals(150, manager().getConfig().getDenominator());
        // Lifting the finger applies 150 and resumes the playback that touching paused.
        assertTrue(manager().isPlaying());
    }

    @Test
    public void eachDialogsChoiceChangesWhatPlays() throws Exception {
        // sound group: the second one
        view.soundSelectLayout.performClick();
        AdapterView<?> list = latestDialog().findViewById(ViewIds.listView);
        // Position 1 picks the list's second entry, here the second sound group.
        list.performItemClick(null, 1, 1);
        assertEquals("牛玲", text(ViewIds.metoSoundEffectNameTv));

        // beat count: 3
        view.beatsLayout.performClick();
        list = latestDialog().findViewById(ViewIds.listView);
        // The second beat-count entry gives three beats, and the beat cells are rebuilt to match.
        list.performItemClick(null, 1, 1);
        assertEquals("节拍 3", text(ViewIds.beatsTv));
        assertEquals(3, view.mainBeatsLayout.getChildCount());

        // rhythm: two eighths a beat
        view.rhythmSelectLayout.performClick();
        MetronomeRhythmSeleteDialog rhythm = (MetronomeRhythmSeleteDialog) latestDialog();
        // Builds the grid cell through the adapter and clicks it, the same as tapping the second
        // rhythm.
        rhythm.adapter.getView(1, null, rhythm.gridView).performClick();
        assertEquals(DrawableIds.xifen4_2, shadowOf(view.rhythmIcon.getDrawable()).getCreatedFromResId());

        // per beat: the first note of beat 1 takes another group's tone
        view.mainBeatsLayout.getChildAt(0).performClick();
        MetronomeBeatSettingDialog beat = (MetronomeBeatSettingDialog) latestDialog();
        // The sound row of the first note in beat 1 opens the sound picker for that single note.
        beat.adapter.getView(0, null, beat.noteList).findViewById(ViewIds.soundLayout).performClick();
        MetronomeSoundSeleteDialog sound = (MetronomeSoundSeleteDialog) latestDialog();
        // Tapping a tone previews it, as checked below; the pool is cleared afterwards so later
        // checks see only real playback.
        for (TextView tv : sound.soundViews)
            if (tv.getText().toString().equals("木鱼1"))
                tv.performClick();
        assertTrue(pool().wasPathPlayed("assets/beat/muyu/01.wav"));
        pool().clearPlayed();
        beat.findViewById(ViewIds.okBtn).performClick();
        // OK applies the per-beat change and closes the dialog.
        assertFalse(beat.isShowing());
        assertTrue(((TextView) view.mainBeatsLayout.getChildAt(0).findViewById(ViewIds.soundTv)).getText().toString().startsWith("木鱼1"));

        view.startButton.performClick();
        // beat 2 starts when both eighths of beat 1 have played; the pool is read once stopped
        await(() -> markedBeat() == 1);
        view.startButton.performClick();
        // The chosen group plays its own tone, the first note of beat 1 plays the tone picked for
        // it, and the default group plays nothing.
        assertTrue(pool().wasPathPlayed("assets/beat/niulin/03.wav"));
        assertTrue(pool().wasPathPlayed("assets/beat/muyu/01.wav"));
        assertEquals(0.4f, pool().getPathPlaybacks("assets/beat/niulin/03.wav").get(0).leftVolume, 0f);
        assertFalse(pool().wasPathPlayed("assets/beat/jiazigu/01.wav"));
    }

    @Test
    public void resetBringsBackTheDefaults() {
        MetronomeManager m = manager();
        m.setTempo(200);
        // setTempo leaves the dial where it was, so the dial is moved by hand to (200 - 40) * 3 =
        // 480 to match tempo 200.
        view.rotateControl.setProgress((200 - 40) * 3); // the dial where the user left it
        m.setBeatCount(6);
        m.setPattern(m.getPatterns().get(3));
        m.setSoundGroup(m.getSoundGroups().get(2));
        assertEquals("节拍 6", text(ViewIds.beatsTv));

        view.resetButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The reset is applied only after the confirmation dialog's positive button; the idle runs
        // anything it posted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Score config = m.getConfig();
        assertEquals(120, config.getDenominator());
        assertEquals(4, config.getNumerator());
        assertEquals(m.getPatterns().get(0), m.getSelectedPattern());
        assertEquals(m.getSoundGroups().get(0), m.getSelectedSoundGroup());
        assertEquals("120", text(ViewIds.beat_bpm_et));
        // The dial is reset too, to (120 - 40) * 3 = 240.
        assertEquals((120 - 40) * 3, view.rotateControl.progress);
        assertEquals("节拍 4", text(ViewIds.beatsTv));
        assertEquals("架子鼓", text(ViewIds.metoSoundEffectNameTv));
        // Bar index 2 is the third beat: back to a single note at accent volume, while the second
        // beat keeps 0.7, which is the default pattern of one note per beat.
        assertEquals(1, config.getStaves().get(0).getBars().get(2).getNotes().size());
        assertEquals(1f, config.getStaves().get(0).getBars().get(2).getNotes().get(0).getVolume(), 0f);
        assertEquals(0.7f, config.getStaves().get(0).getBars().get(1).getNotes().get(0).getVolume(), 0f);
    }

    @Test
    public void settingsAreBackAfterARestart() {
        MetronomeManager m = manager();
        m.setTempo(90);
        m.setBeatCount(5);
        m.setPattern(m.getPatterns().get(4));
        m.setSoundGroup(m.getSoundGroups().get(3));
        // Fully destroys the screen so that only stored settings can carry into the next start.
        controller.pause().stop().destroy();

        MetronomeManager.instance = null; // a new process
        start();
        // A different instance shows the values were read back from storage, not kept in memory.
        assertTrue(manager() != m);
        assertEquals("90", text(ViewIds.beat_bpm_et));
        // The dial is restored from the stored tempo: (90 - 40) * 3 = 150.
        assertEquals((90 - 40) * 3, view.rotateControl.progress);
        assertEquals("节拍 5", text(ViewIds.beatsTv));
        assertEquals("木板", text(ViewIds.metoSoundEffectNameTv));
        assertEquals(DrawableIds.xifen4_5, shadowOf(view.rhythmIcon.getDrawable()).getCreatedFromResId());
        assertEquals(5, view.mainBeatsLayout.getChildCount());
        // A tone's symbol is its asset path, so the first note names a sample in the chosen
        // group's folder.
        assertEquals("assets/beat/muban/01.wav", manager().getConfig().getStaves().get(0).getBars().get(0).getNotes().get(0).getTone().getSymbol());
    }

    @Test
    public void aNewTempoTakesEffectWhilePlaying() throws Exception {
        view.startButton.performClick();
        // The tempo changes after playback has started, so the new value has to reach the running
        // schedule.
        manager().setTempo(240);
        await(() -> markedBeat() == 1);
        long from = System.nanoTime();
        await(() -> markedBeat() == 3);
        // two beats take 500 ms at 240 bpm, a second at the old 120
        assertTrue((System.nanoTime() - from) / 1000000 < 800);
    }

    @Test
    public void aCopiedBarKeepsItsOwnNotes() {
        MetronomeManager m = manager();
        List<Bar> bars = m.getConfig().getStaves().get(0).getBars();
        // Copies between the first two bars, then changes the sound group, which re-assigns each
        // note's tone.
        m.copyBar(bars.get(1), bars.get(0), 1);
        m.setSoundGroup(m.getSoundGroups().get(9)); // the male voice counts each beat
        // Each bar gets a different tone name, so the copy did not leave the two bars sharing the
        // same note objects.
        assertEquals("男声1", bars.get(0).getNotes().get(0).getTone().getName());
        assertEquals("男声2", bars.get(1).getNotes().get(0).getTone().getName());
    }

    @Test
    public void aRecreatedScreenShowsOneMetronomeAndClosingReleasesItsTick() {
        MetronomeView first = view;
        controller.recreate();
        // After recreate there is exactly one fragment, so restoring the old state did not add a
        // second metronome.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        // The pool of the view that was shown before recreate must have been released.
        assertTrue(((AssetSoundPool) shadowOf(first.soundPool)).released);
    }
}
