/*
 * Builds the piano screen from a layout and wires it up. init inflates the layout, makes two
 * keyboard rows that both send presses to the current SoundPlayer, and loads instrument 0.
 * loadInstrument swaps the samples and the player, and the PlayerListener callbacks report the
 * loading in loadingText. Every tool bar button goes through onClick, to dialogs for instrument,
 * keyboard mode and label type, to a microphone recorder, the record list and the metronome, or to
 * a shipped song that is replayed by posting each note to the main-looper handler under
 * SONG_TOKEN. init must be called first, since every view field is null until then.
 */
package pianoview.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listener.PlayerListener;
import app.model.Note;
import app.model.NoteItem;
import app.model.PianoSong;
import app.sound.SongParser;
import app.sound.SoundPlayer;
import app.ui.adapter.LabelAdapter;
import app.ui.adapter.PlayModeAdapter;

import com.garvorio.base.util.ParamsHolder;
import com.garvorio.base.util.SdcardUtil;
import com.garvorio.piano.activity.MetronomeActivity;
import com.garvorio.piano.dialog.InstrumentDialog;
import com.garvorio.piano.dialog.RecordDialog;
import com.garvorio.piano.dialog.SingleSelectListDialog;
import com.xiyue.rong.piano.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The piano screen: the tool bar, the load progress of the samples and one or two keyboards that
 * play through SoundPlayer.
 */
public class PianoControllView extends LinearLayout implements PlayerListener, View.OnClickListener {

    // The instruments that ship samples (res/raw/<instrument>_1 to _88) and their names.
    public static final String[] INSTRUMENTS = {"piano", "organ"};
    /**
     * Indexed in step with INSTRUMENTS through the instrument field, so the two arrays must keep
     * the same length and order.
     */
    public static final String[] INSTRUMENT_NAMES = {"钢琴", "电子琴"};
    /**
     * Tag for every callback toggleSong posts, so stopSong can remove the pending notes and the
     * closing stop in one call without touching other work on handler.
     */
    public static final Object SONG_TOKEN = new Object();

