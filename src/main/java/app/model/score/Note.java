/*
 * A single note with the tone it sounds and its volume, plus a clone that copies both.
 */
package app.model.score;

import com.garvorio.base.bean.Identity;

public class Note extends Identity {

    /**
     * Starts at 1f for a new note; setVolume accepts any float without a range check.
     */
    public float volume = 1f;
    public Tone tone;

    @Override
    public Note clone() {
        Note note = new Note();
        // The tone is shared rather than copied, and the id is not carried over to the new note.
        note.setTone(tone);
        note.setVolume(volume);
        return note;
    }

    public Tone getTone() {
        return tone;
    }

    public float getVolume() {
        return volume;
    }

    public void setTone(Tone tone) {
        this.tone = tone;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    // Does nothing; the duration is not stored
    public void setDuration(long duration) {
    }

}
