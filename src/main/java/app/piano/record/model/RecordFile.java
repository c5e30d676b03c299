package app.piano.record.model;

/**
 * A recording in the recordings directory: the directory, the full path and the file name.
 */
public class RecordFile {

    /**
     * Only path and name have setters; directory keeps the value given to the constructor.
     */
    public String directory;
    public String path;
    public String name;

    public RecordFile(String directory, String path, String name) {
        this.directory = directory;
        this.path = path;
        this.name = name;
    }

    public String getDirectory() {
        return directory;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
