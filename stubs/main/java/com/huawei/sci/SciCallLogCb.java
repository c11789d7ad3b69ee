// Stand-in for the vendor SDK's SciCallLogCb: the engine's call log events.
// The native engine calls the static forwarders; each passes the call on to the registered callback.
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

    public static int callLogCbLogAdded(long callId, CALL_LOG log) {
        return mCallback != null ? mCallback.sciCallLogCbLogAdded(callId, log) : 1;
    }
}
