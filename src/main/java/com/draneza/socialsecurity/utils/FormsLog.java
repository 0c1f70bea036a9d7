package com.draneza.socialsecurity.utils;

/**
 * Log settings of the forms screens: the level (an android.util.Log priority) and the log name.
 */
public class FormsLog {

	private static int level;
	private static String logName;

	public static void setLogConfig(int level, String logName) {
		FormsLog.level = level;
		FormsLog.logName = logName;
	}
}
