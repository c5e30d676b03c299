/*
 * Starts MainActivity with consent already saved, then drives the piano screen through its
 * buttons, dialogs and keyboard touches, checking the shadows of SoundPool, MediaRecorder and
 * MediaPlayer. startApp resets the preference and audio-player singletons and the ad flag, and
 * keeps the activity and its PianoControllView for each test. Sound tests call finishLoading
 * before touching keys, since keys play only after every sample is reported loaded. Playback runs
 * on the player's own thread, so awaitPlayed polls. Recordings are read from and written to
 * SdcardUtil.tmpDir.
 */
package com.garvorio.peace.piano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.IdResources;
import app.sound.SoundPlayer;

import com.garvorio.base.audioplayer.AudioPlayer;
import com.garvorio.base.util.ParamsHolder;
import com.garvorio.base.util.SdcardUtil;
import com.garvorio.base.util.SharePreferrencUtils;
import com.garvorio.piano.activity.MetronomeActivity;
import com.garvorio.piano.dialog.InstrumentDialog;
import com.garvorio.piano.dialog.RecordDialog;
import com.garvorio.piano.dialog.RecordRenameDialog;
import com.garvorio.piano.dialog.SingleSelectListDialog;
import com.xiyue.rong.piano.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import backend.BackendStub;
import pianoview.view.PianoControllView;
import pianoview.view.PianoKeyboardView;

/** What the piano screen does, from the app's start with the consent given. */
@RunWith(RobolectricTestRunner.class)
public class PianoScreenTest {
    private Application app;
    private MainActivity main;
    private PianoControllView piano;

