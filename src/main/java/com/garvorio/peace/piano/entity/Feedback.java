/*
 * Request body for the feedback call, adding free-text content, an app version string and an
 * optional file id to what Identity carries. fileId is a boxed Long, so it can be left null, and
 * Gson leaves null fields out of the JSON by default.
 */
package com.garvorio.peace.piano.entity;

import com.garvorio.base.bean.Identity;

/**
 * 反馈
 * 
 */
public class Feedback extends Identity {
	public String content;
	public String appVersion;
	public Long fileId;
	
	public String getAppVersion() {
		return appVersion;
	}
	public String getContent() {
		return content;
	}
	public Long getFileId() {
		return fileId;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFileId(Long fileId) {
		this.fileId = fileId;
	}
}
