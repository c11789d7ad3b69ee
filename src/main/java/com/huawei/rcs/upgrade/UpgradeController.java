/*
 * Runs non-authenticated upgrade checks and turns their outcomes into local broadcasts. On the
 * first failure, handleCheckFailure swaps the login and upgrade server settings and retries. The
 * result is broadcast on success or when the retry fails. The context, instance id, retry counter
 * and last version are shared static state, so init must come before any broadcast.
 */
package com.huawei.rcs.upgrade;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.sci.SciLog;
import com.huawei.sci.SciLogin;
import com.huawei.sci.SciUpgrade;
import com.huawei.sci.SciUpgradeCb;
import com.huawei.usp.UspDma;
import com.huawei.usp.UspMessage;
import com.huawei.usp.UspSys;

import java.util.Locale;

public class UpgradeController {
     /**
      * Package-visible because UpgradeNotifyCallback also uses it as its log tag.
      */
     final static String tag = UpgradeController.class.getName();

    private static Context context;
    
    // 0 means no instance has been allocated yet
    private static int instanceId = 0;
    
    public static int reportResult(int iResult) {
        return SciUpgrade.result(iResult);
    }
    
    /**
     * With 0, the next failure triggers a server swap and a retry; with any other value, the next
     * result is broadcast.
     */
    private static int nonAuthTimes = 0;
    private static String curVersion = null;
    /**
     * Allocates the instance id on the first call and reuses it afterwards. The return value is
     * the send status of the message, not the check outcome.
     */
    public static int checkVersionNonAuth(String curVer){
        if (0 == instanceId) {
            instanceId =
                    (UspDma.objAlloc(UspSys
                            .getInitialInstanceId(), 0));
        }
        SciUpgrade.initDmCfg();
        curVersion = curVer;
        UspMessage fm =
            new UspMessage(UspSys.getInitialInstanceId(),
                    70, 0, instanceId, 9);
        fm.addString(12, curVer);
        return fm.send();
    } 

    public static void init(Context context) {
        UpgradeController.context = context;
        SciUpgradeCb.setCallback(upgradeCallback);
    }

    public static void notifyNewVersion(String newVersion, String urlStr, String urlMd5, String url2Str, String url2Md5, int forceUpgradeFlag, String newVersionDesc) {
        sendNewVersionBroadcast(newVersion, urlStr, urlMd5, url2Str, url2Md5, forceUpgradeFlag, newVersionDesc);
        nonAuthTimes = 0;
    }

    private static SciUpgradeCb.Callback upgradeCallback = new UpgradeNotifyCallback();

    /**
     * Fills the first element of each caller-supplied array for the default locale. On an
     * exception it logs and returns -1 without touching the arrays, so their elements can stay
     * null.
     */
    static int queryUpgradeInfo(String[] newVerDesc, String[] misc, String[] changeDesc) {
        try {
            String language = Locale.getDefault().getLanguage();
            String region = Locale.getDefault().getCountry();
            SciLog.d(tag,"getUpgradeMeg() enter, lang = " + language +", regionCode = " + region);
            return SciUpgrade.getUpgradePackageInfo(language, region, newVerDesc, misc, changeDesc);
        } catch (Exception e) {
            SciLog.e(tag, "getUpgradeMeg() error: ", e);
            return -1;
        }
    }

    public static void handleCheckFailure(int iResult) {
        // Example: a first failure with result 1 and counter 0 takes the else branch, swaps the
        // servers and retries with the counter at 1. If the retry also gives 1, it is broadcast
        // here and the counter resets to 0.
        if(0 != nonAuthTimes || iResult == 0){
            //if the upgrade check fails in non-auth situation or the result is success, send the check result broadcast
            sendCheckResultBroadcast(iResult);
            nonAuthTimes = 0;
        }else{
            // All four values are read before any write, because otherwise the later writes would
            // copy values that were already overwritten. The swap is not undone here, so a later
            // first failure swaps the pairs back.
            String preMainServerIP = SciLogin.getCfgValue(1, Integer.MAX_VALUE);
            String preBackupServerIP = SciLogin.getCfgValue(2, Integer.MAX_VALUE);
            String upgradeMainServerIP = SciLogin.getCfgValue(91, Integer.MAX_VALUE);
            String upgradeBackupServerIP = SciLogin.getCfgValue(92, Integer.MAX_VALUE);
            //set the login ip as the upgrade ip
            SciLogin.setCfgValue(1, Integer.MAX_VALUE, upgradeMainServerIP);
            SciLogin.setCfgValue(2, Integer.MAX_VALUE, upgradeBackupServerIP);
            //set the upgrade ip as the previous login ip
            SciLogin.setCfgValue(91, Integer.MAX_VALUE, preMainServerIP);
            SciLogin.setCfgValue(92, Integer.MAX_VALUE, preBackupServerIP);
            SciLog.d(tag,"The current IP is switched to "+upgradeMainServerIP+" :"+ upgradeBackupServerIP);
            // The counter goes up before the retry, so the retry's result is broadcast instead of
            // starting another swap.
            nonAuthTimes++;
            //upgrade check again in non-auth situation
            checkVersionNonAuth(curVersion);
            SciLog.d(tag,"upgradeCheckNonAuthTimes is "+nonAuthTimes +", curVersion is "+curVersion);
        }
    }

    /**
     * send new version broadcast after upgrade check correctly
     */
    static void sendNewVersionBroadcast(String newVersion, String urlStr, String urlMd5, String url2Str, String url2Md5, int forceUpgradeFlag, String newVersionDesc) {
        Intent intent = new Intent(UpgradeApi.EVENT_UPGRADE_NEW_VERSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(UpgradeApi.PARAM_UPGRADE_INFO, new UpgradeInfo(newVersion, urlStr, urlMd5, url2Str, url2Md5, forceUpgradeFlag, newVersionDesc));
        // Uses the context stored by init and delivers the broadcast only inside the app process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * send the upgrade check result broadcast
     */
    static void sendCheckResultBroadcast(int iResult) {
        SciLog.d(tag,"access startUpgradeCheckResultBroadcast send the upgrade check result broadcast, iResult is " + iResult);
        Intent intent = new Intent(UpgradeApi.EVENT_UPGRADE_CHECK_RESULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(UpgradeApi.PARAM_UPGRADE_CHECK_RESULT, iResult);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
