/*
 * Handles two upgrade broadcasts. A check result is logged together with a readable reason, and a
 * new-version notice posts its UpgradeInfo to EventBus.
 */
package com.mellerex.videocon.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.util.Logger2;
import com.huawei.rcs.upgrade.UpgradeInfo;

import de.greenrobot.event.EventBus;

public class CheckUpgradeReceiver extends BroadcastReceiver {

	public static final String CLASS_NAME = CheckUpgradeReceiver.class.getSimpleName();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(intent.getAction().equals("com.huawei.rcs.upgrade.CHECK_RESULT")){
			// A missing extra yields -1, which matches no case below and leaves reason empty; 0
			// maps to no update, 1 to time-out and 255 to error.
			int result = intent.getIntExtra("check_result", -1);
			Logger2.error(Common.LOG_TAG, CLASS_NAME + ": check upgrade failed, result is " + result);
			String reason = "";
			switch (result) {
			case 1:
				reason = "check version time out";
				break;
			case 0:
				reason = "check version no update";
				break;
			case 255:
				reason = "check version error";
				break;
			}
			Logger2.error(Common.LOG_TAG, CLASS_NAME + ": " + reason);
		}
		else if(intent.getAction().equals("com.huawei.rcs.upgrade.NEW_VERSION")){
			Logger2.error(Common.LOG_TAG, CLASS_NAME + ": check upgrade success");
			UpgradeInfo upgradeInfo = (UpgradeInfo) intent.getSerializableExtra("upgrade_info");	
			// The info is posted only when the extra is present, and as a plain post rather than a
			// sticky one, so only subscribers registered at that moment receive it.
			if(null != upgradeInfo){
				EventBus.getDefault().post(upgradeInfo);
			}
		}
	}

}
