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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.widget.TextView;

import com.mellerex.videocon.stub.StandInServers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Android system's part under Robolectric: it starts the stand-in servers and
 * points the app's settings at them, launches the app's launcher activity, and then does what the
 * system does when the app asks: starts the services and activities it names, finishes the ones
 * that finish, plays the sounds it plays, and runs the main looper on the wall clock. It finds,
 * taps, lists and draws the views of all the windows on screen, as a person sees them.
 */
public class AppHost {

	private static StandInServers servers;

	/** Milliseconds from one frame to the next. */
	private static final long FRAME = 50;

	private final List<ActivityController<? extends Activity>> stack =
			new ArrayList<ActivityController<? extends Activity>>();

	/**
	 * A phone has one clock: from here on Robolectric's, which the SDK and the looper read, is the
	 * wall clock, which the app's code reads. Its media player plays the sound files it is given.
	 */
	public AppHost() {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		ShadowMediaPlayer.setMediaInfoProvider(AppHost::soundOf);
	}

	/**
	 * What a phone's media player finds in a WAV file that the app plays: the sound lasts as long
	 * as its samples take at the file's byte rate, then playing completes.
	 */
	private static ShadowMediaPlayer.MediaInfo soundOf(DataSource source) {
		String path = ReflectionHelpers.getField(source, "dataSource");
		try {
			ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path))).order(ByteOrder.LITTLE_ENDIAN);
			// Reads the canonical 44-byte WAV header: byte rate at offset 28, data size at offset
			// 40; 88200 bytes at 44100 a second last 2000 ms. Unlike a phone's player, it does not
			// search the chunks.
			return new ShadowMediaPlayer.MediaInfo((int) (header.getInt(40) * 1000L / header.getInt(28)), 0);
		} catch (IOException e) {
			throw new IllegalArgumentException("the media player can't read " + path, e);
		}
	}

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

	/**
	 * Runs the main looper for the given time of the wall clock, frame by frame as a phone does:
	 * what is due runs, what the app starts is handed on, and views whose exit animation is over
	 * leave the screen.
	 */
	public void run(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		do {
			Thread.sleep(Math.max(0, Math.min(FRAME, end - System.currentTimeMillis())));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, System.currentTimeMillis() - ShadowSystem.currentTimeMillis())));
			pump();
			for (View window : windows()) {
				for (View view : shown(window, new ArrayList<View>())) {
					dropFinishedExits(view);
				}
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the looper until the current activity is of the given class, or the time is up. */
	public Activity waitFor(Class<? extends Activity> cls, long millis) throws Exception {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !cls.isInstance(current());) {
			run(FRAME);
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
			// Each start creates a new service with start id 1; Android keeps one running instance
			// per service and hands it later starts with rising ids.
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
		// An intent without a component is only printed; Android would match it against the
		// manifest's intent filters and start the activity it finds.
		if (component == null) {
			System.out.println("[host] no activity here handles " + intent);
			return;
		}
		Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.getActivityInfo(component, PackageManager.GET_META_DATA);
		Activity top = current();
		// Only the manifest's launch mode counts; unlike Android, an intent's flags such as
		// FLAG_ACTIVITY_SINGLE_TOP or FLAG_ACTIVITY_CLEAR_TOP change nothing here.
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

	/**
	 * Does for the view what a phone's drawing does when a removed child's exit animation is over:
	 * the child leaves the view's disappearing children. Robolectric runs the animation on its own
	 * and leaves the child there, where it would be drawn on.
	 */
	private static void dropFinishedExits(View view) {
		List<View> leaving = view instanceof ViewGroup ? ReflectionHelpers.getField(view, "mDisappearingChildren") : null;
		for (View child : leaving == null ? new ArrayList<View>() : new ArrayList<View>(leaving)) {
			Animation animation = child.getAnimation();
			if (animation == null || animation.hasEnded()) {
				ReflectionHelpers.callInstanceMethod(view, "finishAnimatingView", ClassParameter.from(View.class, child),
						ClassParameter.from(Animation.class, animation));
			}
		}
	}

	/**
	 * The windows on screen, bottom first: the current activity's, then the popup windows and
	 * dialogs that show over it.
	 */
	private List<View> windows() {
		List<View> shown = new ArrayList<View>();
		Activity top = current();
		if (top == null) {
			return shown;
		}
		View decor = top.getWindow().getDecorView();
		shown.add(decor);
		List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
		for (int i = all.indexOf(decor) + 1; i < all.size(); i++) {
			if (all.get(i).isShown() && all.get(i).getWidth() > 0) {
				shown.add(all.get(i));
			}
		}
		return shown;
	}

	/** The nth (from 1) view on screen with the id name, the topmost window's first; null if none. */
	public View find(String name, int nth) {
		Application app = RuntimeEnvironment.getApplication();
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		List<View> found = new ArrayList<View>();
		List<View> windows = windows();
		for (int i = windows.size() - 1; id != 0 && i >= 0; i--) {
			for (View view : shown(windows.get(i), new ArrayList<View>())) {
				if (view.getId() == id) {
					found.add(view);
				}
			}
		}
		return nth <= found.size() ? found.get(nth - 1) : null;
	}

	/** The view and the views in it that are shown, in the order they are drawn, added to list. */
	private static List<View> shown(View view, List<View> list) {
		if (view.isShown()) {
			list.add(view);
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				shown(((ViewGroup) view).getChildAt(i), list);
			}
		}
		return list;
	}

	/**
	 * A finger's tap on the middle of the view, given to its window as a touch screen gives it: the
	 * view under the finger that takes touches gets it, a list makes it an item click.
	 */
	public void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The texts that the windows on screen show, one a line. */
	public String screenText() {
		StringBuilder sb = new StringBuilder();
		for (View window : windows()) {
			for (View view : shown(window, new ArrayList<View>())) {
				if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
					sb.append(((TextView) view).getText()).append('\n');
				}
			}
		}
		return sb.toString();
	}

	/** Draws the windows on screen into a PNG file, each where it shows, dimming what a dialog dims. */
	public void screenshot(File png) throws Exception {
		View decor = current().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (View window : windows()) {
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
			if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
				canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
			}
			draw(window, canvas);
		}
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Draws the window where the window manager puts it on the screen, by its gravity and offsets,
	 * at the looper's time (a phone's drawing sets it; Robolectric's does not draw).
	 */
	private void draw(View window, Canvas canvas) {
		View decor = current().getWindow().getDecorView();
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
		Rect at = new Rect();
		Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
				new Rect(0, 0, decor.getWidth(), decor.getHeight()), params.x, params.y, at);
		ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
		canvas.save();
		canvas.translate(at.left, at.top);
		window.draw(canvas);
		canvas.restore();
	}
}
