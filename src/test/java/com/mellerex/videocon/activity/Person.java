package com.mellerex.videocon.activity;

import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.mellerex.videocon.R;
import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.model.bean.VideConInfo;

import org.robolectric.RuntimeEnvironment;

/** What a person does in several of the app's tests: signed in earlier, starts the app; dials; presses. */
class Person {

	/** The account a sign-in stored earlier: the phone, with a login token the stand-in AS issued. */
	static void signedIn(String phone) throws Exception {
		VideConInfo info = new VideConInfo();
		info.account = phone;
		// Element 2 of what register returns is the login token, stored as the password.
		info.password = AppHost.servers().register(phone)[2];
		// With this stored, launching skips the guide and sign-in and opens the main screen.
		VideoConApplication.getInstance().setVideoConInfo(info);
	}

	/** Signed in earlier, the person starts the app, which opens the main screen. */
	static MainActivity start(AppHost host, String phone) throws Exception {
		signedIn(phone);
		host.launch();
		return (MainActivity) host.waitFor(MainActivity.class, 5000);
	}

	/** Types the number on the main screen's dial pad and presses call. */
	static void dial(String number) {
		View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// digits[d] is the key for digit d, so tv_11 types "0". Only '0' to '9' can be dialled;
		// any other character falls outside the array.
		int[] digits = {R.id.tv_11, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7,
				R.id.tv_8, R.id.tv_9};
		for (char c : number.toCharArray()) {
			press(keys.findViewById(digits[c - '0']));
		}
		press(keys.findViewById(R.id.ib_phone_accept));
	}

	/** A finger down on the view, then up. */
	static void press(View view) {
		// Down and up are both dispatched at (1, 1) in the view, so the keys see a full touch
		// rather than a click.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}
}
