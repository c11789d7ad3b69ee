/*
 * When a package broadcast names com.mellerex.videocon, starts that package's InitActivity as a
 * launcher entry in a new task; broadcasts for any other package are ignored.
 */
package com.mellerex.videocon.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppAddReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Drops the first eight characters, the "package:" prefix of a package broadcast's data
		// string, which leaves the bare package name.
		String packageName = intent.getDataString().substring(8);
		//监听到com.mellerex.videocon的安装
		if("com.mellerex.videocon".equals(packageName)) {
			Intent rebootIntent = new Intent();
			rebootIntent.setClassName(packageName, packageName+".activity.InitActivity");
			rebootIntent.setAction("android.intent.action.MAIN");
			rebootIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			rebootIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(rebootIntent);
		}
	}
}
