package app.sound;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * A song as plain UTF-8 text: the title on the first line, a subtitle on the second, then one note
 * a line as "time keyType group index" (time in ms from the start, key type 0 black and 1 white).
 */
public class SongFile {

    /**
     * Returns {title, subtitle, List of SongEntry}.
     */
    public static Object[] read(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        // Title and subtitle are null when the stream ends before them; entries is then empty.
        String title = reader.readLine();
        String subtitle = reader.readLine();
        List<SongEntry> entries = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            // The trim keeps leading spaces from producing an empty first field.
            String[] parts = line.trim().split("\\s+");
            // Blank lines and lines without exactly four fields are skipped. A four-field line
            // with a non-number throws NumberFormatException out of read.
            if (parts.length == 4) {
                entries.add(new SongEntry(Long.parseLong(parts[0]), Integer.parseInt(parts[1]),
                        Integer.parseInt(parts[2]), Integer.parseInt(parts[3])));
            }
        }
        // Closing the reader also closes the caller's inputStream.
        reader.close();
        return new Object[]{title, subtitle, entries};
    }

    public static class SongEntry {
        public long time;
        public int keyType;
        public int group;
        public int index;

        public SongEntry(long time, int keyType, int group, int index) {
            this.time = time;
            this.keyType = keyType;
            this.group = group;
            this.index = index;
        }

        public long getTime() {
            return time;
        }

        public int getKeyType() {
            return keyType;
        }

        public int getGroup() {
            return group;
        }

        public int getIndex() {
            return index;
        }
    }
}
