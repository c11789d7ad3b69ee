/*
 * Timer task that sends a heartbeat and reports the result to the connection's callback. A beat
 * counts as failed when sendHeartbeat returns false, throws IOException, or the connection already
 * reports a heartbeat timeout. Otherwise onSuccess is called. Once heartbeatEnabled is cleared,
 * the task cancels itself on its next run.
 */
package com.mellerex.videocon.connection;

import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.util.Logger2;
import com.huawei.rcs.login.LoginApi;

import java.io.IOException;
import java.util.TimerTask;

public final class HeartbeatTask extends TimerTask {
	WebConnection connection;

	public HeartbeatTask(WebConnection connection) {
		this.connection = connection;
	}

	@Override
	public final void run() {
		boolean rst = true;
		if (connection.heartbeatEnabled) {
			boolean timeout = connection.isHeartbeatTimeout();
			if (timeout) { // 心跳超时
				Logger2.debug(Common.LOG_TAG, "WebConnection"
						+ ": heartbeat timeout is: " + connection.getDelay()
						+ "logindetail is: "+LoginApi.getStatus());
			}

			try {
				boolean beat = connection.sendHeartbeat();
				if (!beat || timeout) { // 传输失败或心跳超时
					rst = false;
				}
			} catch (IOException e) {
				e.printStackTrace();
				rst = false;
			}
			// markSent is called whether the send worked or not.
			connection.markSent();

			if (!rst) {
				if (connection.callback != null)
					connection.callback.onFailure(this);
			} else {
				if (connection.callback != null)
					connection.callback.onSuccess(this);
			}
			Logger2.debug(Common.LOG_TAG, "WebConnection" + ": sendHeartBeat：" + rst);
		} else {
			cancel();
			Logger2.debug("WebConnection", "sendheartbeat is false");
		}
	}

}
