// Stand-in for the vendor SDK's CaasCfg: sets a USP configuration value on the initial instance.
package com.huawei.rcs.caassys;

import com.huawei.usp.UspCfg;
import com.huawei.usp.UspSys;

public class CaasCfg {
    /** cfgId is a UspCfg.JUCFG_* id, tag an item of that configuration. */
    public static int setUint(int cfgId, int tag, int value) {
        return new UspCfg(UspSys.getInitialInstanceId(), cfgId).setUint(tag, value);
    }
}
