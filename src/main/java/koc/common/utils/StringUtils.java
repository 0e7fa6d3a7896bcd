/*
 * Parses integers and JSON objects from arbitrary objects, returning a default instead of
 * throwing.
 */
package koc.common.utils;

import org.json.JSONObject;

public class StringUtils {
	/**
	 * String.valueOf turns null into "null", which fails to parse, so null input yields
	 * defaultValue.
	 */
	public static int parseIntOrDefault(Object obj, int defaultValue) {
		int result = defaultValue;
		try {
			result = Integer.parseInt(String.valueOf(obj));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	public static JSONObject parseJsonObject(Object json) {
		JSONObject result = null;
		try {
			// Skips any prefix before the first "{", so "ok {\"a\":1}" parses as {"a":1}; with no
			// "{" the substring call throws and the method returns null.
			String jsonStr = json.toString().substring(
					json.toString().indexOf("{"));
			jsonStr = jsonStr.replace("\r\n", "\n");
			result = new JSONObject(jsonStr.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Because -1 is the fallback, a genuine "-1" input cannot be told apart from a parse failure.
	 */
	public static int parseInt(Object inputStr) {
		return StringUtils.parseIntOrDefault(inputStr, -1);
	}
}
