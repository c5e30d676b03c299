/*
 * Holds the single integer id for the sheet menu resource.
 */
package app.res;

public final class MenuRes {
    public static final int sheet_menu = 2131623936;
}
