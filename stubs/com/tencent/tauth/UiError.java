package com.tencent.tauth;

/**
 * Stand-in for UiError of the QQ connect SDK (com.tencent.tauth), which no registry here serves.
 */
public class UiError {

	public int errorCode;

	public String errorMessage;

	public String errorDetail;

	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}
}
