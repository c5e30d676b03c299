/*
 * A plain holder of five public string fields, each read through its own getter.
 */
package com.garvorio.base.bean;

/**
 * One app of the more-apps config.
 */
public class MoreAppInfo {
	public String name;
	public String pkg;
	public String icon;
	public String desc;
	public String apk;

	public String getName() {
		return name;
	}

	public String getPkg() {
		return pkg;
	}

	public String getIcon() {
		return icon;
	}

	public String getDesc() {
		return desc;
	}

	public String getApk() {
		return apk;
	}
}
