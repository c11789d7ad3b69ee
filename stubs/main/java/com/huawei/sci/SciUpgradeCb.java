// Stand-in for the vendor SDK's SciUpgradeCb: the engine's upgrade check events.
// The native engine calls the static forwarders; each passes the call on to the registered callback.
package com.huawei.sci;

public class SciUpgradeCb {
    static Callback mCallback = null;

    public interface Callback {
        void sciUpgradeCbUpgradeNotify(String newVersion, String url, String urlMd5, String url2, String url2Md5, int forceUpgrade);
        void sciUpgradeCbUpgradeCheckNotify(int result);
    }

    public static void setCallback(Callback cb) {
        mCallback = cb;
    }

    public static void upgradeCbUpgradeNotify(String newVersion, String url, String urlMd5, String url2, String url2Md5, int forceUpgrade) {
        if (mCallback != null) {
            mCallback.sciUpgradeCbUpgradeNotify(newVersion, url, urlMd5, url2, url2Md5, forceUpgrade);
        }
    }

    public static void upgradeCbUpgradeCheckNotify(int result) {
        if (mCallback != null) {
            mCallback.sciUpgradeCbUpgradeCheckNotify(result);
        }
    }
}
