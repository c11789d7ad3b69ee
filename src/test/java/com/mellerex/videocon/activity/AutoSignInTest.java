package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.videocon.R;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.model.bean.VideConInfo;
import com.mellerex.videocon.storage.prefs.PreferenceCache;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * Signed in once, a later start opens the main screen by itself; sign out; a refused login; one
 * screen opens whether the AS answers or the wait for it ends first.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSignInTest {

	private static final String PHONE = "13800000002";

	@BeforeClass
	public static void servers() throws Exception {
		AppHost.servers();
	}

	/** Signs in through the guide and the sign-in screen with the code the AS issued. */
	static Activity signIn(AppHost host, String phone) throws Exception {
		Activity guide = host.launch();
		((LinearLayout) guide.findViewById(R.id.ll_dot)).getChildAt(1).performClick();
		guide.findViewById(R.id.btn_enter).performClick();
		Activity login = host.waitFor(LoginActivity.class, 1000);
		((EditText) login.findViewById(R.id.input_number)).setText(phone);
		login.findViewById(R.id.btn_code).performClick();
		for (int i = 0; i < 50 && AppHost.servers().codeFor(phone) == null; i++) {
			host.run(100);
		}
		host.run(500); // the code's SMS arrives after the app has its answer
		((EditText) login.findViewById(R.id.input_password)).setText(AppHost.servers().codeFor(phone));
		login.findViewById(R.id.btn_login).performClick();
		return host.waitFor(MainActivity.class, 2000);
	}

	@Test
	public void laterStartsSignInUntilSignOut() throws Exception {
		AppHost host = new AppHost();
		signIn(host, PHONE).finish(); // the app closed
		host.run(200);

		host = new AppHost();
		host.launch();
		// before InitActivity's 3 s wait is up: the AS accepted the stored login
		MainActivity main = (MainActivity) host.waitFor(MainActivity.class, 2500);
		main.findViewById(R.id.btn_more).performClick();
		host.run(200);
		((View) main.findViewById(R.id.tv_text).getParent()).performClick(); // the first row: My phone
		host.run(200);
		assertEquals(PHONE, ((TextView) main.findViewById(R.id.tv_my_number)).getText().toString());
		main.findViewById(R.id.btn_logout).performClick();
		assertTrue(host.waitFor(LoginActivity.class, 1000) instanceof LoginActivity);
		PreferenceCache prefs = new PreferenceCache(main);
		assertNull(prefs.get("AccountInfo", VideConInfo.class));

		VideConInfo stale = new VideConInfo();
		stale.account = PHONE;
		stale.password = "a token the AS no longer takes";
		prefs.put("AccountInfo", stale);
		host.current().finish();
		host.run(200);
		host = new AppHost();
		host.launch();
		assertTrue(host.waitFor(LoginActivity.class, 2500) instanceof LoginActivity);
		assertNull(prefs.get("AccountInfo", VideConInfo.class));

		// the AS's answer and InitActivity's 3 s wait: whichever comes first opens the one next screen
		host.current().finish();
		host.run(200);
		host = new AppHost();
		signIn(host, PHONE).finish();
		host.run(200);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		ActivityController<InitActivity> init = Robolectric.buildActivity(InitActivity.class).setup();
		for (int i = 0; i < 40 && !init.get().isFinishing(); i++) {
			Thread.sleep(50);
			looper.idle();
		}
		looper.idleFor(Duration.ofSeconds(3)); // the wait is up before the screen has gone
		assertEquals(1, startedActivities());
		init.pause().stop().destroy();
		init = Robolectric.buildActivity(InitActivity.class).setup();
		looper.idleFor(Duration.ofSeconds(3)); // the wait is up before the answer
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			looper.idle();
		}
		assertEquals(1, startedActivities());
	}

	private static int startedActivities() {
		int count = 0;
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			count++;
		}
		return count;
	}
}