    @Before
    public void startApp() {
        BackendStub.forTests();
        app = RuntimeEnvironment.getApplication();
        SharePreferrencUtils.instance = null;
        ParamsHolder.isAdvClose = false;
        AudioPlayer.instance = null;
        // Consent is saved before setupActivity, so the consent screen is skipped and
        // pianoControllView exists when it is read below.
        SharePreferrencUtils.getInstance(app).setPrivacyAccepted();
        main = Robolectric.setupActivity(MainActivity.class);
        // Runs the work posted during start before the test reads the screen.
        idle();
        piano = main.pianoControllView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device part: SoundPool reports each queued sample as decoded. */
    private static void finishLoading(SoundPlayer player, String instrument) throws InterruptedException {
        // Waits up to 500 × 10 ms until the player has queued all 88 samples, counting white and
        // black ids together; notifying before a sample is queued would complete nothing.
        for (int i = 0; i < 500 && player.whiteSoundIds.size() + player.blackSoundIds.size() < 88; i++) {
            Thread.sleep(10);
        }
        ShadowSoundPool pool = shadowOf(player.soundPool);
        // Keys are numbered 1 to 88. Each sample is reported as decoded, then idling runs the
        // callbacks, which hide the loading text.
        for (int key = 1; key <= 88; key++) {
            pool.notifyResourceLoaded(sample(player, instrument, key), true);
        }
        idle();
    }

    private static int sample(SoundPlayer player, String instrument, int key) {
        // Looks up the raw resource named after the instrument, an underscore and the key number,
        // such as piano_42; getIdentifier gives 0 when no such resource exists.
        return player.context.getResources().getIdentifier(instrument + "_" + key, "raw", player.context.getPackageName());
    }

    private static void awaitPlayed(SoundPlayer player, int resId) throws InterruptedException {
        // Polls up to 500 × 10 ms, because the play call is made from the player's thread.
        for (int i = 0; i < 500 && !played(player, resId); i++) {
            Thread.sleep(10);
        }
        assertTrue(played(player, resId));
    }

    private static boolean played(SoundPlayer player, int resId) {
        try {
            return shadowOf(player.soundPool).wasResourcePlayed(resId);
        } catch (java.util.ConcurrentModificationException e) {
            return false; // the player's thread is adding a playback to the list being read
        }
    }

    private static void touch(PianoKeyboardView keyboard, float whiteKeys, float height) {
        // A white key is the view width divided by visibleWhite, so whiteKeys 1.5 lands in the
        // middle of the second white key. The height fraction picks the row: 0.9 is low, where
        // only white keys reach, while 0.2 on the boundary at 1.0 lands on the black key over it.
        float x = keyboard.getWidth() / (float) keyboard.visibleWhite * whiteKeys;
        // Only ACTION_DOWN is sent, with no up event after it.
        keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, keyboard.getHeight() * height, 0));
    }

    @Test
    public void keyPressPlaysItsOwnSampleOnceAllHaveLoaded() throws Exception {
        // The loading text stays until finishLoading has reported every sample.
        assertEquals(View.VISIBLE, piano.loadingText.getVisibility());
        finishLoading(piano.soundPlayer, "piano");
        assertEquals(View.GONE, piano.loadingText.getVisibility());
        // The second white key shown is D4 (key 42); the black key on its left edge is C#4 (key 41).
        touch(piano.bottomKeyboard, 1.5f, 0.9f);
        awaitPlayed(piano.soundPlayer, sample(piano.soundPlayer, "piano", 42));
        touch(piano.bottomKeyboard, 1f, 0.2f);
        awaitPlayed(piano.soundPlayer, sample(piano.soundPlayer, "piano", 41));
    }

    private void pickItem(int position) {
        // The latest dialog must be a SingleSelectListDialog. The row view is built from its
        // adapter, and the item click is performed with the position also used as the id.
        ListView list = ((SingleSelectListDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // RecyclerView creates holders only when it lays out, so the list is measured 600 wide and
        // at most 2000 tall and laid out first; a position with no laid-out row gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void eachDialogChoiceChangesTheKeyboard() throws Exception {
        finishLoading(piano.soundPlayer, "piano");
        SoundPlayer pianoPlayer = piano.soundPlayer;
        main.findViewById(R.id.instrumentBtn).performClick();
        InstrumentDialog instruments = (InstrumentDialog) ShadowDialog.getLatestDialog();
        // Two instruments are offered. Tapping row 1 clears the old player's soundPool and moves
        // the selection to that row.
        assertEquals(2, instruments.instruments.size());
        row(instruments.recyclerView, 1).itemView.performClick();
        assertNull(pianoPlayer.soundPool);
        assertTrue(instruments.instruments.get(1).selected && !instruments.instruments.get(0).selected);
        // The new player loads the organ samples, and the first white key shown at half a key
        // width plays organ key 40.
        finishLoading(piano.soundPlayer, "organ");
        touch(piano.bottomKeyboard, 0.5f, 0.9f);
        awaitPlayed(piano.soundPlayer, sample(piano.soundPlayer, "organ", 40));

        main.findViewById(R.id.playModeBtn).performClick();
        pickItem(1);
        assertEquals(View.VISIBLE, piano.topRow.getVisibility());
        // Mode 1 shows a second keyboard row whose first white key lies 14 white keys, two
        // octaves, below the bottom row's.
        assertEquals(piano.bottomKeyboard.firstWhite - 14, piano.topKeyboard.firstWhite);
        main.findViewById(R.id.playModeBtn).performClick();
        pickItem(2);
        // Mode 2 turns the top row by 180 degrees, and mode 0 hides it again.
        assertEquals(180f, piano.topRow.getRotation(), 0f);
        main.findViewById(R.id.playModeBtn).performClick();
        pickItem(0);
        assertEquals(View.GONE, piano.topRow.getVisibility());

        // Label choices by list position: note name, number, solfège, and none, which gives null.
        // Index 23 among the white keys is C4, counting A0 and B0 and then three octaves of seven.
        // The loop walks from 3 down to 0.
        String[] labels = {"C4", "1", "do", null};
        for (int i = 3; i >= 0; i--) {
            main.findViewById(R.id.labelBtn).performClick();
            pickItem(i);
            assertEquals(labels[i], piano.bottomKeyboard.labelOf(piano.bottomKeyboard.whiteNotes[23]));
        }
    }

    @Test
    public void recordStartsAndStopsInTmpDir() {
        // Without RECORD_AUDIO granted, the first tap starts no recorder.
        main.findViewById(R.id.recordBtn).performClick();
        assertNull(piano.recorder);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.findViewById(R.id.recordBtn).performClick();
        ShadowMediaRecorder recorder = shadowOf(piano.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // The output file is written directly in tmpDir.
        assertEquals(SdcardUtil.tmpDir, new File(recorder.getOutputPath()).getParent());
        main.findViewById(R.id.recordBtn).performClick();
        // The second tap stops and releases the recorder and clears the field; the shadow kept
        // from before shows the released state.
        assertNull(piano.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
    }

    private static RecordDialog.RecordViewHolder recordRow(RecordDialog dialog, String name) {
        // Finds the row by file name rather than assuming a list order; returns null when no
        // record has that name.
        for (int i = 0; i < dialog.records.size(); i++) {
            if (dialog.records.get(i).getName().equals(name)) {
                return (RecordDialog.RecordViewHolder) row(dialog.recyclerView, i);
            }
        }
        return null;
    }

    @Test
    public void recordingsAreListedPlayedRenamedAndDeleted() throws Exception {
        // The device part: two recordings that MediaRecorder would have written, one playable.
        File first = new File(SdcardUtil.tmpDir, "20240101_100000.m4a");
        File second = new File(SdcardUtil.tmpDir, "20240101_110000.m4a");
        // Both files are empty, and only the first gets media info (5000 ms), so only that one can
        // be prepared by the MediaPlayer shadow.
        assertTrue(first.createNewFile() && second.createNewFile());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));

        main.findViewById(R.id.recordListBtn).performClick();
        RecordDialog records = (RecordDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, records.records.size());

        recordRow(records, first.getName()).itemView.performClick();
        // The player prepares asynchronously and reports through the main looper.
        for (int i = 0; i < 500 && !AudioPlayer.getInstance(main).isPlaying(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Idles once more after playback starts so that the controller's update runs before it is
        // checked.
        assertTrue(AudioPlayer.getInstance(main).isPlaying());
        idle();
        View controller = main.findViewById(R.id.audioPlayerController);
        assertEquals(View.VISIBLE, controller.getVisibility());
        // While playing, the play button shows the pause drawable.
        assertEquals(R.drawable.btn_pause_style, shadowOf(controller.findViewById(IdResources.play).getBackground()).getCreatedFromResId());

        recordRow(records, second.getName()).editButton.performClick();
        // The edit button of the second record's row opens the rename dialog, whose fields are
        // found by IdResources ids.
        RecordRenameDialog rename = (RecordRenameDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(IdResources.editText)).setText("mine.m4a");
        rename.findViewById(IdResources.saveBtn).performClick();
        // Saving renames the file on disk, so the new name exists and the old one is gone.
        assertTrue(new File(SdcardUtil.tmpDir, "mine.m4a").exists());
        assertFalse(second.exists());

        // The row is looked up by its new name, so the list must already show the renamed record.
        recordRow(records, "mine.m4a").deleteButton.performClick();
        assertFalse(new File(SdcardUtil.tmpDir, "mine.m4a").exists());
        // Deleting removes both the file and the list entry, leaving one record.
        assertEquals(1, records.records.size());
    }

    @Test
    public void aRecordTappedWhileAnotherLoadsPlaysAndAnErrorInPlaybackShowsOnTheBar() throws Exception {
        File first = new File(SdcardUtil.tmpDir, "20240101_100000.m4a");
        File second = new File(SdcardUtil.tmpDir, "20240101_110000.m4a");
        assertTrue(first.createNewFile() && second.createNewFile());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(5000, 0);
        // The second record's info schedules an error 1000 ms into playback.
        failing.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second.getPath()), failing);
        main.findViewById(R.id.recordListBtn).performClick();
        RecordDialog records = (RecordDialog) ShadowDialog.getLatestDialog();

        recordRow(records, first.getName()).itemView.performClick();
        recordRow(records, second.getName()).itemView.performClick();
        // The player is swapped at the tap, so a pause or stop right after it reaches the new one.
        AudioPlayer player = AudioPlayer.getInstance(main);
        assertEquals(DataSource.toDataSource(second.getPath()), shadowOf(player.player).getDataSource());
        // Idling lets the second record finish preparing and start playing.
        idle();
        assertTrue(player.isPlaying());

        // The device reports an error a second into the second record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The two seconds of looper time above pass the 1000 ms error point.
        View controller = main.findViewById(R.id.audioPlayerController);
        assertEquals(AudioPlayer.STATE_LOADERR, player.getState());
        assertEquals(View.VISIBLE, controller.findViewById(IdResources.audioLoadfail).getVisibility());
        // After the error, the state is STATE_LOADERR, the load-failure view shows, and the play
        // button is back to the play drawable.
        assertEquals(R.drawable.btn_play_style, shadowOf(controller.findViewById(IdResources.play).getBackground()).getCreatedFromResId());
    }

    @Test
    public void songPlaysItsNotesOnTheKeys() throws Exception {
        finishLoading(piano.soundPlayer, "piano");
        main.findViewById(R.id.songBtn).performClick();
        // The first note, C4, at once; the third, G4, one second later.
        idle();
        // White key 23 is C4, held down at the first note; key 27, four white keys up, is G4.
        assertTrue(piano.bottomKeyboard.pressedWhite[23]);
        awaitPlayed(piano.soundPlayer, sample(piano.soundPlayer, "piano", 40));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(piano.bottomKeyboard.pressedWhite[27]);
        awaitPlayed(piano.soundPlayer, sample(piano.soundPlayer, "piano", 47));
        // Seven more seconds take the song to its end, so songPlaying is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(piano.songPlaying);
    }

    @Test
    public void metronomeOpensAndClosedAdsHideTheBanner() {
        main.findViewById(R.id.metronomeBtn).performClick();
        assertEquals(MetronomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View banner = main.findViewById(R.id.bannerView);
        // The banner is forced visible first so that hiding it can be seen.
        // onFunctionSwithApiResult is then called directly with isAdvClose set, without waiting
        // for the server.
        banner.setVisibility(View.VISIBLE);
        ParamsHolder.isAdvClose = true;
        main.onFunctionSwithApiResult();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
