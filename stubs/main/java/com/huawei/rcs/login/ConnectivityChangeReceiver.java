// Stand-in for the vendor SDK's ConnectivityChangeReceiver (registered for CONNECTIVITY_ACTION):
// when the network changes, the engine gets the device's new local address.
package com.huawei.rcs.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.rcs.system.SysApi;
import com.huawei.sci.SciCfg;
import com.huawei.sci.SciLog;

public class ConnectivityChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String ip = SysApi.NetUtils.getIP(context);
        SciLog.d("LoginApi", "connectivity changed, local ip " + ip);
        SciCfg.setLocalUri(ip);
    }
}
