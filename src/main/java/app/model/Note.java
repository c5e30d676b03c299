package app.model;

/**
 * One key of the keyboard: its colour, its group (0 holds A0 to B0, 1 to 7 the octaves C1 to C7
 * start, 8 holds C8) and its index among the keys of that colour in the group.
 */
public class Note {

    public PianoSong.KeyColor keyColor;
    public int group;
    /**
     * Zero-based among keys of the same colour in the group, so the first black key of any group
     * has index 0.
     */
    public int index;
    /**
     * Raw resource id of the key's sample, 0 when getIdentifier found no such resource.
     */
    public int soundResId;

    /**
     * Leaves every field at its default: null colour, group 0, index 0.
     */
    public Note() {
    }

    public Note(PianoSong.KeyColor keyColor, int group, int index, int soundResId) {
        this.keyColor = keyColor;
        this.group = group;
        this.index = index;
        this.soundResId = soundResId;
    }

    public PianoSong.KeyColor getKeyColor() {
        return keyColor;
    }

    public void setKeyColor(PianoSong.KeyColor keyColor) {
        this.keyColor = keyColor;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSoundResId() {
        return soundResId;
    }
}
