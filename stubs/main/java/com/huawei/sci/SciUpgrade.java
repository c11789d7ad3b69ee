// Stand-in for the vendor SDK's SciUpgrade: the engine's upgrade check. It holds what the SDK
// reports; the check and its answer through SciUpgradeCb come with the engine stand-in.
package com.huawei.sci;

public class SciUpgrade {
    static int lastResult = -1;

    public static int check() {
        return 0;
    }

    /** The stand-in engine reports no check as running. */
    public static boolean isChecking() {
        return false;
    }

    /** The app's report of how the upgrade went. */
    public static int result(int result) {
        lastResult = result;
        return 0;
    }

    public static int initDmCfg() {
        return 0;
    }

    /** No package is described here: the arrays stay unset. */
    public static int getUpgradePackageInfo(String language, String region, String[] newVerDesc, String[] miscInfo,
            String[] changeDescInfo) {
        return 0;
    }
}
