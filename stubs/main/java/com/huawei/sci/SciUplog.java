// Stand-in for the vendor SDK's SciUplog: the engine's log statistics and log upload. It holds what
// the SDK sets; the engine's log files are plain text here (SciLog), so a fix-up is a copy. The
// upload and its answer through SciUplogCb come with the engine stand-in.
package com.huawei.sci;

import com.huawei.rcs.system.SysApi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SciUplog {
    static final Map<String, Integer> statistics = new HashMap<String, Integer>();
    static String uploadUrl;
    static String uploadFile;
    static int lastResult = -1;
    static int logFileCount;
    static boolean logNtyErrCode;

    /** Counts one occurrence of a statistic item. */
    public static synchronized void logStatic(String module, String item, String kind, boolean autoTest) {
        String key = module + "/" + item + "/" + kind + (autoTest ? "/autotest" : "");
        Integer count = statistics.get(key);
        statistics.put(key, count == null ? 1 : count + 1);
    }

    public static int upload(String url, String zipFile) {
        uploadUrl = url;
        uploadFile = zipFile;
        return 0;
    }

    /** No upload URL is configured here: 1, out stays unset. */
    public static int getUrl(String[] out) {
        return 1;
    }

    public static int result(int result) {
        lastResult = result;
        return 0;
    }

    public static int setLogFileCount(int count) {
        logFileCount = count;
        return 0;
    }

    public static int setLogNtyErrCode(boolean enabled) {
        logNtyErrCode = enabled;
        return 0;
    }

    public static int getFlushLog() {
        return 0;
    }

    public static int fixupXLogFile(String logFile, String saveFile) {
        return SysApi.FileUtils.copyfile(new File(logFile), new File(saveFile), true) ? 0 : 1;
    }
}
