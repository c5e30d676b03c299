/*
 * Loads a comma-separated word list from an asset and checks text against it by substring match.
 * The asset's bytes are transformed by readAssetsTxt before the text is split. One lazily created
 * instance keeps the list for the rest of the process.
 */
package com.garvorio.base.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public class SensitiveManager {
	public String[] words;
	public Context context;
	public static SensitiveManager instance;

	/**
	 * The context from the first call is the one retained; contexts passed on later calls are
	 * ignored.
	 */
	public static SensitiveManager getInstance(Context context) {
		if (instance == null) {
			instance = new SensitiveManager(context);
		}
		return instance;
	}

	public SensitiveManager(Context context) {
		this.context = context;
		this.words = readAssetsTxt(context, "sensitive.da").split(",");
	}

	/**
	 * Returns the first entry, in file order, that occurs anywhere inside word. Returns null for
	 * null or empty input, or when nothing matches.
	 */
	public String checkWords(String word) {
		if (TextUtils.isEmpty(word))
			return null;
		for (int i = 0; i < words.length; i++) {
			if (word.contains(words[i])) {
				return words[i];
			}
		}
		return null;
	}

	public static String readAssetsTxt(Context context, String fileName) {
		try {
			// Return an AssetManager instance for your application's package
			InputStream is = context.getAssets().open(fileName);

			// The buffer is sized from available(), and only the count bytes actually read are
			// XORed with 8. After that the whole buffer is decoded as UTF-8.
			int size = is.available();

			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			int count = is.read(buffer);
			// 每个字节与 8 异或解码
			for (int i = 0; i < count; i++) {
				buffer[i] = (byte) (buffer[i] ^ 8);
			}
			is.close();

			// Convert the buffer into a string.
			String text = new String(buffer, "utf-8");

			return text;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On IOException this fixed message is returned in place of the file content.
		return "读取错误，请检查文件名";
	}

}
