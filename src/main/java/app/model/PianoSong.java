package app.model;

import android.content.Context;

import java.util.ArrayList;

/**
 * The 88 keys (A0 to C8) of one instrument with their samples: raw resources named
 * instrument_keyNumber, key 1 being A0. White keys come in groups of 2, 7 x 7 and 1, black keys in
 * groups of 1 and 7 x 5, in rising pitch.
 */
public class PianoSong {

    public enum KeyColor {
        WHITE, BLACK
    }

    // Semitones of an octave from C that are black keys.
    public static final boolean[] BLACK_IN_OCTAVE = {false, true, false, true, false, false, true, false, true, false, true, false};

    public String instrument;
    public ArrayList<Note[]> whiteKeys = new ArrayList<>();
    public ArrayList<Note[]> blackKeys = new ArrayList<>();

    public PianoSong(Context context, String instrument) {
        this.instrument = instrument;
        ArrayList<Note> white = new ArrayList<>();
        ArrayList<Note> black = new ArrayList<>();
        int group = 0;
        // MIDI note numbers 21 (A0) to 108 (C8); a group closes at each B and at the last key.
        for (int midi = 21; midi <= 108; midi++) {
            // The key number is midi - 20, so A0 (21) reads instrument_1 and C8 (108) reads
            // instrument_88. A missing sample gives id 0 rather than an error.
            int resId = context.getResources().getIdentifier(instrument + "_" + (midi - 20), "raw", context.getPackageName());
            // midi % 12 is the semitone above C: 21 % 12 = 9 is A, a white key, and 22 % 12 = 10
            // is A#, a black one.
            if (BLACK_IN_OCTAVE[midi % 12]) {
                black.add(new Note(KeyColor.BLACK, group, black.size(), resId));
            } else {
                white.add(new Note(KeyColor.WHITE, group, white.size(), resId));
            }
            // Remainder 11 is B, so each group closes after its B. 108 closes group 8, which holds
            // C8 alone.
            if (midi % 12 == 11 || midi == 108) {
                whiteKeys.add(white.toArray(new Note[0]));
                // Group 8 has no black key and adds no empty array. blackKeys therefore ends with
                // 8 entries against 9 in whiteKeys, and its index equals the group number.
                if (!black.isEmpty()) {
                    blackKeys.add(black.toArray(new Note[0]));
                }
                white.clear();
                black.clear();
                group++;
            }
        }
    }

    public ArrayList<Note[]> getWhiteKeys() {
        return whiteKeys;
    }

    public ArrayList<Note[]> getBlackKeys() {
        return blackKeys;
    }
}
