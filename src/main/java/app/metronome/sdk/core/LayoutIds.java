package app.metronome.sdk.core;

/**
 * Layout resource ids. Each value must equal the id that the packaged resource table gives the
 * layout of the same name (res/values/public.xml pins it), or inflating loads another layout.
 */
public final class LayoutIds {

    /**
     * Paired with public.xml; change both together or inflation loads another layout.
     */
    public static final int metro_beat_info = 2131558500;

    public static final int metro_metronome_view = 2131558505;
}
