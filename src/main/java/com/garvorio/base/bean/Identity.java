package com.garvorio.base.bean;

/**
 * Base of the beans that carry a server or local id.
 */
public class Identity {
	/**
	 * Boxed, so it is null until an id is set.
	 */
	public Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
