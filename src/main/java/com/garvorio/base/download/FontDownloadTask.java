/*
 * Font download task carrying one byte, which DownloadHelper passes to
 * FileUtils.encriptAndDecryptFile after each file is written. That byte is not stored in
 * preferences.
 */
package com.garvorio.base.download;

import java.util.List;

public class FontDownloadTask extends DownLoadTask {

	/**
	 * 加密字节
	 */
	public byte encryptPassword;

	public FontDownloadTask(String id, String type, String saveDir, List<String> urlStrList, String shareInfo, byte encryptPassword) {
		super(id, type, saveDir, urlStrList, shareInfo);
		this.encryptPassword = encryptPassword;
	}

	public byte getEncryptPassword() {
		return encryptPassword;
	}

}
