package app.res;

/**
 * Layout resource ids. Each value must equal the id that the packaged resource table gives the
 * layout of the same name (res/values/public.xml pins it), or inflating loads another layout.
 */
public final class LayoutRes {

    /**
     * Each constant matches a pinned entry in public.xml. Renaming or renumbering one side alone
     * makes inflation load a different layout.
     */
    public static final int activity_metronome = 2131558496;

    public static final int dialog_single_select = 2131558497;

    public static final int fragment_metronome = 2131558498;

    public static final int instrument_dialog = 2131558499;

    public static final int piano_list_dialog_keylabel_item = 2131558511;

    public static final int piano_list_dialog_playmode_item = 2131558512;

    public static final int pianosdk_dialog_item = 2131558513;

    public static final int pianosdk_record_item = 2131558514;

    public static final int record_dialog = 2131558515;

    public static final int record_rename_dialog = 2131558516;

    public static final int song_player_controller = 2131558517;
}