    /**
     * Index into INSTRUMENTS of the samples last asked for, read by the load messages and by the
     * instrument dialog to mark the current choice.
     */
    public int instrument = 0;
    /**
     * Replaced on each loadInstrument; the key listeners and the song read this field when they
     * fire rather than keeping a player of their own, so they always reach the current one.
     */
    public SoundPlayer soundPlayer;
    public View topRow, moreBtn;
    /**
     * topKeyboard sits in topRow, which setPlayMode hides or turns; bottomKeyboard is always shown
     * and is the one the song lights.
     */
    public PianoKeyboardView topKeyboard, bottomKeyboard;
    public TextView loadingText;
    public Button songBtn, recordBtn;
    /**
     * True from the moment toggleSong schedules a song until stopSong runs, whether from the
     * button or from the closing callback.
     */
    public boolean songPlaying;
    /**
     * Non-null only while a recording runs; toggleRecord uses it as its on/off state.
     */
    public MediaRecorder recorder;
    /**
     * Bound to the main looper, so posted song notes run on the UI thread, where showKey may
     * redraw the keyboard.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public PianoControllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Must run once after construction; until it does, loadInstrument would fail at its first
     * keyboard call.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.piano_controll_view, this);
        loadingText = findViewById(R.id.loadingText);
        songBtn = findViewById(R.id.songBtn);
        recordBtn = findViewById(R.id.recordBtn);
        moreBtn = findViewById(R.id.moreBtn);
        topRow = findViewById(R.id.topRow);
        // Both rows come from the same row layout, so initRow looks up keyboardView, prevBtn and
        // nextBtn inside each row rather than in this view.
        topKeyboard = initRow(topRow);
        bottomKeyboard = initRow(findViewById(R.id.bottomRow));
        // All of these buttons share onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.instrumentBtn, R.id.playModeBtn, R.id.labelBtn, R.id.recordBtn, R.id.recordListBtn, R.id.songBtn, R.id.metronomeBtn}) {
            findViewById(id).setOnClickListener(this);
        }
        // Runs last, after both keyboards exist, because loadInstrument hands the song's keys to
        // each of them.
        loadInstrument(0);
    }

    /**
     * Wires one row: prev and next shift its window by an octave, and a press plays through
     * whatever soundPlayer holds at that moment.
     */
    public PianoKeyboardView initRow(View row) {
        final PianoKeyboardView keyboard = row.findViewById(R.id.keyboardView);
        row.findViewById(R.id.prevBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seven white keys make an octave, and setFirstWhite clamps the result: from 23
                // with 14 keys shown, presses give 16, 9, 2 and then stop at 0.
                keyboard.setFirstWhite(keyboard.firstWhite - 7);
            }
        });
        row.findViewById(R.id.nextBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped at 52 - visibleWhite, so with 14 keys visible the window stops at white
                // key 38.
                keyboard.setFirstWhite(keyboard.firstWhite + 7);
            }
        });
        keyboard.listener = new PianoKeyboardView.OnKeyPressListener() {
            @Override
            public void onKeyPressed(Note note) {
                soundPlayer.playNote(note);
            }
        };
        return keyboard;
    }

    public View getMoreBtn() {
        return moreBtn;
    }

    /**
     * The banner under the piano stays hidden while ads are switched off.
     */
    public void onFunctionSwitchUpdated() {
        // Looked up from the root view, so the banner can be anywhere in the window; when it is
        // absent or ads are not closed, its visibility is left as it is.
        View banner = getRootView().findViewById(R.id.bannerView);
        if (banner != null && ParamsHolder.isAdvClose) {
            banner.setVisibility(GONE);
        }
    }

    /**
     * Loads the samples of an instrument into a new SoundPlayer, releasing the one before.
     */
    public void loadInstrument(int index) {
        // Set first so the load messages, which read it, name the new instrument.
        instrument = index;
        // One song serves both keyboards; each flattens its key groups into its own note arrays.
        PianoSong song = new PianoSong(getContext(), INSTRUMENTS[index]);
        topKeyboard.setPianoSong(song);
        bottomKeyboard.setPianoSong(song);
        // The old player is released before getInstance is asked for one, and this view is passed
        // to it to receive the load callbacks.
        if (SoundPlayer.instance != null) {
            SoundPlayer.instance.release();
        }
        soundPlayer = SoundPlayer.getInstance(getContext().getApplicationContext(), this);
        try {
            // A failure thrown while starting the load goes to the same onLoadError path as a
            // reported one.
            soundPlayer.loadMusic(song);
        } catch (Exception e) {
            onLoadError(e);
        }
    }

    /**
     * Shows the loading line with the instrument name; onLoadProgress rewrites it with the
     * percentage, so a progress of 40 ends the text with 40%.
     */
    @Override
    public void onLoadStart() {
        loadingText.setVisibility(VISIBLE);
        loadingText.setText("正在加载" + INSTRUMENT_NAMES[instrument] + "音色...");
    }

    @Override
    public void onLoadProgress(Integer progress) {
        loadingText.setText("正在加载" + INSTRUMENT_NAMES[instrument] + "音色 " + progress + "%");
    }

    /**
     * Only success hides the line; onLoadError leaves it shown with the failure text.
     */
    @Override
    public void onLoadFinished() {
        loadingText.setVisibility(GONE);
    }

    @Override
    public void onLoadError(Exception e) {
        loadingText.setVisibility(VISIBLE);
        loadingText.setText("音色加载失败");
    }

    /**
     * Single row (0) shows one keyboard; double row (1) adds a second one two octaves lower; duet
     * (2) turns the second one round for a player on the other side.
     */
    public void setPlayMode(int mode) {
        // Mode 0 hides topRow, 1 shows it upright, and 2 shows it turned 180 degrees; any other
        // number shows it upright like 1 but without the octave shift.
        topRow.setVisibility(mode == 0 ? GONE : VISIBLE);
        topRow.setRotation(mode == 2 ? 180 : 0);
        // Only mode 1 offsets the top window: with the bottom at white 23 the top starts at 9, two
        // octaves of seven white keys lower. setFirstWhite clamps, so a bottom below 14 puts the
        // top at 0.
        topKeyboard.setFirstWhite(mode == 1 ? bottomKeyboard.firstWhite - 14 : bottomKeyboard.firstWhite);
    }

    /**
     * The list position arrives unchanged, and labelOf reads it as LABEL_NAME, LABEL_NUMBER or
     * LABEL_SOLFEGE; any other value draws no labels.
     */
    public void setLabelType(int labelType) {
        topKeyboard.setLabelType(labelType);
        bottomKeyboard.setLabelType(labelType);
    }

    /**
     * Plays the shipped song on the lower keyboard, each note at its time, or stops it.
     */
    public void toggleSong() {
        // A press while a song plays stops it instead of starting it again.
        if (songPlaying) {
            stopSong();
            return;
        }
        // The whole song is parsed first; a null result schedules nothing and leaves the button
        // text as it was.
        ArrayList<NoteItem> notes = SongParser.parseSong(getResources().openRawResource(R.raw.song_little_star));
        if (notes == null) {
            return;
        }
        songPlaying = true;
        songBtn.setText("停止");
        // Every note is scheduled against one start time, so each fires at start plus its own
        // offset however long the loop takes; end tracks the largest offset.
        long start = SystemClock.uptimeMillis(), end = 0;
        for (final NoteItem note : notes) {
            // Posted to the main looper, so playNote and showKey run on the UI thread in time
            // order.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    soundPlayer.playNote(note);
                    bottomKeyboard.showKey(note);
                }
            }, SONG_TOKEN, start + note.getTime());
            end = Math.max(end, note.getTime());
        }
        // The closing stop fires half a second after the last note: a last note at 8000 ms gives a
        // stop at start + 8500.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                stopSong();
            }
        }, SONG_TOKEN, start + end + 500);
    }

    public void stopSong() {
        // Removes every note still waiting and the closing callback, since all share SONG_TOKEN;
        // notes already played stay as they are.
        handler.removeCallbacksAndMessages(SONG_TOKEN);
        songPlaying = false;
        songBtn.setText("曲目");
    }

    /**
     * Items are rebuilt on each call so the current instrument is the one marked selected.
     */
    public void showInstrumentDialog() {
        final List<InstrumentDialog.InstrumentItem> items = new ArrayList<>();
        for (int i = 0; i < INSTRUMENTS.length; i++) {
            items.add(new InstrumentDialog.InstrumentItem(INSTRUMENTS[i], INSTRUMENT_NAMES[i], i == instrument));
        }
        new InstrumentDialog(getContext(), "选择乐器", 3, new InstrumentDialog.OnInstrumentSelectListener() {
            @Override
            public void onInstrumentSelected(int index, InstrumentDialog.InstrumentItem chosen) {
                for (InstrumentDialog.InstrumentItem item : items) {
                    // Marks only the chosen item as selected, comparing by identity.
                    item.selected = item == chosen;
                }
                // Picking the current instrument again does not reload its samples.
                if (index != instrument) {
                    loadInstrument(index);
                }
            }
        }, items, true).show();
    }

    /**
     * A list dialog whose rows come from the adapter; a tap hands the row to the choice and closes.
     */
    public void showSelectDialog(String title, BaseAdapter adapter, final boolean playMode) {
        // playMode decides where the tapped position goes: true to setPlayMode, false to
        // setLabelType.
        final SingleSelectListDialog dialog = new SingleSelectListDialog(getContext(), title);
        dialog.getListView().setAdapter(adapter);
        dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (playMode) {
                    setPlayMode(position);
                } else {
                    setLabelType(position);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts recording the microphone into SdcardUtil.tmpDir, or stops it; without the permission
     * it is asked for first.
     */
    public void toggleRecord() {
        // A non-null recorder means a recording is running, so this press stops it.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopped right after start: nothing was recorded.
            }
            // Released even when stop threw, so the next press starts again from nothing.
            recorder.release();
            recorder = null;
            recordBtn.setText("录音");
            Toast.makeText(getContext(), "录音已保存", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without the permission, the request is made and nothing is recorded, so the user has to
        // press again after granting it. The cast needs this view to have an Activity as its
        // context.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs the source, then the format, then the encoder and the file, all
            // before prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Named by the current time in yyyyMMdd_HHmmss form, with Locale.US so the digits stay
            // ASCII whatever the device locale.
            recorder.setOutputFile(SdcardUtil.tmpDir + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".m4a");
            recorder.prepare();
            recorder.start();
            recordBtn.setText("停止录音");
        } catch (Exception e) {
            // Any failure during setup releases and clears the recorder, so the button stays in
            // its start state.
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // A click from a view with any other id does nothing.
        int id = v.getId();
        if (id == R.id.instrumentBtn) {
            showInstrumentDialog();
        } else if (id == R.id.playModeBtn) {
            showSelectDialog("键盘模式", new PlayModeAdapter(getContext()), true);
        } else if (id == R.id.labelBtn) {
            showSelectDialog("按键标签", new LabelAdapter(getContext()), false);
        } else if (id == R.id.recordBtn) {
            toggleRecord();
        } else if (id == R.id.recordListBtn) {
            new RecordDialog(getContext()).show();
        } else if (id == R.id.songBtn) {
            toggleSong();
        } else if (id == R.id.metronomeBtn) {
            MetronomeActivity.start(getContext());
        }
    }
}
