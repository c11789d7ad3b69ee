package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.rcs.login.LoginApi;
import com.mellerex.videocon.R;
import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.connection.WebConnection;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.model.http.useraction.UserActionModel;
import com.mellerex.videocon.storage.database.dao.UserActionRecordDao;
import com.mellerex.videocon.storage.database.tb.UserActionRecordTb;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * While signed in: the SDK's login status, the network lost and back, kicked out by another
 * login, an uncaught error; then the package replaced restarts the app, which uploads the
 * user-action rows and purges them.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	/**
	 * Static because the default handler is installed once for the class.
	 */
	private static final List<String> seen = new ArrayList<String>();

	@BeforeClass
	public static void servers() throws Exception {
		AppHost.servers();
		// the handler that was there before the app's CrashHandler: it notes what was logged by then
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> seen.add(ShadowLog.getLogs().toString()));
	}

	@Test
	public void signedInInTheBackground() throws Exception {
		AppHost host = new AppHost();
		Activity main = AutoSignInTest.signIn(host, "13800000003");
		LocalBroadcastManager sdk = LocalBroadcastManager.getInstance(main);
		// The SDK's events come by the local broadcast manager, not by the system.
		sdk.sendBroadcast(new Intent(LoginApi.EVENT_LOGIN_STATUS_CHANGED).putExtra(LoginApi.PARAM_NEW_STATUS, 1));

		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// No active network reads as offline; the saved network is put back below.
		shadowOf(cm).setActiveNetworkInfo(null);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		host.run(200);
		assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
		assertFalse(WebConnection.getInstance().isConnected());
		shadowOf(cm).setActiveNetworkInfo(network);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// A second lets the web connection reconnect.
		host.run(1000);
		assertTrue(WebConnection.getInstance().isConnected());

		// Status 2 with reason 5 is the other-device logout: the login screen, its toast, and the
		// stored info cleared.
		sdk.sendBroadcast(new Intent(LoginApi.EVENT_LOGIN_STATUS_CHANGED).putExtra(LoginApi.PARAM_NEW_STATUS, 2)
				.putExtra(LoginApi.PARAM_REASON, 5));
		assertTrue(host.waitFor(LoginActivity.class, 1000) instanceof LoginActivity);
		assertEquals(main.getString(R.string.login_error_by_differ_device), ShadowToast.getTextOfLatestToast());
		assertNull(VideoConApplication.getInstance().getVideoConInfo());

		// The app's CrashHandler logs the error and then passes it to the handler installed above.
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("a crash for the test");
		});
		crash.start();
		crash.join();
		// The earlier handler saw a log that already held the crash message.
		assertTrue(seen.get(0).contains("a crash for the test"));

		// the system's PACKAGE_ADDED with its package: data (Robolectric's manifest receivers keep only the action)
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.mellerex.videocon"));
		// The intent found by action alone is delivered with the package data attached.
		for (BroadcastReceiver receiver : shadowOf(main.getApplication()).getReceiversForIntent(new Intent(added.getAction()))) {
			receiver.onReceive(main.getApplicationContext(), added);
		}
		assertTrue(host.waitFor(OpenActivity.class, 1000) instanceof OpenActivity); // started again, signed out
		// A second lets the new start upload the user-action rows.
		host.run(1000);
		List<String> uploaded = new ArrayList<String>();
		for (UserActionModel action : AppHost.servers().actions) {
			uploaded.add(action.operPoint + "/" + action.remark);
		}
		// Rows as operPoint/remark; containsAll, since the new start may upload more.
		assertTrue(uploaded.toString(), uploaded.containsAll(List.of("0100010002/", "0202000001/0", "0202000001/1")));
		// purged: what is left was written after the upload (the SDK's sign-in of the new start)
		List<UserActionRecordTb> left = new UserActionRecordDao(main).query2(UserActionRecordTb.class);
		// query2 may return null when the table is empty.
		for (UserActionRecordTb row : left == null ? new ArrayList<UserActionRecordTb>() : left) {
			assertEquals("0202000001", row.operPoint);
		}
	}
}
