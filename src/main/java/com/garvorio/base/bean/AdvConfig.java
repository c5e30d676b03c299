/*
 * Holds advertising settings as a plain data object with no logic of its own. Each setting is a
 * public field with a matching getter and setter, so a write through either path is seen by the
 * other. The ads map groups AdvPosition lists under string keys; the rest are int, boolean and
 * String settings. Nothing is validated, defaulted or copied: a field that was never set holds the
 * Java default of 0, false or null.
 */
package com.garvorio.base.bean;

import java.util.List;
import java.util.Map;

public class AdvConfig {
	public int backToFrontAdvTime;
	/**
	 * Null until set; getAds and setAds pass the same map and list references through, so changes
	 * made by a caller show up in this object.
	 */
	public Map<String, List<AdvPosition>> ads;
	public boolean bu;
	public boolean bannerClose;
	public int waitTx;
	public int waitPp;
	public int waitVv;
	/**
	 * The wait, itv and cf groups are all plain ints with no range checks; any value, negative
	 * ones included, is stored as given.
	 */
	public int waitBd;
	public int waitHw;
	public int waitXm;
	public int waitRy;
	/**
	 * The two String fields stay null when never set, unlike the int fields, which read as 0.
	 */
	public String gdt;
	public String csj;
	public int interval;
	public int rewardFree;
	public int waitSl;
	public int itvHw;
	public int itvVv;
	public int itvXm;
	public int itvPp;
	public int itvRy;
	public int cfHw;
	public int cfVv;
	public int cfXm;
	public int cfPp;
	public int cfSl;
	
	
	
	public int getCfHw() {
		return cfHw;
	}
	public void setCfHw(int cfHw) {
		this.cfHw = cfHw;
	}
	public int getCfVv() {
		return cfVv;
	}
	public void setCfVv(int cfVv) {
		this.cfVv = cfVv;
	}
	public int getCfXm() {
		return cfXm;
	}
	public void setCfXm(int cfXm) {
		this.cfXm = cfXm;
	}
	public int getCfPp() {
		return cfPp;
	}
	public void setCfPp(int cfPp) {
		this.cfPp = cfPp;
	}
	public int getCfSl() {
		return cfSl;
	}
	public void setCfSl(int cfSl) {
		this.cfSl = cfSl;
	}
	public int getItvHw() {
		return itvHw;
	}
	public void setItvHw(int itvHw) {
		this.itvHw = itvHw;
	}
	public int getItvVv() {
		return itvVv;
	}
	public void setItvVv(int itvVv) {
		this.itvVv = itvVv;
	}
	public int getItvXm() {
		return itvXm;
	}
	public void setItvXm(int itvXm) {
		this.itvXm = itvXm;
	}
	public int getItvPp() {
		return itvPp;
	}
	public void setItvPp(int itvPp) {
		this.itvPp = itvPp;
	}
	public int getItvRy() {
		return itvRy;
	}
	public void setItvRy(int itvRy) {
		this.itvRy = itvRy;
	}
	public int getInterval() {
		return interval;
	}
	public void setInterval(int interval) {
		this.interval = interval;
	}
	public int getRewardFree() {
		return rewardFree;
	}
	public void setRewardFree(int rewardFree) {
		this.rewardFree = rewardFree;
	}
	public int getWaitSl() {
		return waitSl;
	}
	public void setWaitSl(int waitSl) {
		this.waitSl = waitSl;
	}
	public String getGdt() {
		return gdt;
	}
	public void setGdt(String gdt) {
		this.gdt = gdt;
	}
	public String getCsj() {
		return csj;
	}
	public void setCsj(String csj) {
		this.csj = csj;
	}
	public int getWaitTx() {
		return waitTx;
	}
	public void setWaitTx(int waitTx) {
		this.waitTx = waitTx;
	}
	public int getWaitPp() {
		return waitPp;
	}
	public void setWaitPp(int waitPp) {
		this.waitPp = waitPp;
	}
	public int getWaitVv() {
		return waitVv;
	}
	public void setWaitVv(int waitVv) {
		this.waitVv = waitVv;
	}
	public int getWaitBd() {
		return waitBd;
	}
	public void setWaitBd(int waitBd) {
		this.waitBd = waitBd;
	}
	public int getWaitHw() {
		return waitHw;
	}
	public void setWaitHw(int waitHw) {
		this.waitHw = waitHw;
	}
	public int getWaitXm() {
		return waitXm;
	}
	public void setWaitXm(int waitXm) {
		this.waitXm = waitXm;
	}
	public int getWaitRy() {
		return waitRy;
	}
	public void setWaitRy(int waitRy) {
		this.waitRy = waitRy;
	}
	public int getBackToFrontAdvTime() {
		return backToFrontAdvTime;
	}
	public void setBackToFrontAdvTime(int backToFrontAdvTime) {
		this.backToFrontAdvTime = backToFrontAdvTime;
	}
	/**
	 * Returns the stored map itself rather than a copy.
	 */
	public Map<String, List<AdvPosition>> getAds() {
		return ads;
	}
	public void setAds(Map<String, List<AdvPosition>> ads) {
		this.ads = ads;
	}
	public boolean isBu() {
		return bu;
	}
	public void setBu(boolean bu) {
		this.bu = bu;
	}
	public boolean isBannerClose() {
		return bannerClose;
	}
	public void setBannerClose(boolean bannerClose) {
		this.bannerClose = bannerClose;
	}	
}
