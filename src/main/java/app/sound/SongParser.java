/*
 * Turns a song stream into note items: parseSong reads it through SongFile, takes element 2 of the
 * result as the entry list and hands it to toNoteItems, which copies each entry's key type, group,
 * index and time into a NoteItem.
 */
package app.sound;

import android.util.Log;

import app.model.NoteItem;
import app.model.PianoSong;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SongParser {

    /**
     * 解析歌曲
     */
    public static ArrayList<NoteItem> parseSong(InputStream inputStream) {
        try {
            // Any read or cast failure is logged and null is returned instead of a list.
            return toNoteItems((List<SongFile.SongEntry>) SongFile.read(inputStream)[2]);
        } catch (Exception e) {
            Log.e("TAG", "parseSong", e);
        }
        return null;
    }

    public static ArrayList<NoteItem> toNoteItems(List<SongFile.SongEntry> entries) {
        // Null or empty input gives null, not an empty list; null entries are skipped.
        if (entries != null && entries.size() > 0) {
            ArrayList<NoteItem> noteItems = new ArrayList<>();
            for (SongFile.SongEntry entry : entries) {
                if (entry != null) {
                    NoteItem item = new NoteItem();
                    // Key type 0 is black and 1 is white; any other value leaves setKeyColor
                    // uncalled.
                    if (entry.getKeyType() == 0) {
                        item.setKeyColor(PianoSong.KeyColor.BLACK);
                    } else if (entry.getKeyType() == 1) {
                        item.setKeyColor(PianoSong.KeyColor.WHITE);
                    }
                    item.setGroup(entry.getGroup());
                    item.setIndex(entry.getIndex());
                    item.setTime(entry.getTime());
                    noteItems.add(item);
                }
            }
            return noteItems;
        }
        return null;
    }
}
