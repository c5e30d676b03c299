package com.garvorio.base.util;

/**
 * Turns a number into the short token that the requests send along with it.
 */
public class IdEncryptUtil {
	private static final long KEY = 0x5A3C96E1L;
	private static final long FACTOR = 7919L;

	public static String encrypt(long id) {
		// Base 36 keeps it short; a negative result starts with '-'.
		return Long.toString((id * FACTOR) ^ KEY, 36);
	}
}
