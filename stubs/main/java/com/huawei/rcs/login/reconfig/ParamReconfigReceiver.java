// Stand-in for the vendor SDK's ParamReconfigReceiver: receives the engine's parameter
// reconfiguration notices (CrsNty.NTY_CRS_PARM_RECONFIG) and passes them on to the app as the local
// broadcast com.huawei.rcs.login.PARAM_RECONFIG with the reason.
package com.huawei.rcs.login.reconfig;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.sci.CrsNty;
import com.huawei.sci.CsfNty;
import com.huawei.usp.UspBundle;

public class ParamReconfigReceiver implements CsfNty.Receiver {
    private final Context context;

    private ParamReconfigReceiver(Context context) {
        this.context = context;
    }

    public static void register(Context context) {
        CsfNty.registerReceiver(new ParamReconfigReceiver(context), CrsNty.NTY_CRS_PARM_RECONFIG);
    }

    public static void unregister() {
        CsfNty.unregisterReceiver(CrsNty.NTY_CRS_PARM_RECONFIG);
    }

    @Override
    public void onNotify(String name, UspBundle params) {
        Intent intent = new Intent("com.huawei.rcs.login.PARAM_RECONFIG");
        intent.putExtra("reason", params.getUint(CrsNty.EN_CRS_PARM_RECONFIG_PARA_REASON,
                CrsNty.EN_CRS_PARM_RECONFIG_REASON_UNKNOWN));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
