package pianoview.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listener.PlayerListener;
import app.model.Note;
import app.model.NoteItem;
import app.model.PianoSong;
import app.sound.SongParser;
import app.sound.SoundPlayer;

import com.xiyue.rong.piano.R;

import java.util.ArrayList;

/**
 * The piano screen: the tool bar, the load progress of the samples and one or two keyboards that
 * play through SoundPlayer.
 */
public class PianoControllView extends LinearLayout implements PlayerListener, View.OnClickListener {

    // The instruments that ship samples (res/raw/<instrument>_1 to _88) and their names.
    public static final String[] INSTRUMENTS = {"piano", "organ"};
    public static final String[] INSTRUMENT_NAMES = {"钢琴", "电子琴"};
    public static final Object SONG_TOKEN = new Object();

    public int instrument = 0;
    public int playMode = 0;
    public SoundPlayer soundPlayer;
    public View topRow, moreBtn;
    public PianoKeyboardView topKeyboard, bottomKeyboard;
    public TextView loadingText;
    public Button songBtn;
    public boolean songPlaying;
    public Handler handler = new Handler(Looper.getMainLooper());

    public PianoControllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.piano_controll_view, this);
        loadingText = (TextView) findViewById(R.id.loadingText);
        songBtn = (Button) findViewById(R.id.songBtn);
        moreBtn = findViewById(R.id.moreBtn);
        topRow = findViewById(R.id.topRow);
        topKeyboard = initRow(topRow);
        bottomKeyboard = initRow(findViewById(R.id.bottomRow));
        songBtn.setOnClickListener(this);
        loadInstrument(0);
    }

    public PianoKeyboardView initRow(View row) {
        final PianoKeyboardView keyboard = (PianoKeyboardView) row.findViewById(R.id.keyboardView);
        row.findViewById(R.id.prevBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard.setFirstWhite(keyboard.firstWhite - 7);
            }
        });
        row.findViewById(R.id.nextBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public void onFunctionSwitchUpdated() {
    }

    /**
     * Loads the samples of an instrument into a new SoundPlayer, releasing the one before.
     */
    public void loadInstrument(int index) {
        instrument = index;
        PianoSong song = new PianoSong(getContext(), INSTRUMENTS[index]);
        topKeyboard.setPianoSong(song);
        bottomKeyboard.setPianoSong(song);
        if (SoundPlayer.instance != null) {
            SoundPlayer.instance.release();
        }
        soundPlayer = SoundPlayer.getInstance(getContext().getApplicationContext(), this);
        try {
            soundPlayer.loadMusic(song);
        } catch (Exception e) {
            onLoadError(e);
        }
    }

    @Override
    public void onLoadStart() {
        loadingText.setVisibility(VISIBLE);
        loadingText.setText("正在加载" + INSTRUMENT_NAMES[instrument] + "音色...");
    }

    @Override
    public void onLoadProgress(Integer progress) {
        loadingText.setText("正在加载" + INSTRUMENT_NAMES[instrument] + "音色 " + progress + "%");
    }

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
        playMode = mode;
        topRow.setVisibility(mode == 0 ? GONE : VISIBLE);
        topRow.setRotation(mode == 2 ? 180 : 0);
        topKeyboard.setFirstWhite(mode == 1 ? bottomKeyboard.firstWhite - 14 : bottomKeyboard.firstWhite);
    }

    public void setLabelType(int labelType) {
        topKeyboard.setLabelType(labelType);
        bottomKeyboard.setLabelType(labelType);
    }

    /**
     * Plays the shipped song on the lower keyboard, each note at its time, or stops it.
     */
    public void toggleSong() {
        if (songPlaying) {
            stopSong();
            return;
        }
        ArrayList<NoteItem> notes = SongParser.parseSong(getResources().openRawResource(R.raw.song_little_star));
        if (notes == null) {
            return;
        }
        songPlaying = true;
        songBtn.setText("停止");
        long start = SystemClock.uptimeMillis(), end = 0;
        for (final NoteItem note : notes) {
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    soundPlayer.playNote(note);
                    bottomKeyboard.showKey(note);
                }
            }, SONG_TOKEN, start + note.getTime());
            end = Math.max(end, note.getTime());
        }
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                stopSong();
            }
        }, SONG_TOKEN, start + end + 500);
    }

    public void stopSong() {
        handler.removeCallbacksAndMessages(SONG_TOKEN);
        songPlaying = false;
        songBtn.setText("曲目");
    }

    @Override
    public void onClick(View v) {
        if (v == songBtn) {
            toggleSong();
        }
    }
}
