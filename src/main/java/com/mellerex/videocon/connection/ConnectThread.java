/*
 * Opens the shared WebConnection in a retry loop. The loop runs until an open succeeds or the
 * connection's running flag is cleared. On success it starts the read and heartbeat timers,
 * reports onSuccess with this thread, and exits. On any exception it reports onFailure, waits
 * three seconds, and tries again.
 */
package com.mellerex.videocon.connection;

import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.util.Logger2;

public final class ConnectThread extends Thread {

	public ConnectThread(WebConnection paramWebConnection) {
		this.connection = paramWebConnection;
	}

	@Override
	public final void run() {
		// The loop ends only after a successful open or once closeSocket(false) has cleared
		// running. Closing with true leaves it retrying.
		while (connection.running) {
			try {
				Logger2.debug(Common.LOG_TAG, "WebConnection: enter open socket" + connection.callback);
				connection.open();// 与服务器建立socket连接
				Logger2.debug(Common.LOG_TAG, "WebConnection: open socket success "	+ connection.callback);
				connection.startReading();// 开启定时器，不断读取服务器消息
				if (connection.callback != null) {
					Logger2.debug(Common.LOG_TAG, "连接会控");
					connection.callback.onSuccess(this);
				}
				break;
			} catch (Exception e) {
				e.printStackTrace();
				Logger2.debug(Common.LOG_TAG, "WebConnection"
						+ ": open socket error, isConnected is "
						+ connection.isConnected() + ", isClosed is "
						+ connection.isClosed() + ", errmessage is "
						+ e.getMessage());
				if (connection.callback != null) {
					connection.callback.onFailure(this);
				}
				try {
					sleep(3000); // 休眠3秒后重试
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Logger2.debug(Common.LOG_TAG, "WebConnection: 重试次数：" + retryCount);
				// Used only in the log line. It starts at 1 and is logged before the increment, so
				// the first failure logs 1.
				retryCount++;
			}
		}
	}

	final WebConnection connection;
	private int retryCount = 1;
}
