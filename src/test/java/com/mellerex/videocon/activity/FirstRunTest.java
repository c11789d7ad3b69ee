/*
 * Starts the app fresh and waits for the guide screen. It checks that two pictures and two dots
 * were built and that the enter button starts hidden. It then swipes, taps each dot and presses
 * enter, expecting the sign-in screen.
 */
package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.mellerex.videocon.R;
import com.mellerex.videocon.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new install: the splash, the two-page guide (swipe, dots, enter), then the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	/**
	 * Runs once for the class before any test, so AppHost.servers() has been called before the app
	 * launches.
	 */
	@BeforeClass
	public static void servers() throws Exception {
		AppHost.servers();
	}

	@Test
	public void guideLeadsToSignIn() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		OpenActivity guide = (OpenActivity) host.waitFor(OpenActivity.class, 2000);
		ViewFlipper pictures = guide.findViewById(R.id.vf_pic);
		LinearLayout dots = guide.findViewById(R.id.ll_dot);
		View enter = guide.findViewById(R.id.btn_enter);
		// Gives the guide half a second to fill its pages before the child counts and the second
		// picture's drawable are read.
		host.run(500);
		assertEquals(2, pictures.getChildCount());
		assertEquals(2, dots.getChildCount());
		assertNotNull(((ImageView) pictures.getChildAt(1)).getDrawable());
		assertEquals(View.INVISIBLE, enter.getVisibility());

		// The three events form one gesture sharing the down time now, with x going 600, then 350,
		// then 100 at a fixed y. That is a 500-pixel drag to the left, which the guide turns into
		// a move to page 1 with enter shown.
		long now = SystemClock.uptimeMillis();
		guide.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 600, 0));
		guide.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 350, 600, 0));
		guide.onTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 100, 600, 0));
		assertEquals(1, pictures.getDisplayedChild());
		assertEquals(View.VISIBLE, enter.getVisibility());
		// Tapping the first dot goes back to page 0 and hides enter again, so enter shows only on
		// the last of the two pages.
		dots.getChildAt(0).performClick();
		assertEquals(0, pictures.getDisplayedChild());
		assertEquals(View.INVISIBLE, enter.getVisibility());
		// Returns to page 1 so that enter is visible when it is clicked.
		dots.getChildAt(1).performClick();
		enter.performClick();
		assertTrue(host.waitFor(LoginActivity.class, 1000) instanceof LoginActivity);
	}
}
