/*
 * Fragment-hosting counterpart of BaseActivity with the same creation, destruction, start-count
 * and focus handling, plus switchFragment, which shows a given fragment in R.id.fragment_container
 * through the fragmentManager set up in onCreate. Unlike BaseActivity, currentActivity here is a
 * per-instance field.
 */
package com.mellerex.videocon.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mellerex.libs.inject.ViewInjectUitls;
import com.mellerex.videocon.R;
import com.mellerex.videocon.connection.WebConnection;
import com.mellerex.videocon.constant.CommonVar;
import com.mellerex.videocon.fragment.BaseFragment;
import com.mellerex.videocon.util.DeviceIdUtil;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.listener.ActivityStack;
import com.mellerex.videocon.listener.NotificationController;
import com.mellerex.videocon.service.WebLoginUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentActivity extends FragmentActivity {
	protected final String tag = getClass().getSimpleName();
	protected NotificationController appContext;
	protected FragmentManager fragmentManager;

	protected int displayFlags;
	/**
	 * Instance field, so each activity only ever holds a reference to itself here.
	 */
	public FragmentActivity currentActivity = null;
	public boolean active = true;

	protected List<BaseFragment> fragments = new ArrayList<>(3);

	/**
	 * Does nothing if the fragment is already added. anim 1 uses the push_right pair, 0 the
	 * push_left pair, and any other value gives no animation; replace removes whatever fragment
	 * the container held. commitAllowingStateLoss lets the commit go through even after the
	 * activity's state was saved, but that change can then be lost on restore.
	 */
	public final void switchFragment(BaseFragment frament, int anim) {
		if (frament.isAdded()) {
		} else {
			FragmentTransaction fTransaction = fragmentManager.beginTransaction();
			if (anim == 1) {
				fTransaction.setCustomAnimations(R.anim.push_right_in2, R.anim.push_right_out2);
			}else if(anim==0){
				fTransaction.setCustomAnimations(R.anim.push_left_in2, R.anim.push_left_out2);
			}
			fTransaction.replace(R.id.fragment_container, frament);
			fTransaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applies the push_right animation to the closing transition started by the back press.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjectUitls.injectActivity(this);
		this.currentActivity = this;
		// Must be set before initViews, because subclasses may call switchFragment from there.
		this.fragmentManager = this.getSupportFragmentManager();
		// Runs any pending fragment transactions now.
		this.fragmentManager.executePendingTransactions();
		appContext = NotificationController.getInstance();
		initViews();

		Logger2.debug(tag, "prepare push");

		ActivityStack.push(this);

		Logger2.debug(tag, "push this is " + this);
	}

	public abstract void initViews();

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
		this.currentActivity = this;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Shares the counter with BaseActivity. Moving from activity A to B runs B's onStart
		// before A's onStop, so the count goes 1, 2, 1 and never hits 0, keeping the socket open.
		ActivityStack.count++;

		if (ActivityStack.count == 1 && !CommonVar.isConference && CommonVar.isReconnect) {
			WebLoginUtil.connectAS();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityStack.count--;

		if (ActivityStack.count == 0 && !CommonVar.isConference && CommonVar.isReconnect) {
			WebConnection.getInstance().closeSocket(false);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		this.currentActivity = this;
		if (hasFocus) {
			displayFlags = DeviceIdUtil.getDisplayFlags(currentActivity);
		}
	}

}
