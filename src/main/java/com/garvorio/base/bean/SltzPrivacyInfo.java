/*
 * Holds five text fields of a privacy entry: title, content, purpose, scene and detail. It can be
 * built empty and filled through setters, or built in one step.
 */
package com.garvorio.base.bean;

import java.io.Serializable;

public class SltzPrivacyInfo implements Serializable {
	public String title;
	public String content;
	public String purpose;
	public String scene;
	public String detail;
	
	/**
	 * Leaves every field null.
	 */
	public SltzPrivacyInfo() {
		
	}
	
	public String getContent() {
		return content;
	}
	public String getDetail() {
		return detail;
	}
	public String getPurpose() {
		return purpose;
	}
	public String getScene() {
		return scene;
	}
	public String getTitle() {
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	public void setScene(String scene) {
		this.scene = scene;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * All five parameters are Strings, so passing them in the wrong order still compiles; the
	 * order is title, content, purpose, scene, detail.
	 */
	public SltzPrivacyInfo(String title, String content, String purpose, String scene, String detail) {
		this.title = title;
		this.content = content;
		this.purpose = purpose;
		this.scene = scene;
		this.detail = detail;
	}
	
}
