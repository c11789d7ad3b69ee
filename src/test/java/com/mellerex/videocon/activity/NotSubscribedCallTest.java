package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.videocon.R;
import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.model.bean.VideConInfo;
import com.mellerex.videocon.storage.StorageManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/**
 * A signed-in person calls a number that has not subscribed: the call screen says so, plays the
 * prompt fetched once from the API server, then closes back to the history.
 */
@RunWith(RobolectricTestRunner.class)
public class NotSubscribedCallTest {

	@BeforeClass
	public static void startServers() throws Exception {
		AppHost.servers();
	}

	@Test
	public void promptIsFetchedOncePlayedAndTheCallCloses() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The media player plays what it is given for half a second, the length of the prompt.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		VideConInfo info = new VideConInfo();
		info.account = "13800000001";
		info.password = AppHost.servers().register(info.account)[2];
		VideoConApplication.getInstance().setVideoConInfo(info);
		AppHost host = new AppHost();
		host.launch();
		MainActivity main = (MainActivity) host.waitFor(MainActivity.class, 5000);
		host.run(500); // signed in to the call service too

		call(host, app, "13700000000");
		String prompt = StorageManager.getInstance().createPreferenceCache(app).get("localmp3File", String.class);
		assertTrue(prompt.endsWith("not_open.wav"));
		assertEquals(44 + 4000, new File(prompt).length());
		ListView list = main.findViewById(R.id.lv_contacts);
		SortModel latest = (SortModel) list.getAdapter().getItem(0);
		assertEquals("13700000000", latest.number);
		assertEquals(1, latest.connect); // not connected

		new File(prompt).setLastModified(1000);
		call(host, app, "13700000000");
		assertEquals(1000, new File(prompt).lastModified()); // played from the cache, not fetched again
		assertEquals(2, list.getAdapter().getCount());
	}

	/** Dials the number on the pad; the call screen tells why the call can't go through and closes. */
	private static void call(AppHost host, Application app, String number) throws Exception {
		View keys = shadowOf(app).getLatestPopupWindow().getContentView();
		int[] digits = {R.id.tv_11, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7,
				R.id.tv_8, R.id.tv_9};
		for (char c : number.toCharArray()) {
			press(keys.findViewById(digits[c - '0']));
		}
		press(keys.findViewById(R.id.ib_phone_accept));
		CallActivity screen = (CallActivity) host.waitFor(CallActivity.class, 1000);
		TextView message = screen.findViewById(R.id.tv_message);
		String notSubscribed = screen.getString(R.string.call_error_by_business);
		for (int t = 0; t < 3000 && !notSubscribed.equals(message.getText().toString()); t += 50) {
			host.run(50);
		}
		assertEquals(notSubscribed, message.getText().toString());
		assertTrue(host.waitFor(MainActivity.class, 3000) instanceof MainActivity);
	}

	private static void press(View key) {
		key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}
}
