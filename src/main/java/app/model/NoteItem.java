package app.model;

/**
 * A note of a song: the key and the time in milliseconds from the song's start.
 */
public class NoteItem extends Note {

    /**
     * Milliseconds from the song's start; the key itself comes from Note's fields.
     */
    public long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
