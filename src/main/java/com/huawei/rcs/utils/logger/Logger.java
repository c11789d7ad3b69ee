/*
 * Gives named loggers that write each message straight to the platform log and also fan it out to
 * a shared, process-wide list of appenders. The static appender array is set through setAppenders
 * and read by every Logger instance on each dispatch, so a replacement applies to all existing
 * loggers at once. Each level method first writes directly and then calls dispatchTrace with its
 * fixed level number, so a message can appear once per appender plus once from the direct call.
 */
package com.huawei.rcs.utils.logger;

import com.huawei.sci.SciLog;

import java.io.Serializable;

public class Logger implements Serializable {
    /**
     * Shared by all instances; while it is null, dispatchTrace writes nothing beyond the direct
     * platform log.
     */
    private static Appender[] appenders = null;
    public static final boolean activationFlag = true;
    public static final int traceLevel = 0;
    public static final int DEBUG_LEVEL = 0;
    public static final int INFO_LEVEL = 1;
    public static final int WARN_LEVEL = 2;
    public static final int ERROR_LEVEL = 3;
    public static final int FATAL_LEVEL = 4;
    public static final boolean TRACE_ON = true;
    public static final boolean TRACE_OFF = false;
    private String name;

    private Logger(String name) {
        // Keeps only the text after the last dot, so "a.b.Sender" becomes "Sender" and a name
        // without dots is kept whole; a null name throws.
        int index = name.lastIndexOf('.');
        if (index != -1) {
            this.name = name.substring(index + 1);
        } else {
            this.name = name;
        }
    }

    private void dispatchTrace(String msg, int level) {
        // With traceLevel at 0, every level from 0 up passes the filter, so only a null array
        // stops dispatch.
        if (appenders != null && level >= traceLevel) {
            // The loop reads the static field on each step, so a replacement set during the loop
            // is picked up on the next index.
            for (int i = 0; i < appenders.length; i++) {
                appenders[i].printTrace(this.name, level, msg);
            }
        }
    }

    public void debug(String msg) {
        SciLog.d(this.name, msg);
        if (activationFlag) {
            dispatchTrace(msg, 0);
        }
    }

    public void info(String msg) {
        SciLog.d(this.name, msg);
        if (activationFlag) {
            dispatchTrace(msg, 1);
        }
    }

    public void warn(String msg) {
        SciLog.d(this.name, msg);
        if (activationFlag) {
            dispatchTrace(msg, 2);
        }
    }

    public void error(String msg) {
        SciLog.e(this.name, msg);
        if (activationFlag) {
            dispatchTrace(msg, 3);
        }
    }

    public void error(String msg, Throwable t) {
        if (activationFlag) {
            dispatchTrace(msg, 3);
        }
        // The throwable's message is read here, so t must be non-null; the appenders get only msg,
        // while the direct log adds the message text.
        SciLog.e(this.name, msg + ", error message:" + t.getMessage());
    }

    /**
     * Unlike the other single-argument methods, this one makes no direct platform log call and
     * reaches output only through the appenders.
     */
    public void fatal(String msg) {
        if (activationFlag) {
            dispatchTrace(msg, 4);
        }
    }

    public void fatal(String msg, Throwable t) {
        if (activationFlag) {
            dispatchTrace(msg, 4);
        }
        SciLog.e(this.name, msg + ", error message:" + t.getMessage());
    }

    public boolean isActivated() {
        return true;
    }

    /**
     * Builds a fresh Logger on every call with no caching, so two calls with the same tag return
     * distinct objects.
     */
    public static synchronized Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public static synchronized Appender[] getAppenders() {
        return appenders;
    }

    public static void setAppenders(Appender[] appenders) {
        Logger.appenders = appenders;
    }
}
