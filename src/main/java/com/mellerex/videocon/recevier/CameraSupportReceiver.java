/*
 * Forwards each broadcast it receives to EventBus as a sticky CameraUseEvent holding the intent
 * action, so subscribers that register later still get the latest one.
 */
package com.mellerex.videocon.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mellerex.videocon.model.event.CameraUseEvent;

import de.greenrobot.event.EventBus;

public class CameraSupportReceiver extends BroadcastReceiver{

	public void onReceive(Context context, Intent intent) {
		CameraUseEvent event = new CameraUseEvent();
		event.action = intent.getAction();
		EventBus.getDefault().postSticky(event);
	}
}
