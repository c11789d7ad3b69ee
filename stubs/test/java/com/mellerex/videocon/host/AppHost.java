package com.mellerex.videocon.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellerex.videocon.stub.StandInServers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Android system's part under Robolectric: it starts the stand-in servers and
 * points the app's settings at them, launches the app's launcher activity, and then does what the
 * system does when the app asks: starts the services and activities it names, finishes the ones
 * that finish, and runs the main looper.
 */
public class AppHost {

	private static StandInServers servers;

	private final List<ActivityController<? extends Activity>> stack =
			new ArrayList<ActivityController<? extends Activity>>();

	/** The stand-in servers of this process, started once; the settings point at them. */
	public static synchronized StandInServers servers() throws Exception {
		if (servers == null) {
			servers = new StandInServers();
			servers.start(0, 0);
			System.setProperty("videocon.as_locator", servers.locatorUrl());
			System.setProperty("videocon.base_url", servers.baseUrl());
			System.setProperty("videocon.sdk_server", "127.0.0.1");
		}
		return servers;
	}

	/** Starts the activity that the launcher would start, and runs the looper a while. */
	public Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		start(intent);
		run(500);
		return current();
	}

	/** Runs the main looper for the given time, in steps, handing on what the app starts. */
	public void run(long millis) throws Exception {
		for (long t = 0; t <= millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(5);
			pump();
		}
	}

	/** Runs the looper until the current activity is of the given class, or the time is up. */
	public Activity waitFor(Class<? extends Activity> cls, long millis) throws Exception {
		for (long t = 0; t < millis && !cls.isInstance(current()); t += 50) {
			run(50);
		}
		return current();
	}

	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	private void pump() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
			Robolectric.buildService(cls, intent).create().startCommand(0, 1);
		}
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			start(intent);
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			if (controller.get().isFinishing()) {
				stack.remove(i);
				if (i == stack.size() && !stack.isEmpty()) {
					stack.get(stack.size() - 1).restart().start().resume().windowFocusChanged(true);
				}
				if (i == stack.size()) {
					controller.pause();
				}
				controller.stop().destroy();
			}
		}
	}

	private void start(Intent intent) throws Exception {
		ComponentName component = intent.getComponent();
		if (component == null) {
			System.out.println("[host] no activity here handles " + intent);
			return;
		}
		Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.getActivityInfo(component, PackageManager.GET_META_DATA);
		Activity top = current();
		if (cls.isInstance(top) && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
			stack.get(stack.size() - 1).newIntent(intent);
			return;
		}
		if (top != null) {
			stack.get(stack.size() - 1).pause();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
		stack.add(controller);
		if (top != null && !top.isFinishing()) {
			stack.get(stack.size() - 2).stop();
		}
	}

	/** The texts that the current activity's window shows, one a line. */
	public String screenText() {
		StringBuilder sb = new StringBuilder();
		Activity top = current();
		if (top != null) {
			collect(top.getWindow().getDecorView(), sb);
		}
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}

	/** Draws the current activity's window into a PNG file. */
	public void screenshot(File png) throws Exception {
		View decor = current().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(bitmap));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
