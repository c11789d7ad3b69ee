// Stand-in for the vendor SDK's CSCallStateReceiver: follows the phone network's (CS) calls through
// the PHONE_STATE and NEW_OUTGOING_CALL broadcasts, so that no SDK call starts during one.
package com.huawei.rcs.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class CSCallStateReceiver extends BroadcastReceiver {
    private static boolean csCallStateIdle = true;
    private static boolean monitorSysCallStatus = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            csCallStateIdle = false;
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            csCallStateIdle = TelephonyManager.EXTRA_STATE_IDLE.equals(
                    intent.getStringExtra(TelephonyManager.EXTRA_STATE));
        }
    }

    /** True when no CS call is going on, or when CS calls are not watched. */
    public static boolean isCSCallStateIdle() {
        return !monitorSysCallStatus || csCallStateIdle;
    }

    public static void setMonitorSysCallStatus(boolean monitor) {
        monitorSysCallStatus = monitor;
    }

    public static boolean isMonitorSysCallStatus() {
        return monitorSysCallStatus;
    }
}
