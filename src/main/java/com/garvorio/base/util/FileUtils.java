package com.garvorio.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	public static boolean isFileExists(String path) {
		return path != null && new File(path).exists();
	}

	public static long getFileLength(String path) {
		// File.length() is also 0 for a missing file, so 0 does not tell missing from empty.
		return path == null ? 0 : new File(path).length();
	}

	public static void mkdirIfnotExists(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			// Also creates missing parent folders. The result is ignored, so a failure shows only
			// when the folder is used.
			dir.mkdirs();
		}
	}

	/**
	 * The part after the last dot of the last path segment, without any query; "" when none.
	 */
	public static String getExtension(String path) {
		if (path == null) {
			return "";
		}
		// Cut the query first, or a dot inside it would count: "a/b.apk?v=1.2" gives "apk", not
		// "2".
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	public static boolean delFile(String path) {
		File file = new File(path);
		// False for folders and missing files; use delFolder for a folder.
		return file.isFile() && file.delete();
	}

	/**
	 * Deletes the folder with everything in it.
	 */
	public static void delFolder(String path) {
		delete(new File(path));
	}

	/**
	 * Children go first, since File.delete fails on a non-empty folder. listFiles is null for a
	 * plain file, so a file path is deleted too.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/**
	 * Writes each byte of src xor key to dest; running it again on dest gives src back.
	 */
	public static void encriptAndDecryptFile(String src, String dest, byte key) throws Exception {
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dest);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				for (int i = 0; i < len; i++) {
					// Xor with the same key twice restores each byte, so one method serves both
					// ways.
					buffer[i] ^= key;
				}
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
