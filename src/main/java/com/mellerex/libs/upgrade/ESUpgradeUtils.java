/*
 * Checks for a new version and tells the user about it, through one lazily created, synchronized
 * instance. checkUpgrade passes the URL, post data, listener and result type unchanged to
 * ESWebAccess.get. showNotification posts a "new version found" notification whose tap opens the
 * given activity class.
 */
package com.mellerex.libs.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.mellerex.libs.SecurityBase;
import com.mellerex.libs.network.ESNetworkListener;
import com.mellerex.libs.network.ESWebAccess;

/**
 * 升级检查与新版本通知
 */

public class ESUpgradeUtils extends SecurityBase {

	private static ESUpgradeUtils instance = null;

	/**
	 * 单例
	 * 
	 * @return ESUpgradeUtils Instance
	 */
	public static synchronized ESUpgradeUtils getInstance() {
		if (instance == null) {
			instance = new ESUpgradeUtils();
		}
		return instance;
	}

	public <T> void checkUpgrade(String url, String postdata,
			ESNetworkListener<T> listener, Class<T> inType) {
		ESWebAccess.get(url, postdata, listener, inType);
	}

	public <T> void showNotification(Context content, String title, int orthor,
			Class<T> cls) {
		// 将 NotificationManager 的引用赋给 notificationManager
		NotificationManager notificationManager = (NotificationManager) content
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent and
		// refresh its intent, rather than creating a new one each time.
		PendingIntent pendingIntent = PendingIntent.getActivity(content, 0,
				new Intent(content, cls),
				PendingIntent.FLAG_UPDATE_CURRENT);// 实例化
		String conternttitle = "发现有新版本";
		// A null title leaves the bare "new version found" text; otherwise the title goes in front
		// of it.
		if (title != null) {
			conternttitle = title + "  发现有新版本";
		}
		Notification notification = new Notification.Builder(content).setSmallIcon(orthor)
				.setTicker(conternttitle).setWhen(System.currentTimeMillis())
				.setContentTitle(conternttitle).setContentText("点击可下载最新版本升级")
				.setContentIntent(pendingIntent).build();

		// The icon resource id is also the notification id, so a second call with the same icon
		// replaces the earlier notification.
		notificationManager.notify(orthor, notification);
	}

}
