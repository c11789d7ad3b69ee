/*
 * Timer task that stores received messages, reports success to the callback with itself so
 * getMessages can be read, and then wakes the sender. An IOException reports onFailure instead and
 * skips the wake-up. When readingEnabled is cleared, the task cancels itself.
 */
package com.mellerex.videocon.connection;

import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.model.CmdPack;
import com.mellerex.videocon.util.Logger2;

import java.io.IOException;
import java.util.List;
import java.util.TimerTask;

public final class ReadTask extends TimerTask {

	public ReadTask(WebConnection paramWebConnection) {
		this.connection = paramWebConnection;
	}

	public final List<CmdPack> getMessages() {
		return messages;
	}

	@Override
	public final void run() {
		if (connection.readingEnabled) {
			try {
				// Each run replaces the previous list, so a callback sees only this run's batch,
				// which may be null.
				messages = connection.receive();
				if(messages!=null){
					Logger2.debug(Common.LOG_TAG, "read msg success"+messages.size());
				}
				if (connection.callback != null) {
					connection.callback.onSuccess(this);
				}
				connection.wakeSender();
			} catch (IOException e) {
				e.printStackTrace();
				Logger2.debug(Common.LOG_TAG, "read msg fail, isConnected is "
						+ connection.isConnected() + ", isClosed is "
						+ connection.isClosed() + ", errmessage is "
						+ e.getMessage());
				if (connection.callback != null) {
					connection.callback.onFailure(this);
				}
			}
		} else {
			cancel();
		}
	}

	final WebConnection connection;
	private List<CmdPack> messages;
}
