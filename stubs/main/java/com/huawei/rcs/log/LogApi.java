// Stand-in for the vendor SDK's LogApi: the SDK's log facade. Lines go to android.util.Log; log
// files are gathered and uploaded by the SDK's UpLogApi.
package com.huawei.rcs.log;

import android.content.Context;
import android.util.Log;

import com.huawei.rcs.uplog.UpLogApi;

public class LogApi {
    public static void init(Context context) {
        UpLogApi.initialApi(context);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void copyLastLog() {
        UpLogApi.copyLastLog();
    }

    /** Zips at most maxSize bytes of the newest logs and uploads them; 0 when the upload started. */
    public static int uploadLog(int maxSize) {
        return new UpLogApi().uploadLog(maxSize);
    }
}
