package com.garvorio.peace.metrosdk;

/**
 * Style resource ids; each value must equal the id that the packaged resource table gives the
 * style of the same name (res/values/public.xml pins it).
 */
public final class Styles {

    /**
     * Inlined into callers at compile time, like the layout ids.
     */
    public static final int Theme_Dialog_From_Bottom = 2131951872;
}
