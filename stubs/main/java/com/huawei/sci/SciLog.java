// Stand-in for the vendor SDK's SciLog: the SDK's log calls, written to android.util.Log.
package com.huawei.sci;

import android.util.Log;

public class SciLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** msg is a String.format pattern for args. */
    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, String.format(msg, args));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /** A call of the SDK's public API. */
    public static void logApi(String tag, String msg) {
        Log.i(tag, "API: " + msg);
    }

    /** An event the SDK notifies the app of. */
    public static void logNty(String tag, String msg) {
        Log.i(tag, "NTY: " + msg);
    }
}
