/*
 * Sends log lines to the native println, with d, i, w and e each fixing one level and passing the
 * tag and message through unchanged.
 */
package com.huawei.usp;

public class UspLog {
	/**
	 * Each level is a distinct single bit, running from ERROR as 1 up to DEBUG as 8.
	 */
	private static final int JEN_LOG_LEVEL_DEBUG = 0x00000008;
	private static final int JEN_LOG_LEVEL_INFO = 0x00000004;
	private static final int JEN_LOG_LEVEL_WARN = 0x00000002;
	private static final int JEN_LOG_LEVEL_ERROR = 0x00000001;

	public static int d(String tag, String msg) {
		return println(tag, JEN_LOG_LEVEL_DEBUG, msg);
	}

	public static int i(String tag, String msg) {
		return println(tag, JEN_LOG_LEVEL_INFO, msg);
	}

	public static int w(String tag, String msg) {
		return println(tag, JEN_LOG_LEVEL_WARN, msg);
	}

	public static int e(String tag, String msg) {
		return println(tag, JEN_LOG_LEVEL_ERROR, msg);
	}
	
	public static native int println(String tag, int level, String msg);
}
