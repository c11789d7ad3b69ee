// Stand-in for the vendor SDK's UserStatusListener: receives the engine's user status notices
// (CrsNty.NTY_CRS_USER_STATUS_CHANGED) and logs them; the app hears of login status through the
// SDK's STATUS_CHANGED broadcast.
package com.huawei.rcs.login.internal;

import android.content.Context;

import com.huawei.sci.CrsNty;
import com.huawei.sci.CsfNty;
import com.huawei.sci.SciLog;
import com.huawei.usp.UspBundle;

public class UserStatusListener implements CsfNty.Receiver {
    private final Context context;

    public UserStatusListener(Context context) {
        this.context = context;
    }

    @Override
    public void onNotify(String name, UspBundle params) {
        SciLog.logNty("LoginApi", name + ": status " + params.getUint(CrsNty.EN_CRS_USER_NTY_PARA_OLD_STATUS, -1)
                + " -> " + params.getUint(CrsNty.EN_CRS_USER_NTY_PARA_NEW_STATUS, -1)
                + " reason " + params.getUint(CrsNty.EN_CRS_USER_NTY_PARA_REASON, -1));
    }
}
