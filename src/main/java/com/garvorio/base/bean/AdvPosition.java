/*
 * Describes one advertising position, carrying its open and close lists, a channel, an ad id, a
 * rate, a set of int wait values and a popup flag. It is Serializable, so it can be passed or
 * stored as a whole. Fields are public and also have plain getters and setters that do no
 * checking.
 */
package com.garvorio.base.bean;

import java.io.Serializable;
import java.util.List;

public class AdvPosition implements Serializable {
	/**
	 * The lists are stored by reference, and they serialize with this object only if the list
	 * implementation itself is Serializable.
	 */
	public List<String> close;
	public List<String> open;
	/**
	 * Channel and rate are Integer rather than int, so they stay null when absent and must be
	 * null-checked before unboxing.
	 */
	public Integer channel;
	public String adId;
	
	public Integer rate;
	
	/**
	 * Unlike channel and rate, these are primitives and read as 0 when never set.
	 */
	public int waitBd;
	public int waitRy;
	public int waitVv;
	public int waitHw;
	public int waitXm;
	public int waitTx;
	public int waitPp;
	public int waitSl;
	
	/**
	 * A Boolean object, so it has three states: null when never set, true or false.
	 */
	public Boolean popWindown;
	
	public List<String> getClose() {
		return close;
	}
	public void setClose(List<String> close) {
		this.close = close;
	}
	public List<String> getOpen() {
		return open;
	}
	public void setOpen(List<String> open) {
		this.open = open;
	}
	public Integer getChannel() {
		return channel;
	}
	public void setChannel(Integer channel) {
		this.channel = channel;
	}
	public String getAdId() {
		return adId;
	}
	public void setAdId(String adId) {
		this.adId = adId;
	}
	public Integer getRate() {
		return rate;
	}
	public void setRate(Integer rate) {
		this.rate = rate;
	}
	public int getWaitBd() {
		return waitBd;
	}
	public void setWaitBd(int waitBd) {
		this.waitBd = waitBd;
	}
	public int getWaitRy() {
		return waitRy;
	}
	public void setWaitRy(int waitRy) {
		this.waitRy = waitRy;
	}
	public int getWaitVv() {
		return waitVv;
	}
	public void setWaitVv(int waitVv) {
		this.waitVv = waitVv;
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
	public int getWaitSl() {
		return waitSl;
	}
	public void setWaitSl(int waitSl) {
		this.waitSl = waitSl;
	}
	public Boolean getPopWindown() {
		return popWindown;
	}
	public void setPopWindown(Boolean popWindown) {
		this.popWindown = popWindown;
	}	
}
