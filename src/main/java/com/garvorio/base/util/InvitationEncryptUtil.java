package com.garvorio.base.util;

import android.util.Base64;

/**
 * Keeps a stored number from being edited by hand: the digits are xor-ed with a key and Base64
 * encoded; decrypt gives the digits back.
 */
public class InvitationEncryptUtil {
	private static final byte[] KEY = {0x35, 0x71, 0x2C, 0x5E, 0x1B, 0x66, 0x47};

	public static String encrypt(long value) {
		// Uses the default charset, but digits and '-' are single ASCII bytes in the common ones.
		byte[] data = String.valueOf(value).getBytes();
		return Base64.encodeToString(xor(data), Base64.NO_WRAP);
	}

	/**
	 * Throws IllegalArgumentException for text that is not Base64.
	 */
	public static String decrypt(String text) {
		return new String(xor(Base64.decode(text, Base64.NO_WRAP)));
	}

	private static byte[] xor(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			// Works in place, with the key repeating every 7 bytes; xor is its own inverse, so
			// decrypt reuses it.
			data[i] ^= KEY[i % KEY.length];
		}
		return data;
	}
}
