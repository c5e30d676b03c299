/*
 * Extends Identity with a platform string and a version number, both exposed as public fields and
 * through accessors.
 */
package com.garvorio.base.bean;

public class FunctionSwitch extends Identity {
	public String platform;
	/**
	 * A Long object, so it is null when no version was set.
	 */
	public Long version;
	public String getPlatform() {
		return platform;
	}
	public Long getVersion() {
		return version;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public void setVersion(Long version) {
		this.version = version;
	}
	
}
