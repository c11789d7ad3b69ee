// Stand-in for the vendor SDK's SciUplogCb: the engine's log upload events.
// The native engine calls the static forwarders; each passes the call on to the registered callback.
package com.huawei.sci;

public class SciUplogCb {
    static Callback mCallback = null;

    public interface Callback {
        void sciUplogCbUplogResult(int result);
        void sciUplogCbLogErrorCode(String thread, String code, String desc);
        void sciUplogCbUplogFileClosed(String path);
        void sciUplogCbUplogNotify(String url);
    }

    public static void setCallback(Callback cb) {
        mCallback = cb;
    }

    public static void uplogCbUplogResult(int result) {
        if (mCallback != null) {
            mCallback.sciUplogCbUplogResult(result);
        }
    }
}
