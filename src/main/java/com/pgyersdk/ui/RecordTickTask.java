/*
 * Timer task that posts a rising tick count, starting at 0, to the owning panel's handler as
 * message 20003. The count is then handled on that handler's thread instead of the timer thread.
 */
package com.pgyersdk.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * 录音时显示的计时
 */
final class RecordTickTask extends TimerTask {
	final FeedbackPanel owner;
	int tickCount = 0;

	RecordTickTask(FeedbackPanel panel) {
		this.owner = panel;
	}

	public final void run() {
		Message msg = new Message();
		msg.what = 20003;
		// The value sent is the count before this run's increment.
		msg.obj = tickCount;
		owner.handler.sendMessage(msg);
		tickCount += 1;
	}

}
