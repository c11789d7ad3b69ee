// Stand-in for the vendor SDK's SciProvisionCb: the engine's provisioning results.
// The native engine calls the static forwarders; each passes the call on to the registered callback.
package com.huawei.sci;

public class SciProvisionCb {
    static Callback mCallback = null;

    public interface Callback {
        void sciProvCbPostProvisionResult(int opType, int status, String message);
    }

    public static void setCallback(Callback cb) {
        mCallback = cb;
    }

    public static void provCbPostProvisionResult(int opType, int status, String message) {
        if (mCallback != null) {
            mCallback.sciProvCbPostProvisionResult(opType, status, message);
        }
    }
}
