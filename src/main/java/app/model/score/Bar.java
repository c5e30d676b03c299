/*
 * A bar of the score that holds an ordered list of notes and a tick value, with a copy routine
 * that gives the copy its own list of cloned notes.
 */
package app.model.score;

import com.garvorio.base.bean.Identity;

import java.util.ArrayList;
import java.util.List;

public class Bar extends Identity {

    public List<Note> notes;
    public Long tick;

    // Deep copy: every note is cloned into a new list
    @Override
    public Bar clone() {
        Bar bar = new Bar();
        bar.setTick(tick);
        List<Note> copiedNotes;
        if (notes != null) {
            copiedNotes = new ArrayList<>();
            for (Note note : notes) {
                // Note.clone shares the Tone object, so the notes are duplicated but their tones
                // are not.
                copiedNotes.add(note.clone());
            }
        } else {
            // A null note list stays null rather than becoming empty, so the copy keeps that
            // difference.
            copiedNotes = null;
        }
        bar.setNotes(copiedNotes);
        // The copy keeps the original's id, whereas Note.clone does not copy the id.
        bar.setId(id);
        return bar;
    }

    public List<Note> getNotes() {
        return notes;
    }

    public Long getTick() {
        return tick;
    }

    public void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    public void setTick(Long tick) {
        this.tick = tick;
    }

}
