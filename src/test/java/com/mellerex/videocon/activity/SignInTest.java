package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mellerex.videocon.R;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.model.bean.VideConInfo;
import com.mellerex.videocon.storage.prefs.PreferenceCache;
import com.mellerex.videocon.stub.StandInServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Get a code by SMS (refused numbers, no network), a wrong code, then the right one. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/**
	 * Set once in the class setup and read later to learn the code the servers issued.
	 */
	private static StandInServers servers;

	@BeforeClass
	public static void servers() throws Exception {
		servers = AppHost.servers();
	}

	@Test
	public void signInWithTheSmsCode() throws Exception {
		AppHost host = new AppHost();
		Activity guide = host.launch();
		((LinearLayout) guide.findViewById(R.id.ll_dot)).getChildAt(1).performClick();
		// Enter is visible only on the guide's second page, so the second dot is clicked just
		// before it.
		guide.findViewById(R.id.btn_enter).performClick();
		Activity login = host.waitFor(LoginActivity.class, 1000);
		EditText number = login.findViewById(R.id.input_number);
		EditText code = login.findViewById(R.id.input_password);
		Button getCode = login.findViewById(R.id.btn_code);

		getCode.performClick();
		assertEquals(login.getString(R.string.input_null), ShadowToast.getTextOfLatestToast());
		// Seven digits, against the eleven used later; the toast shows this number is refused as
		// illegal.
		number.setText("1380000");
		getCode.performClick();
		assertEquals(login.getString(R.string.error_by_phonenumber_illegal), ShadowToast.getTextOfLatestToast());
		number.setText("13800000001");
		ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Saved so it can be restored after the no-network check; setting it to null makes the
		// manager report no active network.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		getCode.performClick();
		assertEquals(login.getString(R.string.connect_error_by_timeout), ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(network);

		getCode.performClick();
		host.run(1000);
		Thread.sleep(1100); // the countdown ticks on a timer of real time
		host.run(100);
		assertEquals(login.getString(R.string.validate_login_by_times), ShadowToast.getTextOfLatestToast());
		// While the countdown runs, the button stays disabled and its label ends in the seconds
		// sign. The assertion message shows the label if it fails.
		assertFalse(getCode.isEnabled());
		assertTrue(getCode.getText().toString(), getCode.getText().toString().endsWith("秒"));
		String sms = servers.codeFor("13800000001");

		// Picks whichever of two six-digit codes differs from the one issued, so this attempt is
		// wrong whatever code the servers chose.
		code.setText(sms.equals("000000") ? "111111" : "000000");
		login.findViewById(R.id.btn_login).performClick();
		host.run(2000);
		assertEquals(login.getString(R.string.validate_error_by_code), ShadowToast.getTextOfLatestToast());
		// A rejected code leaves the sign-in screen in front.
		assertTrue(host.current() instanceof LoginActivity);

		code.setText(sms);
		login.findViewById(R.id.btn_login).performClick();
		assertTrue(host.waitFor(MainActivity.class, 2000) instanceof MainActivity);
		// Reads the stored account through a new PreferenceCache, so the check depends on what was
		// saved and not on any in-memory copy.
		assertEquals("13800000001", new PreferenceCache(login).get("AccountInfo", VideConInfo.class).account);
	}
}
