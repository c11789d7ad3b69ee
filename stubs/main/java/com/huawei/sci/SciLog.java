// Stand-in for the vendor SDK's SciLog: the SDK's log calls, written to android.util.Log and, once
// SciSys.init has run, appended to the engine's log file (SciLogCfg.fileName in its work path),
// which UpLogApi gathers and uploads.
package com.huawei.sci;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SciLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        file("D", tag, msg);
    }

    /** msg is a String.format pattern for args. */
    public static void d(String tag, String msg, Object... args) {
        d(tag, String.format(msg, args));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        file("I", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        file("E", tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
        file("E", tag, msg + ": " + tr);
    }

    /** A call of the SDK's public API. */
    public static void logApi(String tag, String msg) {
        i(tag, "API: " + msg);
    }

    /** An event the SDK notifies the app of. */
    public static void logNty(String tag, String msg) {
        i(tag, "NTY: " + msg);
    }

    private static synchronized void file(String level, String tag, String msg) {
        String dir = SciSys.getLogPathInWorkPath();
        if (dir == null || SciSys.logCfg == null || SciSys.logCfg.fileName == null) {
            return;
        }
        new File(dir).mkdirs();
        try {
            FileWriter out = new FileWriter(new File(dir, SciSys.logCfg.fileName), true);
            try {
                out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + level
                        + "/" + tag + ": " + msg + "\n");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e("SciLog", "log file not written: " + e);
        }
    }
}
