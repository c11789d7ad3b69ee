/*
 * Static entry point for the upgrade feature. init stores the context used for broadcasts and
 * registers the callback, so it should run before any check whose outcome must reach listeners.
 * Checks go either straight to SciUpgrade or, for the non-authenticated path, through
 * UpgradeController, and their outcomes arrive later as local broadcasts named by the constants
 * below.
 */
package com.huawei.rcs.upgrade;

import android.content.Context;

import com.huawei.sci.SciLog;
import com.huawei.sci.SciUpgrade;

public class UpgradeApi {
    public static final int STATUS_FORCED_UPDATE = 1;

    public static final int CHECK_RESULT_NO_NEW_VERSION = 0;
    public static final int CHECK_RESULT_TIMEOUT = 1;
    public static final int CHECK_RESULT_UNKNOWN = 255;

    public static final String EVENT_UPGRADE_CHECK_RESULT = "com.huawei.rcs.upgrade.CHECK_RESULT";
    public static final String EVENT_UPGRADE_NEW_VERSION = "com.huawei.rcs.upgrade.NEW_VERSION";
    public static final String PARAM_UPGRADE_CHECK_RESULT = "check_result";
    public static final String PARAM_UPGRADE_INFO = "upgrade_info";

    public static final int UPGRADE_RESULT_USERCANCEL = 902;

    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_SERVER_DISCONNECT = 2;
    public static final int RESULT_CHECKING = 3;
    public static final int RESULT_UNKNOWN = 255;

    /**
     * Returns only the immediate status from SciUpgrade.check; the check outcome arrives later
     * through the callback as a check-result broadcast.
     */
    public static int checkNewVersion() {
        SciLog.logApi("UpgradeApi", "checkNewVersion");
        return SciUpgrade.check();
    }

    public static boolean getCheckingStatus() {
        return SciUpgrade.isChecking();
    }

    public static int notifyUpgradeResult (int iResult) {
        return UpgradeController.reportResult(iResult);
    }

    public static void init(Context context) {
        UpgradeController.init(context);
    }

    /**
     * The controller keeps curVer so that a failed check can be repeated with the same version.
     */
    public static int checkNewVersionNonAuth(String curVer){
        SciLog.logApi("UpgradeApi", "checkNewVersionNonAuth");
        return UpgradeController.checkVersionNonAuth(curVer);
    }
}
