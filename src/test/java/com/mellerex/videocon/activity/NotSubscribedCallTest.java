package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.videocon.R;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.storage.StorageManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		AppHost host = new AppHost();
		MainActivity main = Person.start(host, "13800000001");
		// A call goes out only after sign-in to the call service, which lags the main screen.
		host.run(500); // signed in to the call service too

		call(host, "13700000000");
		// The prompt file's path is cached under "localmp3File".
		String prompt = StorageManager.getInstance().createPreferenceCache(app).get("localmp3File", String.class);
		assertTrue(prompt.endsWith("not_open.wav"));
		// The file is a 44-byte WAV header plus 4000 bytes of sound. As half a second, that is
		// 8000 bytes a second.
		assertEquals(44 + 4000, new File(prompt).length());
		ListView list = main.findViewById(R.id.lv_contacts);
		SortModel latest = (SortModel) list.getAdapter().getItem(0);
		assertEquals("13700000000", latest.number);
		assertEquals(1, latest.connect); // not connected

		// The time is set far in the past; fetching again would rewrite the file and change it.
		new File(prompt).setLastModified(1000);
		call(host, "13700000000");
		assertEquals(1000, new File(prompt).lastModified()); // played from the cache, not fetched again
		// Each attempt stores its own record, even when the call never connects.
		assertEquals(2, list.getAdapter().getCount());
	}

	/**
	 * Dials the number on the pad; the call screen tells why the call can't go through, plays the
	 * prompt and closes.
	 */
	private static void call(AppHost host, String number) throws Exception {
		Person.dial(number);
		CallActivity screen = (CallActivity) host.waitFor(CallActivity.class, 1000);
		TextView message = screen.findViewById(R.id.tv_message);
		String notSubscribed = screen.getString(R.string.call_error_by_business);
		// The message arrives some time after the screen opens, so the loop polls every 50 ms for
		// up to 3 s.
		for (int t = 0; t < 3000 && !notSubscribed.equals(message.getText().toString()); t += 50) {
			host.run(50);
		}
		assertEquals(notSubscribed, message.getText().toString());
		long shown = System.currentTimeMillis();
		assertTrue(host.waitFor(MainActivity.class, 3000) instanceof MainActivity);
		// the prompt, half a second long, played to its end before the screen closed
		assertTrue(System.currentTimeMillis() - shown >= 400);
		host.run(300); // the record is stored on a thread of its own, then listed
	}
}
