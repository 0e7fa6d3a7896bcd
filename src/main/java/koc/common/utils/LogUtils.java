/*
 * Writes Android log lines prefixed with the caller's thread id, file and line number. Both
 * logLevel and enabled are static, so changing them affects every instance; tag is per instance.
 */
package koc.common.utils;

import android.util.Log;

public class LogUtils {

	public static int logLevel = Log.VERBOSE;
	public static boolean enabled = true;
	private String tag = "KOC.CommonLog";

	/**
	 * Walks the current stack and takes the first frame that is not native, not in Thread and not
	 * in this class, which is the code that called error or debug; returns null if no such frame
	 * exists.
	 */
	private String getCallerInfo() {

		String fullClassName = null;
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		if (elements != null) {
			for (StackTraceElement e : elements) {
				if (!e.isNativeMethod() &&
						!e.getClassName().equals(Thread.class.getName()) &&
						!e.getClassName().equals(this.getClass().getName())) {
					fullClassName = "[" + Thread.currentThread().getId() + ": "
							+ e.getFileName() + ":" + e.getLineNumber() + "]";
					break;
				}
			}
		}

		return fullClassName;
	}

	public void error(Object msgText) {
		if(logLevel <= Log.ERROR){
			String caller = this.getCallerInfo();
			if (caller == null)
				caller = msgText.toString();
			else
				caller += " - " + msgText;
			Log.e(tag, caller);
		}
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * The IfEnabled variants check the shared enabled switch first, then the level test in error
	 * or debug.
	 */
	public void errorIfEnabled(Object msgText) {
		if (enabled)
			this.error(msgText);
	}

	public void debug(Object msgText) {
		if(logLevel <= Log.DEBUG){
			String caller = this.getCallerInfo();
			if (caller == null)
				caller = msgText.toString();
			else
				caller += " - " + msgText;
			Log.d(tag, caller);
		}
	}

	public void debugIfEnabled(Object msgText) {
		if (enabled)
			this.debug(msgText);
	}

}
