/*
 * Loads one sample per piano key into a SoundPool and plays keys from it or, depending on the
 * output mode in SoundSettings, sends a computed note number there instead. loadMusic queues every
 * sample load on a background executor, storing SoundPool ids in two sparse arrays keyed by a
 * running white or black key position. The pool's load-complete callback counts results and,
 * through a Handler on the main looper, reports start, progress, finish or error to the listener
 * and the static callback. playNote does nothing until 88 loads have completed, and release tears
 * the pool down so the next getInstance call builds a new player.
 */
package app.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseIntArray;

import app.listener.PlayerListener;
import app.model.Note;
import app.model.PianoSong;
import device.output.SoundSettings;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SoundPlayer {

    /**
     * Shared player; replaced whenever it is missing or its pool was released.
     */
    public static SoundPlayer instance;
    public Context context;
    public static Callback callback;
    public Handler handler;
    public SoundPool soundPool;
    public ExecutorService executor = Executors.newCachedThreadPool();
    public AudioManager audioManager;
    public SparseIntArray whiteSoundIds = new SparseIntArray();
    public SparseIntArray blackSoundIds = new SparseIntArray();
    public boolean loaded = false;
    public boolean loading = false;
    public PlayerListener listener;
    public long lastProgressTime;
    /**
     * Counts load-complete callbacks; loading finishes when it reaches 88.
     */
    public int loadedCount; // 加载的总数

    // 默认值
    public int firstWhiteSoundId = -1;
    public int maxBlackSoundId = -1;

    public SoundPlayer(Context context, PlayerListener playerListener, int maxStreams) {
        this.context = context;
        this.listener = playerListener;
        this.handler = new MessageHandler(context.getMainLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build()).build();
        } else {
            this.soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 1);
        }
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static SoundPlayer getInstance(Context context, PlayerListener playerListener) {
        // Defaults to at most 11 simultaneous streams.
        return getInstanceWithStreams(context, playerListener, 11);
    }

    public static SoundPlayer getInstanceWithStreams(Context context, PlayerListener playerListener, int maxStreams) {
        // A new player is built only when none exists or release has cleared its pool; otherwise
        // the passed context, listener and stream count are ignored and the existing player keeps
        // its own.
        if (instance == null || instance.soundPool == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null || instance.soundPool == null) {
                    instance = new SoundPlayer(context, playerListener, maxStreams);
                }
            }
        }
        return instance;
    }

    public static void setCallback(Callback callback) {
        SoundPlayer.callback = callback;
    }

    /**
     * Message codes: 1 load start, 2 finished, 3 error with the exception in obj, 4 progress with
     * an Integer percent in obj. With no listener nothing is delivered, not even to the static
     * callback; on finish the listener goes first, on error the callback goes first.
     */
    public final void dispatchMessage(Message message) {
        if (this.listener != null) {
            switch (message.what) {
                case 1:
                    this.listener.onLoadStart();
                    return;
                case 2:
                    this.listener.onLoadFinished();
                    if (callback != null) {
                        callback.onFinished();
                    }
                    return;
                case 3:
                    if (callback != null) {
                        callback.onFinished();
                    }
                    this.listener.onLoadError((Exception) message.obj);
                    return;
                case 4:
                    this.listener.onLoadProgress((Integer) message.obj);
                    return;
                default:
                    return;
            }
        }
    }

    public synchronized void loadMusic(final PianoSong pianoSong) throws Exception {
        Log.e("peace1", "loadMusic piano start=" + pianoSong + " time=" + System.currentTimeMillis());
        // After release the pool is null, so loading fails with an exception; a null song, or a
        // load already running or done, is silently ignored.
        if (this.soundPool == null) {
            throw new Exception("请初始化SoundPool");
        } else if (pianoSong != null && !this.loading && !this.loaded) {
            this.loading = true;
            // Runs once per finished sample, counting every callback regardless of its status.
            // Progress is throttled to one report per 500 ms, e.g. 44 of 88 loaded reports 50.
            this.soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                this.loadedCount++;
                if (loadedCount == 88) {
                    this.loaded = true;
                    sendProgress(100);
                    Log.e("peace1", "loadMusic finish>>>>> piano=" + pianoSong + " time=" + System.currentTimeMillis());
                    sendFinished();
                    // Once loading is done, starts the first white sample looping (-1) at zero
                    // volume and rate 2.0.
                    soundPool.play(whiteSoundIds.get(0), 0.0f, 0.0f, 1, -1, 2.0f);
                } else if (System.currentTimeMillis() - lastProgressTime >= 500) {
                    sendProgress((int) (loadedCount / 88.0f * 100.0f));
                    lastProgressTime = System.currentTimeMillis();
                }
            });
            this.executor.execute(() -> {
                sendLoadStart();
                // White samples are stored under one running index across all groups, so group
                // boundaries vanish; playWhiteKey rebuilds the position from group and index.
                ArrayList<Note[]> whiteKeys = pianoSong.getWhiteKeys();
                int whiteIndex = 0;
                for (int group = 0; group < whiteKeys.size(); group++) {
                    for (Note whiteNote : whiteKeys.get(group)) {
                        try {
                            int soundId = this.soundPool.load(this.context, whiteNote.getSoundResId(), 1);
                            this.whiteSoundIds.put(whiteIndex, soundId);
                            if (this.firstWhiteSoundId == -1) {
                                this.firstWhiteSoundId = soundId;
                            }
                        } catch (Exception ex) {
                            // A failed load stops the remaining loads in this loop and clears
                            // loading, so with loaded still false loadMusic can be called again.
                            this.loading = false;
                            sendError(ex);
                            return;
                        }
                        whiteIndex++;
                    }
                }
                ArrayList<Note[]> blackKeys = pianoSong.getBlackKeys();
                int blackIndex = 0;
                for (int group = 0; group < blackKeys.size(); group++) {
                    for (Note blackNote : blackKeys.get(group)) {
                        try {
                            int soundId = this.soundPool.load(this.context, blackNote.getSoundResId(), 1);
                            this.blackSoundIds.put(blackIndex, soundId);
                            blackIndex++;
                            // Keeps the largest black sample id seen.
                            if (soundId > this.maxBlackSoundId) {
                                this.maxBlackSoundId = soundId;
                            }
                        } catch (Exception ex) {
                            this.loading = false;
                            sendError(ex);
                            return;
                        }
                    }
                }
            });
        }
    }

    public final void playWhiteKey(int group, int index) {
        // Group 0 maps straight to its index; later groups have seven keys each starting at
        // position 2, e.g. group 2, index 3 gives 3 + 2 + 7 = 12.
        if (group != 0) {
            playSound(this.whiteSoundIds.get(index + 2 + ((group - 1) * 7)));
        } else {
            playSound(this.whiteSoundIds.get(index));
        }
    }

    public final void playSound(int soundId) {
        float streamVolume = 1.0f;
        if (this.audioManager != null) {
            // The volume is the music stream's fraction of its maximum.
            streamVolume = (float) this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        // A muted music stream gives 0, which is raised to full volume so the key still sounds.
        if (streamVolume <= 0.0f) {
            streamVolume = 1.0f;
        }
        this.soundPool.play(soundId, streamVolume, streamVolume, 1, 0, 1.0f);
    }

    public final void playBlackKey(int group, int index) {
        // Same layout with five black keys per group starting at position 1, e.g. group 2, index 4
        // gives 5 + 1 + 4 = 10.
        if (group != 0) {
            playSound(this.blackSoundIds.get(((group - 1) * 5) + 1 + index));
        } else {
            playSound(this.blackSoundIds.get(index));
        }
    }

    public void playNote(final Note note) {
        // Ignored until all samples are loaded or when the key color is missing; the lookup and
        // playback run on the executor, off the caller's thread.
        if (note != null && this.loaded && note.getKeyColor() != null) {
            this.executor.execute(() -> {
                int group = note.getGroup();
                int index = note.getIndex();
                // outside output mode 0 the key is sent as a note number; group 0 is not offset by 23
                switch (note.getKeyColor()) {
                    case WHITE:
                        if (SoundSettings.getInstance(context).getOutputMode() == 0) {
                            playWhiteKey(group, index);
                            return;
                        }
                        int whiteNumber;
                        if (group == 0) {
                            // Group 0 index 0 gives 21 and index 1 gives 23; in later groups
                            // indexes 0 to 2 step by two from 24 and indexes above 2 step by two
                            // from 29, so group 1 gives 24, 26, 28, 29, 31, 33, 35 and each
                            // further group adds 12.
                            whiteNumber = (index * 2) + 21;
                        } else if (index <= 2) {
                            whiteNumber = ((note.getGroup() - 1) * 12) + 1 + (index * 2) + 23;
                        } else {
                            whiteNumber = ((note.getGroup() - 1) * 12) + (index * 2) + 23;
                        }
                        SoundSettings.getInstance(context).playNote(whiteNumber);
                        return;
                    case BLACK:
                        if (SoundSettings.getInstance(context).getOutputMode() == 0) {
                            playBlackKey(group, index);
                            return;
                        }
                        int blackNumber;
                        if (group == 0) {
                            // Group 0 has a single number, 22, whatever the index. In group 1
                            // indexes 0 and 1 give 25 and 27, indexes 2 to 4 give 30, 32 and 34,
                            // and each further group adds 12.
                            blackNumber = 22;
                        } else if (index <= 1) {
                            blackNumber = ((note.getGroup() - 1) * 12) + ((index + 1) * 2) + 23;
                        } else {
                            blackNumber = ((note.getGroup() - 1) * 12) + ((index + 1) * 2) + 1 + 23;
                        }
                        SoundSettings.getInstance(context).playNote(blackNumber);
                        return;
                    default:
                        return;

                }

            });
        }
    }

    public void sendLoadStart() {
        this.handler.sendEmptyMessage(1);
    }

    public void sendError(Exception exc) {
        // Handler messages are delivered on the main looper, so listener callbacks run there
        // whatever thread sends them.
        this.handler.sendMessage(Message.obtain(this.handler, 3, exc));
    }

    public void sendProgress(int progress) {
        this.handler.sendMessage(Message.obtain(this.handler, 4, progress));
    }

    public void sendFinished() {
        this.handler.sendEmptyMessage(2);
    }

    /**
     * Clears the pool and both id maps but not the loaded flag; getInstance then sees the null
     * pool and builds a new player.
     */
    public void release() {
        this.context = null;
        if (this.soundPool != null) {
            this.soundPool.release();
        }
        this.soundPool = null;
        if (this.whiteSoundIds != null) {
            this.whiteSoundIds.clear();
        }
        this.whiteSoundIds = null;
        if (this.blackSoundIds != null) {
            this.blackSoundIds.clear();
        }
        this.blackSoundIds = null;
    }

    public interface Callback {
        void onFinished();
    }

    /**
     * Forwards every message received on the given looper to the enclosing player's
     * dispatchMessage.
     */
    public class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            SoundPlayer.this.dispatchMessage(message);
        }
    }
}
