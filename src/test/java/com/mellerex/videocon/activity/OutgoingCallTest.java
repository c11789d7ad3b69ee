package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.huawei.rcs.call.CallApi;
import com.huawei.sci.SciCall;
import com.mellerex.libs.sqlite.ESSQLiteUtils;
import com.mellerex.videocon.R;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.model.messagepack.CallOverResp;
import com.mellerex.videocon.model.messagepack.CallStartResp;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * A signed-in person dials a registered number on the pad: the far end answers, the meeting screen
 * shows both videos; a touch brings the controls (mute, switch camera, hang up); hanging up stores
 * the call with its talk time and goes back to the history.
 */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {

	@BeforeClass
	public static void startServers() throws Exception {
		AppHost.servers();
	}

	@Test
	public void callIsAnsweredTalkedAndHungUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The far end must be registered, or the call ends as not subscribed.
		AppHost.servers().register("13800000002");
		AppHost host = new AppHost();
		MainActivity main = Person.start(host, "13800000001");
		host.run(500); // signed in to the call service too

		Person.dial("13800000002");
		// The call screen comes first; the meeting screen opens only once the far end answers.
		assertTrue(host.waitFor(CallActivity.class, 5000) instanceof CallActivity);
		MeetingActivity meeting = (MeetingActivity) host.waitFor(MeetingActivity.class, 5000);
		// Talk time is measured from here.
		long talking = System.currentTimeMillis();
		host.run(1000); // the far end's camera and video arrive
		// The far end's video is the single child added to this frame.
		assertEquals(1, ((ViewGroup) meeting.findViewById(R.id.call_video_frame)).getChildCount());
		assertEquals(View.VISIBLE, meeting.localVideoView.getVisibility());
		assertNotNull(EventBus.getDefault().getStickyEvent(CallStartResp.class));

		Person.press(meeting.getWindow().getDecorView());
		PopupWindow controls = shadowOf(app).getLatestPopupWindow();
		assertTrue(controls.isShowing());
		controls.getContentView().findViewById(R.id.iv_micro).performClick();
		// Muting stops audio on the foreground call session.
		assertTrue(SciCall.isStopAudio(CallApi.getForegroudCallSession().getSessionId()));
		controls.getContentView().findViewById(R.id.iv_switch_mirrior).performClick();
		host.run(300);
		assertEquals(0, CallApi.getCamera()); // the back camera
		// This runs until 2.5 s after talking began, counting the time already spent above.
		host.run(talking + 2500 - System.currentTimeMillis());
		controls.getContentView().findViewById(R.id.btn_terminate).performClick();
		assertTrue(host.waitFor(MainActivity.class, 3000) instanceof MainActivity);
		host.run(300);
		// A sticky event is posted when the call ends, just as one was posted when it started.
		assertNotNull(EventBus.getDefault().getStickyEvent(CallOverResp.class));
		List<CallRecordTb> records = ESSQLiteUtils.getInstance(app).query(CallRecordTb.class);
		assertEquals(1, records.size());
		assertEquals("13800000002", records.get(0).telNum);
		assertEquals(0, records.get(0).callStatus); // connected
		// A delta of 0.5 lets a whole-second count of 2 or 3 pass.
		assertEquals(2.5, records.get(0).talkTime, 0.5); // talked 2.5 s, counted in whole seconds
		ListView list = main.findViewById(R.id.lv_contacts);
		// The new call is listed first.
		assertEquals("13800000002", ((SortModel) list.getAdapter().getItem(0)).number);
	}
}
