/*
 * A named chord that can be switched on or off and is built from a list of tones, kept in plain
 * public fields.
 */
package app.model.score;

import com.garvorio.base.bean.Identity;

import java.util.List;

public class Chord extends Identity {
    public String name;
    /**
     * setTones stores the caller's list itself without copying it.
     */
    public List<Tone> tones;
    /**
     * Defaults to false, so a new chord stays disabled until setEnabled(true) is called.
     */
    public boolean enabled;

    public List<Tone> getTones() {
        return tones;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTones(List<Tone> tones) {
        this.tones = tones;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Does nothing; the size is not stored
    public void setSize(int size) {
    }

}
