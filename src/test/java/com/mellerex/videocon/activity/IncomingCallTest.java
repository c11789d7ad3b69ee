package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.mellerex.libs.sqlite.ESSQLiteUtils;
import com.mellerex.videocon.R;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;
import com.mellerex.videocon.stub.engine.StandInEngine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A registered phone calls the signed-in person: the call screen shows its number; accepted, the
 * meeting screen opens and hanging up stores the call; a second call, declined, is stored unanswered.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

	@BeforeClass
	public static void startServers() throws Exception {
		AppHost.servers();
	}

	@Test
	public void callerShownAcceptedHungUpThenDeclined() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String caller = AppHost.servers().register("13900000000")[0]; // its IMS account calls
		AppHost host = new AppHost();
		Person.start(host, "13800000001");
		host.run(500); // signed in to the call service too

		CallActivity call = ring(host, caller);
		call.findViewById(R.id.tv_accept).performClick();
		MeetingActivity meeting = (MeetingActivity) host.waitFor(MeetingActivity.class, 3000);
		host.run(1000);
		// A touch on the meeting screen brings up the controls popup that holds the hang-up
		// button.
		Person.press(meeting.getWindow().getDecorView());
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_terminate).performClick();
		assertTrue(host.waitFor(MainActivity.class, 3000) instanceof MainActivity);

		call = ring(host, caller);
		call.findViewById(R.id.tv_terminate).performClick();
		assertTrue(host.waitFor(MainActivity.class, 3000) instanceof MainActivity);
		host.run(300);
		// Records come back in the order they were stored: the answered call first, then the
		// declined one.
		List<CallRecordTb> records = ESSQLiteUtils.getInstance(app).query(CallRecordTb.class);
		assertEquals(2, records.size());
		for (CallRecordTb record : records) {
			assertEquals("13900000000", record.telNum);
			assertEquals(1, record.state); // incoming
		}
		assertEquals(0, records.get(0).callStatus); // answered
		assertEquals(1, records.get(1).callStatus); // declined
	}

	/** The caller calls in; the call screen comes up and shows the caller's phone number. */
	private static CallActivity ring(AppHost host, String caller) throws Exception {
		StandInEngine.callIn(caller);
		CallActivity call = (CallActivity) host.waitFor(CallActivity.class, 1000);
		TextView name = call.findViewById(R.id.tv_name);
		// The number arrives some time after the screen opens, so the loop polls every 50 ms for
		// up to 3 s. The assert after it reports a timeout clearly.
		for (int t = 0; t < 3000 && !"13900000000".equals(name.getText().toString()); t += 50) {
			host.run(50);
		}
		assertEquals("13900000000", name.getText().toString());
		assertEquals(View.VISIBLE, call.findViewById(R.id.rl_call_accept).getVisibility());
		return call;
	}
}
