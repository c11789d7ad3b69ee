/*
 * Holds the Android log tag and priority level that LogInterceptor reads.
 */
package com.mellerex.videocon.connection;

final class LogParams {
	 String tag;
	 int level;
}
