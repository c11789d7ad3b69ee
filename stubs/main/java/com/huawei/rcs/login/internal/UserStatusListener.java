// Stand-in for the vendor SDK's UserStatusListener: the receiver of the engine's user status notices
// (CrsNty.NTY_CRS_USER_STATUS_CHANGED), which the stand-in engine does not send; the app hears of
// login status through the SDK's STATUS_CHANGED broadcast.
package com.huawei.rcs.login.internal;

import android.content.Context;

import com.huawei.sci.CsfNty;

public class UserStatusListener implements CsfNty.Receiver {
    public UserStatusListener(Context context) {
    }
}
