package com.garvorio.base.api;

/**
 * The error body the server sends with a failed request.
 */
public class ErrorCode {
	/**
	 * code has no getter; callers read the public field.
	 */
	public int code;
	public String message;

	public String getMessage() {
		return message;
	}
}
