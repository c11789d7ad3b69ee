// Stand-in for the vendor SDK's SciConfCb: the engine's conference events.
// The native engine calls the static forwarders; each passes the call on to the registered callback.
package com.huawei.sci;

public class SciConfCb {
    static Callback mCallback = null;

    public interface Callback {
        int sciConfCbConfUpdt(long sessionId, long reason, long listId);
        int sciConfCbIncoming(long sessionId, long dropSelfHosted);
        int sciConfCbOutgoing(long sessionId, long dropSelfHosted);
        int sciConfCbPtptUpdt(long sessionId, long reason, String uri, long state);
        int sciConfCbTalking(long sessionId, long dropSelfHosted);
        int sciConfCbTermed(long sessionId, long endReason, long localReason);
    }

    public static void setCallback(Callback cb) {
        mCallback = cb;
    }

    public static int confCbConfUpdt(long sessionId, long reason, long listId) {
        return mCallback != null ? mCallback.sciConfCbConfUpdt(sessionId, reason, listId) : 1;
    }

    public static int confCbOutgoing(long sessionId, long dropSelfHosted) {
        return mCallback != null ? mCallback.sciConfCbOutgoing(sessionId, dropSelfHosted) : 1;
    }

    public static int confCbPtptUpdt(long sessionId, long reason, String uri, long state) {
        return mCallback != null ? mCallback.sciConfCbPtptUpdt(sessionId, reason, uri, state) : 1;
    }

    public static int confCbTalking(long sessionId, long dropSelfHosted) {
        return mCallback != null ? mCallback.sciConfCbTalking(sessionId, dropSelfHosted) : 1;
    }

    public static int confCbTermed(long sessionId, long endReason, long localReason) {
        return mCallback != null ? mCallback.sciConfCbTermed(sessionId, endReason, localReason) : 1;
    }
}
