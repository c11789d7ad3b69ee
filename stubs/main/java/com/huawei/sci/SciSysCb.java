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

    public static int sysCbQueryIpByName(String hostName, String[] ip) {
        return mCallback != null ? mCallback.sciSysCbQueryIpByName(hostName, ip) : 1;
    }

    public static int sysCbServerConnected() {
        return mCallback != null ? mCallback.sciSysCbServerConnected() : 1;
    }

    public static int sysCbServerTempUnavailable(long regMode) {
        return mCallback != null ? mCallback.sciSysCbServerTempUnavailable(regMode) : 1;
    }

    public static int sysCbServerDisconnected(long regMode) {
        return mCallback != null ? mCallback.sciSysCbServerDisconnected(regMode) : 1;
    }

    public static boolean sysCbChkIfAppOnForeGround() {
        return mCallback != null ? mCallback.sysCbChkIfAppOnForeGround() : false;
    }

    public static int sysCbMwiComing() {
        return mCallback != null ? mCallback.sciSysCbMwiComing() : 1;
    }

    public static int sysCbRecvNotifyMsg(String event) {
        return mCallback != null ? mCallback.sciSysCbRecvNotifyMsg(event) : 1;
    }
}
