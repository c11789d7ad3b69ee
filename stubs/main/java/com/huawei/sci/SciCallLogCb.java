// Stand-in for the vendor SDK's SciCallLogCb: the engine's call log events. It holds the registered
// callback; the stand-in engine reports no call log event.
package com.huawei.sci;

public class SciCallLogCb {
    static Callback mCallback = null;

    public interface Callback {
        int sciCallLogCbLogAdded(long callId, CALL_LOG log);
    }

    /** A call log record as the engine hands it over. */
    public static class CALL_LOG {
    }

    public static void setCallback(Callback cb) {
        mCallback = cb;
    }
}
