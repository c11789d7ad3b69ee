/*
 * Abstract base activity that injects views, records itself as the current activity, gets the
 * NotificationController instance, runs the subclass's initViews and registers itself with
 * ActivityStack, removing itself on destroy. Start and stop move the shared ActivityStack.count,
 * which drives connecting or closing the server link.
 */
package com.mellerex.videocon.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mellerex.libs.inject.ViewInjectUitls;
import com.mellerex.videocon.connection.WebConnection;
import com.mellerex.videocon.constant.CommonVar;
import com.mellerex.videocon.util.DeviceIdUtil;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.listener.ActivityStack;
import com.mellerex.videocon.listener.NotificationController;
import com.mellerex.videocon.service.WebLoginUtil;

public abstract class BaseActivity extends Activity {
	public abstract void initViews();

	protected final String tag = getClass().getSimpleName();
	protected NotificationController appContext;
	/**
	 * Static, so one value is shared by every subclass; the latest activity to be created, resumed
	 * or focused overwrites it.
	 */
	protected static Activity currentActivity;
	
	protected int displayFlags;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjectUitls.injectActivity(this);
		currentActivity = this;
		appContext = NotificationController.getInstance();
		// Runs after view injection, so subclasses can use injected fields here.
		initViews();

		Logger2.debug(tag, "prepare push");

		ActivityStack.push(this);

		Logger2.debug(tag, "push this is " + this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Logger2.debug(tag, "prepare pop");

		ActivityStack.remove(this);

		Logger2.debug(tag, "pop this is " + this);

	}
	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentActivity = this;
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityStack.count++;

		Logger2.debug(tag, "start " + ActivityStack.count);

		// The count reaching 1 means no other counted activity was started, e.g. returning from
		// background moves it from 0 to 1.
		if (ActivityStack.count == 1 && !CommonVar.isConference
				&& CommonVar.isReconnect) {
			WebLoginUtil.connectAS();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityStack.count--;

		Logger2.debug(tag, "stop " + ActivityStack.count);

		// Reaching 0 means the last counted activity stopped; the socket then closes unless a
		// conference is running.
		if (ActivityStack.count == 0 && !CommonVar.isConference
				&& CommonVar.isReconnect) {
			WebConnection.getInstance().closeSocket(false);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		currentActivity = this;
		if (hasFocus) {
			// Only refreshed on gaining focus; losing focus keeps the previous flags.
			displayFlags = DeviceIdUtil.getDisplayFlags(currentActivity);
		}
	}
}
