package koc.common.utils;

/**
 * logger 工厂，用于输出log
 * 
 * 
 */
public class LogFactory {

	private static LogUtils logger = null;

	/**
	 * 获取 logger实例
	 * 
	 * @return 返回实例
	 */
	public static LogUtils getLogger() {
		// All callers share one logger instance.
		if (logger == null) {
			logger = new LogUtils();
		}
		// The tag is reset on every call, so a caller's setTag lasts only until the next
		// getLogger.
		logger.setTag("KOC.CommonLog");
		return logger;
	}

}
