/*
 * Process-wide static fields that any code can read or assign; until something sets them they keep
 * these defaults, -1 for uid, clientType and the coordinates, 0 or an empty string otherwise.
 */
package koc.closet.utils;

public class Settings2 {
	public static int uid=-1;
	public static String auth="";
	public static int clientType=-1;
	public static String deviceIdentity="";
	public static int screenWidth=0;
	public static int screenHeight=0;
	public static String deviceModel="";
	public static String osVersion = "";
	public static int versionCode=0;
	public static double longitude=-1;
	public static double latitude=-1;
	public static String versionName = "";
	public static int openTaobao=0;

}
