package app.listener;

/**
 * Load events of SoundPlayer, delivered on the main thread.
 */
public interface PlayerListener {

    /**
     * Called first for each load, before any progress is reported.
     */
    void onLoadStart();

    /**
     * Boxed Integer, so an implementation must allow for a null value.
     */
    void onLoadProgress(Integer progress);

    void onLoadFinished();

    void onLoadError(Exception e);
}
