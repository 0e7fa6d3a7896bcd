package com.tencent.tauth;

/**
 * Stand-in for IUiListener of the QQ connect SDK (com.tencent.tauth), which no registry here serves.
 */
public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
