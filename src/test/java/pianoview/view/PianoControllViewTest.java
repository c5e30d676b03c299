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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import android.Manifest;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.IdResources;
import app.sound.SoundPlayer;

import com.garvorio.base.audioplayer.AudioPlayer;
import com.garvorio.base.util.ConstantManager;
import com.garvorio.base.util.SdcardUtil;
import com.garvorio.piano.activity.MetronomeActivity;
import com.garvorio.piano.dialog.InstrumentDialog;
import com.garvorio.piano.dialog.RecordDialog;
import com.garvorio.piano.dialog.RecordRenameDialog;
import com.garvorio.piano.dialog.SingleSelectListDialog;
import com.xiyue.rong.piano.R;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PianoControllViewTest {

    PianoControllView piano;
    Activity activity;

    @Before
    public void startPiano() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstantManager.context = activity.getApplication();
        SdcardUtil.initSdPath(activity, "piano", true);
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
        piano.findViewById(R.id.songBtn).performClick();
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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void pickItem(int position) {
        ListView list = ((SingleSelectListDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void eachDialogChoiceChangesTheKeyboard() throws Exception {
        finishLoading(piano.soundPlayer, "piano");
        SoundPlayer pianoPlayer = piano.soundPlayer;

        piano.findViewById(R.id.instrumentBtn).performClick();
        InstrumentDialog instruments = (InstrumentDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, instruments.instruments.size());
        pickRow(instruments.recyclerView, 1);
        assertTrue(pianoPlayer.soundPool == null);
        assertTrue(instruments.instruments.get(1).selected && !instruments.instruments.get(0).selected);
        finishLoading(piano.soundPlayer, "organ");
        piano.bottomKeyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, piano.bottomKeyboard.getHeight() * 0.9f, 0));
        awaitPlayed(piano.soundPlayer, resId(piano.soundPlayer, "organ", 40));

        piano.findViewById(R.id.playModeBtn).performClick();
        pickItem(1);
        assertEquals(View.VISIBLE, piano.topRow.getVisibility());
        assertEquals(piano.bottomKeyboard.firstWhite - 14, piano.topKeyboard.firstWhite);
        piano.findViewById(R.id.playModeBtn).performClick();
        pickItem(2);
        assertEquals(180f, piano.topRow.getRotation(), 0f);
        piano.findViewById(R.id.playModeBtn).performClick();
        pickItem(0);
        assertEquals(View.GONE, piano.topRow.getVisibility());

        String[] labels = {"C4", "1", "do", null};
        for (int i = 3; i >= 0; i--) {
            piano.findViewById(R.id.labelBtn).performClick();
            pickItem(i);
            assertEquals(labels[i], piano.bottomKeyboard.labelOf(piano.bottomKeyboard.whiteNotes[23]));
        }
    }

    @Test
    public void metronomeButtonOpensTheMetronome() {
        piano.findViewById(R.id.metronomeBtn).performClick();
        assertEquals(MetronomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordStartsAndStopsInTmpDir() {
        piano.findViewById(R.id.recordBtn).performClick();
        assertTrue(piano.recorder == null);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        piano.findViewById(R.id.recordBtn).performClick();
        ShadowMediaRecorder recorder = shadowOf(piano.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(SdcardUtil.tmpDir, new File(recorder.getOutputPath()).getParent());
        piano.findViewById(R.id.recordBtn).performClick();
        assertTrue(piano.recorder == null);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
    }

    @Test
    public void recordingsAreListedPlayedRenamedAndDeleted() throws Exception {
        // The device part: two recordings that MediaRecorder would have written.
        File first = new File(SdcardUtil.tmpDir, "20240101_100000.m4a");
        File second = new File(SdcardUtil.tmpDir, "20240101_110000.m4a");
        first.createNewFile();
        second.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));

        piano.findViewById(R.id.recordListBtn).performClick();
        RecordDialog records = (RecordDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, records.records.size());

        RecordDialog.RecordViewHolder row = rowOf(records, first.getName());
        row.itemView.performClick();
        // The player prepares on its own thread and reports through the main looper.
        for (int i = 0; i < 500 && !AudioPlayer.getInstance(activity).isPlaying(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(AudioPlayer.getInstance(activity).isPlaying());
        idle();
        View controller = piano.findViewById(R.id.audioPlayerController);
        assertEquals(View.VISIBLE, controller.getVisibility());
        assertEquals(R.drawable.btn_pause_style, shadowOf(controller.findViewById(IdResources.play).getBackground()).getCreatedFromResId());

        rowOf(records, second.getName()).editButton.performClick();
        RecordRenameDialog rename = (RecordRenameDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(IdResources.editText)).setText("mine.m4a");
        rename.findViewById(IdResources.saveBtn).performClick();
        assertTrue(new File(SdcardUtil.tmpDir, "mine.m4a").exists() && !second.exists());

        rowOf(records, "mine.m4a").deleteButton.performClick();
        assertTrue(!new File(SdcardUtil.tmpDir, "mine.m4a").exists());
        assertEquals(1, records.records.size());
    }

    static RecordDialog.RecordViewHolder rowOf(RecordDialog dialog, String name) {
        for (int i = 0; i < dialog.records.size(); i++) {
            if (dialog.records.get(i).getName().equals(name)) {
                RecyclerView list = dialog.recyclerView;
                list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 600, list.getMeasuredHeight());
                return (RecordDialog.RecordViewHolder) list.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }
}
