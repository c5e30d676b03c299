package device.output;

import android.content.Context;
import android.media.midi.MidiReceiver;
import android.util.Log;

/**
 * Where key presses sound: output mode 0 plays the app's own samples; any other mode sends MIDI
 * note numbers to the receiver of an external MIDI device.
 */
public class SoundSettings {

    public static SoundSettings instance;
    public int outputMode = 0;
    public MidiReceiver receiver;

    /**
     * The context is not used; synchronized keeps two first callers from creating two instances.
     */
    public static synchronized SoundSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SoundSettings();
        }
        return instance;
    }

    public int getOutputMode() {
        return outputMode;
    }

    /**
     * Sends a note-on for the MIDI note number to the external device, when one is connected.
     */
    public void playNote(int noteNumber) {
        // Without a receiver the note is only logged and dropped.
        if (receiver == null) {
            Log.e("SoundSettings", "no MIDI output for note " + noteNumber);
            return;
        }
        try {
            // A three-byte note-on, status 0x90 (channel 1) with velocity 100; only note-ons are
            // sent here, never note-offs.
            receiver.send(new byte[]{(byte) 0x90, (byte) noteNumber, 100}, 0, 3);
        } catch (Exception e) {
            Log.e("SoundSettings", "MIDI send failed", e);
        }
    }
}
