/*
 * Shows long toasts only while the activity on top of ActivityStack exists and is not finishing;
 * otherwise the message is dropped without notice. showLoginErrorToast sends a fixed string
 * resource through the same check.
 */
package com.mellerex.videocon.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.mellerex.videocon.R;
import com.mellerex.videocon.listener.ActivityStack;

public final class LoginNoticeHelper {

	public static void showLoginErrorToast(Context context) {
		showToast(context, context.getString(R.string.login_error_by_differ_device));
	}
	
	public static void showToast(Context context, String information) {
		Activity activityTop = ActivityStack.peek();
		if (activityTop == null || ActivityStack.count == 0 || activityTop.isFinishing()) {
			return;
		}
		Toast.makeText(context, information, Toast.LENGTH_LONG).show();
	}
}
