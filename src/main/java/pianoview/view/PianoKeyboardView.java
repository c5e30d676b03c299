/*
 * Draws a sliding window of piano keys and turns touches into Note objects. setPianoSong fills
 * whiteNotes and blackNotes from the song's key groups and works out which white key each black
 * key follows. onDraw and keyAt both place black keys from that table, so drawing and hit testing
 * agree. A touch or showKey lights a key for 300 ms through the pressed arrays, and touched keys
 * are reported to listener. setPianoSong must run before drawing; until then the table is all zero
 * and the note arrays hold nulls.
 */
package pianoview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.model.Note;
import app.model.PianoSong;

import java.util.ArrayList;

/**
 * Draws a window of the 88 keys (visibleWhite white keys from firstWhite) with their labels and
 * reports each touched key. Keys are numbered by position: white 0 to 51, black 0 to 35.
 */
public class PianoKeyboardView extends View {

    public interface OnKeyPressListener {
        void onKeyPressed(Note note);
    }

    /**
     * Values for labelType; setLabelType stores any int, and labelOf draws nothing for any value
     * other than the first three.
     */
    public static final int LABEL_NAME = 0, LABEL_NUMBER = 1, LABEL_SOLFEGE = 2, LABEL_NONE = 3;
    public static final String[] NAMES = {"C", "D", "E", "F", "G", "A", "B"};
    public static final String[] SOLFEGE = {"do", "re", "mi", "fa", "sol", "la", "si"};
    /**
     * Fraction of the view height covered by black keys, shared by onDraw and keyAt so that
     * touches above it can hit a black key.
     */
    public static final float BLACK_HEIGHT = 0.6f;

    public Note[] whiteNotes = new Note[52];
    public Note[] blackNotes = new Note[36];
    // The white key position each black key follows.
    public int[] blackAfterWhite = new int[36];
    public boolean[] pressedWhite = new boolean[52];
    public boolean[] pressedBlack = new boolean[36];
    // C4 is at white position 23.
    public int firstWhite = 23;
    /**
     * Number of white keys across the width; a key's width is the view width divided by this.
     */
    public int visibleWhite = 14;
    public int labelType = LABEL_NAME;
    public OnKeyPressListener listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PianoKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPianoSong(PianoSong song) {
        flatten(song.getWhiteKeys(), whiteNotes);
        flatten(song.getBlackKeys(), blackNotes);
        int white = -1, black = 0;
        // Walks the 88 MIDI notes from 21 (A0) to 108 (C8). white counts the white keys seen so
        // far, so each black key records the index of the white key just before it. If 22 is
        // marked black, A0 at 21 makes white 0 and 22 records 0.
        for (int midi = 21; midi <= 108; midi++) {
            if (PianoSong.BLACK_IN_OCTAVE[midi % 12]) {
                blackAfterWhite[black++] = white;
            } else {
                white++;
            }
        }
        invalidate();
    }

    /**
     * Copies the groups in order into out; the total must not exceed out's length (52 or 36), or
     * the copy throws ArrayIndexOutOfBoundsException.
     */
    public static void flatten(ArrayList<Note[]> groups, Note[] out) {
        int i = 0;
        for (Note[] group : groups) {
            for (Note note : group) {
                out[i++] = note;
            }
        }
    }

    /**
     * The position of a key among the keys of its colour, the order in which SoundPlayer keeps them.
     */
    public static int positionOf(Note note) {
        if (note.getKeyColor() == PianoSong.KeyColor.WHITE) {
            // Later groups hold seven whites or five blacks each. White group 0 has 2 keys, so
            // group 4 index 0 gives 2 + 3 * 7 + 0 = 23, matching firstWhite's C4; black group 0
            // has 1 key, so black group 1 index 0 gives 1.
            return note.getGroup() == 0 ? note.getIndex() : 2 + (note.getGroup() - 1) * 7 + note.getIndex();
        }
        return note.getGroup() == 0 ? note.getIndex() : 1 + (note.getGroup() - 1) * 5 + note.getIndex();
    }

    public void setFirstWhite(int first) {
        // Keeps the window inside the 52 white keys: with 14 visible, any value ends up between 0
        // and 38.
        firstWhite = Math.max(0, Math.min(52 - visibleWhite, first));
        invalidate();
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
        invalidate();
    }

