package com.mellerex.videocon.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.login.LoginCfg;
import com.huawei.rcs.login.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * What the calling SDK's tests do as the app around the SDK would: hear its local broadcasts, sign
 * in on the stand-in engine, and run the main looper, on which the engine answers.
 */
public class Sdk {

	/** Each local broadcast of the actions, as note() takes it down (null: not noted), in the order they come. */
	public static <T> List<T> listen(final Function<Intent, T> note, String... actions) {
		final List<T> notes = new ArrayList<T>();
		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			filter.addAction(action);
		}
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				T noted = note.apply(intent);
				if (noted != null) {
					notes.add(noted);
				}
			}
		}, filter);
		return notes;
	}

	/** Signs 13800000001 in and runs the looper until the engine has said so. */
	public static void signIn() {
		UserInfo user = new UserInfo();
		user.username = "13800000001";
		user.password = "secret";
		LoginApi.login(user, new LoginCfg());
		idle(1);
	}

	/** Runs the main looper for the given seconds of its clock. */
	public static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
