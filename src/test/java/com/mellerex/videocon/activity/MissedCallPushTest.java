package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.mellerex.videocon.R;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.storage.database.dao.CallRecordDao;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * Missed calls pushed while the call service is out of reach: stored and shown in the history,
 * whether the app is closed or in front; opening the notification brings the app forward.
 */
@RunWith(RobolectricTestRunner.class)
public class MissedCallPushTest {

	@BeforeClass
	public static void startServers() throws Exception {
		AppHost.servers();
		// This is set in @BeforeClass so it is already in place when each test starts the app.
		System.setProperty("videocon.sdk_server", "sdk.invalid"); // the call service's server out of reach
	}

	@Test
	public void missedCallsArePushedStoredAndShown() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Only the stored account is set here. The app is not launched, so the first push arrives
		// with no screen open.
		Person.signedIn("13800000001");
		AppHost host = new AppHost();

		push(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "13900000009"); // the app not open
		host.run(300);
		List<SortModel> stored = new ArrayList<SortModel>();
		new CallRecordDao(app).queryRecords(stored, 10, 0);
		assertEquals(1, stored.size());
		// The missed call is stored from the push alone, with the caller taken from the
		// notification's extra.
		assertEquals("13900000009", stored.get(0).number);
		assertEquals(1, stored.get(0).status); // incoming
		assertEquals(1, stored.get(0).connect); // not answered
		push(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "13900000009");
		MainActivity main = (MainActivity) host.waitFor(MainActivity.class, 5000);
		ListView list = main.findViewById(R.id.lv_contacts);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("13900000009", ((SortModel) list.getAdapter().getItem(0)).number);

		// This gives the main screen time to settle before the next push arrives while it is in
		// front.
		host.run(1000);
		push(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "13900000010"); // the app in front
		host.run(300);
		assertEquals(2, list.getAdapter().getCount());
		// The new missed call is listed first, above the earlier one.
		assertEquals("13900000010", ((SortModel) list.getAdapter().getItem(0)).number);
		push(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "13900000010");
		// Running the main looper lets the receiver handle the broadcast before the started
		// activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent forward = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), forward.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TOP brings the running main screen forward instead of stacking a new
		// one.
		assertTrue((forward.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	/** What the push service broadcasts for a notification whose extra names the caller. */
	private static void push(Application app, String action, String caller) {
		Intent intent = new Intent(action).setPackage(app.getPackageName());
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1);
		// The caller's number travels as JSON under the key "caller".
		intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"caller\":\"" + caller + "\"}");
		app.sendBroadcast(intent);
	}
}
