// Stand-in for the vendor SDK's SciSysCb: the engine's system events.
// The native engine calls the static forwarders; each passes the call on to the registered callback.
package com.huawei.sci;

public class SciSysCb {
    static Callback mCallback = null;

    public interface Callback {
        int sciSysCbQueryIpByName(String hostName, String[] ip);
        int sciSysCbServerConnected();
        int sciSysCbServerTempUnavailable(long regMode);
        int sciSysCbServerDisconnected(long regMode);
        boolean sysCbChkIfAppOnForeGround();
        int sciSysCbMwiComing();
        int sciSysCbRecvNotifyMsg(String event);
    }

    public static void setCallback(Callback cb) {
        mCallback = cb;
    }

    public static boolean sysCbChkIfAppOnForeGround() {
        return mCallback != null ? mCallback.sysCbChkIfAppOnForeGround() : false;
    }
}
