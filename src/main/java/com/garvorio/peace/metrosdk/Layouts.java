package com.garvorio.peace.metrosdk;

/**
 * Layout resource ids. Each value must equal the id that the packaged resource table gives the
 * layout of the same name (res/values/public.xml pins it), or inflating loads another layout.
 */
public final class Layouts {

    /**
     * These are compile-time constants inlined where used, so code that uses them must be rebuilt
     * when an id changes.
     */
    public static final int metro_beat_setting = 2131558501;

    public static final int metro_beat_setting_note_item = 2131558502;

    public static final int metro_list_dialog_item = 2131558503;

    public static final int metro_listdialog = 2131558504;

    public static final int metro_rhythm_setting = 2131558506;

    public static final int metro_rhythm_setting_item = 2131558507;

    public static final int metro_sound_item = 2131558508;

    public static final int metro_sound_setting = 2131558509;

    public static final int metro_sound_setting_list_item = 2131558510;
}
