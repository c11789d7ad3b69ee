package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import org.robolectric.RobolectricTestRunner;

/** Signed in once, a later start opens the main screen by itself; sign out; a refused login. */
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
		// Polls up to 50 × 100 ms for the AS to hold a code for the phone.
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
		// The first run ends here; the stored login stays in the preferences.
		signIn(host, PHONE).finish(); // the app closed
		host.run(200);

		// A new host is a fresh start of the app over the same stored data.
		host = new AppHost();
		host.launch();
		// before InitActivity's 3 s wait is up: the AS accepted the stored login
		MainActivity main = (MainActivity) host.waitFor(MainActivity.class, 2500);
		main.findViewById(R.id.btn_more).performClick();
		host.run(200);
		((View) main.findViewById(R.id.tv_text).getParent()).performClick(); // the first row: My phone
		host.run(200);
		// The number shown is the one signed in with.
		assertEquals(PHONE, ((TextView) main.findViewById(R.id.tv_my_number)).getText().toString());
		main.findViewById(R.id.btn_logout).performClick();
		assertTrue(host.waitFor(LoginActivity.class, 1000) instanceof LoginActivity);
		// Signing out removed the stored account.
		PreferenceCache prefs = new PreferenceCache(main);
		assertNull(prefs.get("AccountInfo", VideConInfo.class));

		// A stored login the AS refuses: the app falls back to the login screen and clears it.
		VideConInfo stale = new VideConInfo();
		stale.account = PHONE;
		stale.password = "a token the AS no longer takes";
		prefs.put("AccountInfo", stale);
		// The current screen is closed before the next start.
		host.current().finish();
		host.run(200);
		host = new AppHost();
		host.launch();
		assertTrue(host.waitFor(LoginActivity.class, 2500) instanceof LoginActivity);
		assertNull(prefs.get("AccountInfo", VideConInfo.class));
	}
}
