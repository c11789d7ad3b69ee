// Stand-in for the vendor SDK's LoginSessionCleaner: forgets the current user's login session.
package com.huawei.rcs.login.internal;

import android.content.Context;

import com.huawei.rcs.login.LoginApi;
import com.huawei.sci.SciCfg;
import com.huawei.sci.SciCfgLogin;

public class LoginSessionCleaner {
    /** The current user is no longer verified, so the next login is not an automatic one. */
    public static void clearSession() {
        SciCfgLogin cfg = SciCfg.getSciLoginCfg();
        if (cfg != null) {
            cfg.verified = 0;
            SciCfg.setSciLoginCfg(cfg);
        }
    }

    /** The server found the password missing: the session and the user's saved password go. */
    public static void clearSession(Context context) {
        clearSession();
        String userName = LoginApi.getCurUserName();
        if (userName != null) {
            LoginApi.cleanUserPassword(userName);
        }
    }
}
