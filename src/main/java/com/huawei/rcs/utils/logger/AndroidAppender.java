/*
 * Forwards each trace to the platform log with the tag "[RCS][reference]", choosing the log call
 * from the numeric level.
 */
package com.huawei.rcs.utils.logger;

import com.huawei.sci.SciLog;

public class AndroidAppender extends Appender {
    @Override
    public synchronized void printTrace(String reference, int level, String msg) {
        String tag = "[RCS][" + reference + "]";
        // Levels 0, 1 and any unlisted value go to info, 2 goes to debug, and 3 and 4 both go to
        // error.
        switch (level) {
            case 0:
            case 1:
                SciLog.i(tag, msg);
                return;
            case 2:
                SciLog.d(tag, msg);
                return;
            case 3:
                SciLog.e(tag, msg);
                return;
            case 4:
                SciLog.e(tag, msg);
                return;
            default:
                SciLog.i(tag, msg);
                return;
        }
    }
}
