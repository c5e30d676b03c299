/*
 * Callbacks fired when the whole app moves to the background or returns from it.
 */
package com.garvorio.base.application;

public interface ApplicationListener {
	public void onAppGotoBackground();
	public void onAppResumeFromBackground();
}
