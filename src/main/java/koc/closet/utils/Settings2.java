package koc.closet.utils;

public class Settings2 {
	public static int settingIntA=-1;
	public static String settingStrB="";
	public static int settingIntC=-1;
	public static String settingStrD="";
	public static int settingIntE=0;
	public static int settingIntF=0;
	public static String settingStrG="";
	public static String settingStrH = "";
	public static int settingIntI=0;
	public static double settingDoubleJ=-1;
	public static double settingDoubleK=-1;
	public static String settingStrL = "";
	public static int settingIntM=0;

}
