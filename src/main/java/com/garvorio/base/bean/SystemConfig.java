package com.garvorio.base.bean;

/**
 * A named server setting; the value is often JSON text (ad config, more apps).
 */
public class SystemConfig {
	public String name;
	/**
	 * Kept as raw text; callers parse it when it holds JSON.
	 */
	public String value;

	public String getValue() {
		return value;
	}
}
