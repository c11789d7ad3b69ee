/*
 * Turns SCI upgrade callbacks into broadcasts. A new-version notice first queries the localized
 * package text and then broadcasts an UpgradeInfo. A check notice broadcasts its result code
 * unchanged. Both rely on UpgradeController having been initialized with a context.
 */
package com.huawei.rcs.upgrade;

import com.huawei.sci.SciLog;
import com.huawei.sci.SciUpgradeCb;

/**
 * Receives upgrade notifications and forwards them as local broadcasts.
 */
final class UpgradeNotifyCallback implements SciUpgradeCb.Callback {

    @Override
    public final void sciUpgradeCbUpgradeNotify(String newVersion, String url,
            String urlMd5, String url2, String url2Md5, int bForceUpgrade) {
        SciLog.d(UpgradeController.tag,"access sciUpgradeCbUpgradeNotify");

        String newVerDes[]=new String[1];
        String misc[] = new String[1];
        String chgDes[]=new String[1];
        // The return code is ignored, so if the query fails, chgDes[0] stays null and the
        // broadcast carries a null description.
        UpgradeController.queryUpgradeInfo(newVerDes, misc, chgDes);

        SciLog.d(UpgradeController.tag,"newVersion = " + newVersion + ", url = " + url + ", urlMd5 = " + urlMd5
                + ", url2 = " + url2 + ", url2Md5 = " + url2Md5
                + ", bForceUpgrade = " + bForceUpgrade + ",chgDes[0] = " + chgDes[0]);

        UpgradeController.sendNewVersionBroadcast(newVersion,url,urlMd5,url2,url2Md5,bForceUpgrade,chgDes[0]);
    }

    @Override
    public final void sciUpgradeCbUpgradeCheckNotify(int iResult) {
        SciLog.d(UpgradeController.tag,"access sciUpgradeCbUpgradeCheckNotify, iResult is " +iResult);
        UpgradeController.sendCheckResultBroadcast(iResult);
    }
};
