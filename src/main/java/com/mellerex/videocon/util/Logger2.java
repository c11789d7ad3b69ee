/*
 * Writes tagged messages through LogApi, prefixing each with the file name and line number taken
 * from a stack frame, and filters them by a fixed level.
 */
package com.mellerex.videocon.util;

import com.huawei.rcs.log.LogApi;

import java.util.Map;

public final class Logger2 {
	/**
	 * error needs a level of at least 2, info at least 8 and debug at least 16, so with 16 all
	 * three kinds are written.
	 */
	private static int level = 16;
	
	private static CallerInfo getCaller(){
		CallerInfo callerInfo = new CallerInfo();


        try {
            Thread currentThread = Thread.currentThread();
            Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();

            for(Map.Entry<Thread, StackTraceElement[]> entry: stackTraces.entrySet()){
                if(entry.getKey() == currentThread){
                    // Takes the frame at depth 5 of the current thread's trace. If that throws,
                    // the name stays null and the line stays 0, and logging still goes on.
                    StackTraceElement element =
                            entry.getValue()[5];

                    callerInfo.setFileName(element.getFileName());
                    callerInfo.setLineNumber(element.getLineNumber());
                }
            }
        }catch (Exception e){

        }

        return callerInfo;
	}
	
	public static void error(String tag, String msg) {
		if (level >= 2){
			CallerInfo caller = getCaller();
			LogApi.e(tag, caller.getFileName() + ": " + caller.getLineNumber() + ": " + msg);
		}
	}
	
	public static void debug(String tag, String msg) {
		if (level >= 16){
			CallerInfo caller = getCaller();
			LogApi.d(tag, caller.getFileName() + ": " + caller.getLineNumber() + ": " + msg);
		}
	}
	
	public static void info(String tag, String msg) {
		if (level >= 8){
			CallerInfo caller = getCaller();
			LogApi.i(tag, caller.getFileName() + ": " + caller.getLineNumber() + ": " + msg);
		}
	}
	
}
