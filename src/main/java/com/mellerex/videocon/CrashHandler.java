/*
 * Turns an uncaught exception's full stack trace into a string through a StringWriter-backed
 * PrintWriter and logs it under Common.LOG_TAG, prefixed by the application's TAG. It then
 * forwards the same thread and throwable to the handler that was the default when this object was
 * built, so the platform's normal crash handling still runs.
 */
package com.mellerex.videocon;

import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.util.Logger2;

import java.io.PrintWriter;
import java.io.StringWriter;

// logs uncaught exceptions, then hands them to the previous default handler
final class CrashHandler implements Thread.UncaughtExceptionHandler {

    final VideoConApplication application;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(VideoConApplication app) {
        application = app;
    

        // The previous handler is captured here, at construction. The object must therefore be
        // built before it is installed with Thread.setDefaultUncaughtExceptionHandler; built
        // afterwards, it would capture itself and forward to itself forever.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter stackWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackWriter);
        ex.printStackTrace(printWriter);
        String stackTrace = stackWriter.toString();
        printWriter.close();

        Logger2.error(Common.LOG_TAG, VideoConApplication.TAG + ": " + stackTrace);
        defaultHandler.uncaughtException(thread, ex);
    }
}