    /**
     * The label drawn on a white key: C4, 1 or do style, or null for none.
     */
    public String labelOf(Note note) {
        // Group 0 holds A0 and B0, so its index 0 is the sixth note name.
        int name = note.getGroup() == 0 ? note.getIndex() + 5 : note.getIndex();
        // In LABEL_NAME the group number serves as the octave, so group 4 index 0 reads C4;
        // LABEL_NUMBER counts 1 to 7 within the octave.
        switch (labelType) {
            case LABEL_NAME:
                return NAMES[name] + note.getGroup();
            case LABEL_NUMBER:
                return String.valueOf(name + 1);
            case LABEL_SOLFEGE:
                return SOLFEGE[name];
            default:
                return null;
        }
    }

    /**
     * Lights the key of a played note for a moment, moving the window to it when it is outside.
     */
    public void showKey(Note note) {
        boolean white = note.getKeyColor() == PianoSong.KeyColor.WHITE;
        int pos = positionOf(note);
        // A black key is placed by the white key before it, so the window moves to that white key.
        int whitePos = white ? pos : blackAfterWhite[pos];
        if (whitePos < firstWhite || whitePos >= firstWhite + visibleWhite) {
            // Centres the key where it can: white 50 with 14 visible asks for 43, which
            // setFirstWhite clamps to 38.
            setFirstWhite(whitePos - visibleWhite / 2);
        }
        flash(white, pos);
    }

    public void flash(final boolean white, final int pos) {
        setPressed(white, pos, true);
        // Each flash schedules its own release, so a key pressed twice within 300 ms is let go by
        // the first timer.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setPressed(white, pos, false);
            }
        }, 300);
    }

    public void setPressed(boolean white, int pos, boolean pressed) {
        (white ? pressedWhite : pressedBlack)[pos] = pressed;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float keyWidth = getWidth() / (float) visibleWhite;
        float height = getHeight();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(keyWidth / 3);
        // Stops at key 51 in case the window reaches past the end.
        for (int i = 0; i < visibleWhite && firstWhite + i < 52; i++) {
            int pos = firstWhite + i;
            paint.setColor(pressedWhite[pos] ? Color.rgb(255, 204, 128) : Color.WHITE);
            canvas.drawRect(i * keyWidth, 0, (i + 1) * keyWidth, height, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(i * keyWidth, 0, i * keyWidth, height, paint);
            String label = whiteNotes[pos] == null ? null : labelOf(whiteNotes[pos]);
            if (label != null) {
                canvas.drawText(label, (i + 0.5f) * keyWidth, height - keyWidth / 4, paint);
            }
        }
        for (int j = 0; j < 36; j++) {
            // A black key is centred on the edge after the white key it follows: one following
            // white 23, with firstWhite 23, sits one key width from the left.
            float center = (blackAfterWhite[j] - firstWhite + 1) * keyWidth;
            // A key whose centre is at or beyond either edge is skipped, so a black key cut in
            // half at the boundary is not drawn.
            if (center > 0 && center < getWidth()) {
                paint.setColor(pressedBlack[j] ? Color.rgb(230, 81, 0) : Color.BLACK);
                canvas.drawRect(center - keyWidth * 0.3f, 0, center + keyWidth * 0.3f, height * BLACK_HEIGHT, paint);
            }
        }
    }

    /**
     * The key under a point: a black key where one covers it, else the white key.
     */
    public Note keyAt(float x, float y) {
        float keyWidth = getWidth() / (float) visibleWhite;
        // Black keys are tested first, and only within their height band, because they lie on top
        // of the white keys.
        if (y < getHeight() * BLACK_HEIGHT) {
            for (int j = 0; j < 36; j++) {
                float center = (blackAfterWhite[j] - firstWhite + 1) * keyWidth;
                if (Math.abs(x - center) < keyWidth * 0.3f) {
                    return blackNotes[j];
                }
            }
        }
        // The cast truncates toward zero, so a touch just left of the view still maps to the first
        // visible key.
        int pos = firstWhite + (int) (x / keyWidth);
        return pos >= 0 && pos < 52 ? whiteNotes[pos] : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only the first touch and each added pointer count; moves and releases are ignored, so
        // sliding across keys plays nothing new.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            int i = event.getActionIndex();
            Note note = keyAt(event.getX(i), event.getY(i));
            if (note != null) {
                flash(note.getKeyColor() == PianoSong.KeyColor.WHITE, positionOf(note));
                if (listener != null) {
                    listener.onKeyPressed(note);
                }
            }
        }
        // Returns true for every event so that later pointers keep coming to this view.
        return true;
    }
}
