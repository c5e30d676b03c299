/*
 * Wraps a single Long time value for serialization.
 */
package com.garvorio.base.bean;

import java.io.Serializable;

public class ServerTimeEntity implements Serializable {
	/**
	 * Null until set, so unbox it only after a null check.
	 */
	public Long time;

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}
}
