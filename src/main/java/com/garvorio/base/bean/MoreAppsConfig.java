/*
 * Settings for a list of other apps: a download flag, the apps list and four int wait values that
 * start at 0.
 */
package com.garvorio.base.bean;

import java.util.List;

public class MoreAppsConfig {
	public boolean download;
	/**
	 * Null until set; the getter hands back the same list reference.
	 */
	public List<MoreAppInfo> apps;
	/**
	 * The explicit 0 is the same as the int default, so leaving these unset and setting them to 0
	 * look alike.
	 */
	public int waitHw = 0;
	public int waitPp = 0;
	public int waitVv = 0;
	public int waitXm = 0;
	
	public int getWaitHw() {
		return waitHw;
	}

	public int getWaitPp() {
		return waitPp;
	}

	public int getWaitVv() {
		return waitVv;
	}

	public int getWaitXm() {
		return waitXm;
	}

	public void setWaitHw(int waitHw) {
		this.waitHw = waitHw;
	}

	public void setWaitPp(int waitPp) {
		this.waitPp = waitPp;
	}

	public void setWaitVv(int waitVv) {
		this.waitVv = waitVv;
	}

	public void setWaitXm(int waitXm) {
		this.waitXm = waitXm;
	}

	public boolean isDownload() {
		return download;
	}

	public List<MoreAppInfo> getApps() {
		return apps;
	}

	public void setApps(List<MoreAppInfo> apps) {
		this.apps = apps;
	}
	
	public void setDownload(boolean download) {
		this.download = download;
	}
}
