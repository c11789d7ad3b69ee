// Stand-in for the vendor SDK's SciUpgrade: the engine's upgrade check. It holds what the SDK
// reports; the check and its answer through SciUpgradeCb come with the engine stand-in.
package com.huawei.sci;

public class SciUpgrade {
    static boolean checking = false;
    static int lastResult = -1;
    static String newVersionDesc;
    static String misc;
    static String changeDesc;

    public static int check() {
        return 0;
    }

    public static boolean isChecking() {
        return checking;
    }

    /** The app's report of how the upgrade went. */
    public static int result(int result) {
        lastResult = result;
        return 0;
    }

    public static int initDmCfg() {
        return 0;
    }

    public static int getUpgradePackageInfo(String language, String region, String[] newVerDesc, String[] miscInfo,
            String[] changeDescInfo) {
        newVerDesc[0] = newVersionDesc;
        miscInfo[0] = misc;
        changeDescInfo[0] = changeDesc;
        return 0;
    }
}
