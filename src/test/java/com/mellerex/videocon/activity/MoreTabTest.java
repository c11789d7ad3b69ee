/*
 * Signs in a stored account, opens the More tab and visits its first four rows, plus the link on
 * the about page. After each page it checks the shared title bar and the back button, and then
 * what the page shows: the person's number, a web page loaded from the locator server, a QR image,
 * or the version text. Back moves one level at a time, so from terms it returns to about and then
 * to More, where back is hidden again.
 */
package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.videocon.R;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.stub.StandInServers;
import com.mellerex.videocon.view.ItemMoreView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in person opens each page of the More tab: number, features, share QR, about, terms. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

	@BeforeClass
	public static void startServers() throws Exception {
		AppHost.servers();
	}

	@Test
	public void morePagesShowWhatTheyFetch() throws Exception {
		// Kept so the expected web page addresses can be built from locatorUrl().
		StandInServers servers = AppHost.servers();
		AppHost host = new AppHost();
		MainActivity main = Person.start(host, "13800000001");
		TextView title = main.findViewById(R.id.tv_title);
		View back = main.findViewById(R.id.btn_back);

		main.findViewById(R.id.btn_more).performClick();
		// Each click is followed by a short run of the host so the fragment switch completes. The
		// pages that load a web page or build the QR image get 1000 ms or 1500 ms instead.
		host.run(200);
		assertEquals(main.getString(R.string.fragment_title_more), title.getText().toString());
		// Back is hidden only on the More tab's top level.
		assertEquals(View.GONE, back.getVisibility());

		row(main, 0).performClick(); // My phone
		host.run(200);
		assertEquals(main.getString(R.string.fragment_title_info), title.getText().toString());
		assertEquals(View.VISIBLE, back.getVisibility());
		assertEquals("13800000001", ((TextView) main.findViewById(R.id.tv_my_number)).getText().toString());

		back.performClick();
		host.run(200);
		row(main, 1).performClick(); // Features
		host.run(1000);
		assertEquals(main.getString(R.string.fragment_title_intro), title.getText().toString());
		assertEquals(servers.locatorUrl() + "/files/intro.html",
				shadowOf((WebView) main.findViewById(R.id.intro_html)).getLastLoadedUrl());

		back.performClick();
		host.run(200);
		row(main, 2).performClick(); // Share
		host.run(1500);
		assertEquals(main.getString(R.string.fragment_title_share), title.getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.textView1).getVisibility());
		assertNotNull(((ImageView) main.findViewById(R.id.iv_identifycode)).getDrawable());

		back.performClick();
		host.run(200);
		row(main, 3).performClick(); // About
		host.run(200);
		assertEquals(main.getString(R.string.fragment_title_about), title.getText().toString());
		assertEquals("版本号：1.0", ((TextView) main.findViewById(R.id.tv_more_version)).getText().toString());

		// On the about page this view opens terms, one level deeper, which is why two backs are
		// needed to reach More.
		main.findViewById(R.id.iv_about_back).performClick(); // Terms
		host.run(1000);
		assertEquals(main.getString(R.string.fragment_title_service), title.getText().toString());
		assertEquals(servers.locatorUrl() + "/files/terms.html",
				shadowOf((WebView) main.findViewById(R.id.more_html)).getLastLoadedUrl());

		back.performClick();
		host.run(200);
		assertEquals(main.getString(R.string.fragment_title_about), title.getText().toString());
		back.performClick();
		host.run(200);
		assertEquals(main.getString(R.string.fragment_title_more), title.getText().toString());
		assertEquals(View.GONE, back.getVisibility());
	}

	/**
	 * Takes the fragment at index 2 of the main screen's list and descends through first children
	 * until it meets an ItemMoreView. It then returns that view's index-th child, so the order of
	 * the rows decides which index opens which page. A view that is not a ViewGroup met on the way
	 * makes the cast throw.
	 */
	private static View row(MainActivity main, int index) {
		View view = main.getFragmentList().get(2).getView();
		while (!(view instanceof ItemMoreView)) {
			view = ((ViewGroup) view).getChildAt(0);
		}
		return ((ViewGroup) view).getChildAt(index);
	}
}
