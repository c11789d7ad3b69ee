package com.mellerex.videocon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.rcs.upgrade.UpgradeApi;
import com.mellerex.videocon.R;
import com.mellerex.videocon.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

/**
 * The upgrade notice on the main screen: no newer version shows nothing; a newer one (the stand-in
 * engine's answer to the SDK's check) shows its version and text, OK downloads the package from the stand-in server and
 * opens the installer, Cancel exits.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeNoticeTest {

	@BeforeClass
	public static void startServers() throws Exception {
		// Runs once before any test of the class, so the servers are up before the first AppHost
		// is built.
		AppHost.servers();
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		AppHost host = new AppHost();
		Person.start(host, "13800000002");

		host.run(1000); // the main screen's own check: no newer version
		assertNull(ShadowDialog.getLatestDialog());

		// The description is shown without the "-" and version at its end: "Sharper video-2.0"
		// shows as "Sharper video".
		System.setProperty("videocon.new_version", "2.0");
		System.setProperty("videocon.new_version_desc", "Sharper video-2.0");
		UpgradeApi.checkNewVersion(); // the main screen's check, on a later start
		host.run(1000);
		Dialog upgrade = ShadowDialog.getLatestDialog();
		assertTrue(upgrade.isShowing());
		assertEquals("2.0", text(upgrade, R.id.tv_upgrade_new_version));
		assertEquals("Sharper video", text(upgrade, R.id.tv_upgrade_new_version_des));

		upgrade.findViewById(R.id.bt_upgrade_ok).performClick();
		Intent installer = null; // looped here: the host would drop an intent no activity of the app takes
		// Up to 100 rounds of 50 ms main-looper time and 20 ms real sleep, about 2 s of wall
		// clock, so the download can finish off the main thread.
		for (int i = 0; i < 100 && installer == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
			installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		Dialog download = ShadowDialog.getLatestDialog();
		assertFalse(upgrade.isShowing());
		// The download dialog is still the latest one and stays at 100% after the installer is
		// started.
		assertEquals("100%", text(download, R.id.tv_upgrade_progress_text));
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertTrue(new File(installer.getData().getPath()).length() > 0);

		UpgradeApi.checkNewVersion();
		host.run(1000);
		Dialog again = ShadowDialog.getLatestDialog();
		// checkPermission allows everything else, so putting the manager back to null in finally
		// is not refused.
		System.setSecurityManager(new SecurityManager() { // turns the app's exit into an exception
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			again.findViewById(R.id.bt_upgrade_cancle).performClick();
			fail("Cancel did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// The dialog was dismissed before the exit was attempted.
		assertFalse(again.isShowing());
	}

	/**
	 * Throws if the id is not in the dialog or is not a TextView.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
