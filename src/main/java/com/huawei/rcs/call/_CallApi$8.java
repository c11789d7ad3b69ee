package com.huawei.rcs.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.rcs.log.LogApi;

import java.util.Date;

final class _CallApi$8 extends BroadcastReceiver {
	_CallApi$8() {
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String caller = intent.getStringExtra("caller");
		// A missing or zero time falls back to the current time in milliseconds, so the extra is
		// expected in milliseconds even though it is named "timesec".
		long callTime = intent.getLongExtra("timesec", 0L);
		if (caller == null) {
			LogApi.d(_CallApi.tag, "CallApi MissCallReceiver caller is null.");
		} else {
			if (callTime == 0)
				callTime = System.currentTimeMillis();

			// The caller is used as both the number and the name, and the call is logged with type
			// 3.
			CallLogHelper.getInstance().addCallLog(caller, caller, 3, 0, callTime);

			_CallApi.access$5600(caller, callTime);
			LogApi.d(_CallApi.tag, "CallApi MissCallReceiver caller(" +
													   caller + ") call at " +
										   new Date(callTime));
		}
	}
}
