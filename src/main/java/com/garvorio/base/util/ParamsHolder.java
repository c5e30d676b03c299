package com.garvorio.base.util;

/**
 * Run-time switches shared by the base library.
 */
public class ParamsHolder {
	/**
	 * True keeps every ad off.
	 */
	public static boolean isAdvClose;
}
