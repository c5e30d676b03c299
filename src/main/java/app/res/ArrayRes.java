/*
 * Integer ids for array resources, stored in pairs in which each _entries constant is followed by
 * its matching _values constant, with consecutive values from 2130903040 to 2130903047.
 */
package app.res;

public final class ArrayRes {
    public static final int combine_interval_entries = 2130903040;

    public static final int combine_interval_values = 2130903041;

    public static final int key_signature_entries = 2130903042;

    public static final int key_signature_values = 2130903043;

    public static final int show_note_letter_entries = 2130903044;

    public static final int show_note_letter_values = 2130903045;

    public static final int transpose_entries = 2130903046;

    public static final int transpose_values = 2130903047;
}
