package com.mellerex.videocon.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class DeviceIdUtil {

	/**
	 * The phone's IMEI, or "" when there is none or the app may not read it.
	 */
	public static String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getSystemService can return null on a device without telephony. getDeviceId throws
			// SecurityException when the app may not read the phone state.
			String imei = tm == null ? null : tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * The IMEI, or else the Android id, or "" when neither can be read.
	 */
	public static String getDeviceId(Context context) {
		String id = getImei(context);
		if (TextUtils.isEmpty(id)) {
			// Returns null when there is no id, which becomes "" below.
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * Top of the activity's visible window area in px, i.e. the height of the status bar above it.
	 */
	public static int getDisplayFlags(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}
}
