// Stand-in for the vendor SDK's ParamReconfigReceiver: the receiver of the engine's parameter
// reconfiguration notices (CrsNty.NTY_CRS_PARM_RECONFIG), which the stand-in engine does not send;
// the SDK broadcasts com.huawei.rcs.login.PARAM_RECONFIG itself from the DM messages.
package com.huawei.rcs.login.reconfig;

import android.content.Context;

import com.huawei.sci.CrsNty;
import com.huawei.sci.CsfNty;

public class ParamReconfigReceiver implements CsfNty.Receiver {
    public static void register(Context context) {
        CsfNty.registerReceiver(new ParamReconfigReceiver(), CrsNty.NTY_CRS_PARM_RECONFIG);
    }

    public static void unregister() {
        CsfNty.unregisterReceiver(CrsNty.NTY_CRS_PARM_RECONFIG);
    }
}
