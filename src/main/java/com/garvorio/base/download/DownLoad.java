/*
 * Describes a download by its source URL string and local path.
 */
package com.garvorio.base.download;

public interface DownLoad {

	public String getUrlStr();

	public String getLoaclPath();

}
