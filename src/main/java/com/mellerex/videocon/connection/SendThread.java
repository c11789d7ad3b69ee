/*
 * Worker loop that drains WebConnection's pendingMessages in order while connection.running holds.
 * Each pass checks under sendLock whether sending is possible. Messages are taken one at a time
 * under the queue's own lock and sent outside it, and each outcome is reported through callback.
 * With messages pending and no writable socket it calls startConnect, then waits on sendLock until
 * notified.
 */
package com.mellerex.videocon.connection;

import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.model.CmdPack;
import com.mellerex.videocon.util.Logger2;

import java.io.IOException;

public final class SendThread extends Thread {

	public SendThread(WebConnection paramWebConnection) {
		this.connection = paramWebConnection;
	}

	@Override
	public final void run() {
		while (this.connection.running) {
			// Messages are sent and reported outside sendLock: a subscriber that sends from inside
			// an EventBus delivery would otherwise wait for this lock while this thread waits for
			// the bus.
			boolean sendable;
			synchronized (this.connection.sendLock) {
				// An empty queue counts as sendable even without a socket, so an idle thread never
				// triggers a reconnect.
				sendable = this.connection.pendingMessages.size() <= 0 || connection.isSendable2();
			}
				if (sendable) {
					while (true) {
						boolean send = false;
						IOException e = null;
						CmdPack cmd;
						synchronized (this.connection.pendingMessages) {
							if (this.connection.pendingMessages.size() <= 0) {
								break;
							}
							// The head is removed before sending and a failed message is not put
							// back; it is only reported through onSendFailure.
							cmd = (CmdPack) this.connection.pendingMessages.remove(0);
						}
						try {
							// send returns false when the socket is not writable; both that and an
							// IOException go to the failure branch.
							send = this.connection.send(cmd);
						} catch (IOException ex) {
							e = ex;
							ex.printStackTrace();
						}
						if (!send) {
							Logger2.debug(Common.LOG_TAG, "WebConnection:"
									+ " send msg error: isConnected is "
									+ this.connection.isConnected()
									+ ", isClosed is " + this.connection.isClosed());
							if (e != null)
								Logger2.debug(Common.LOG_TAG, "WebConnection"
												+ ": errmessage is "
												+ e.getMessage());
							if (this.connection.callback != null) {
								this.connection.callback.onSendFailure(this,cmd.cmdType);
							}
						} else {
							Logger2.debug(Common.LOG_TAG, "WebConnection"
											+ ": send msg success " + cmd.cmdType);
							if (this.connection.callback != null) {
								this.connection.callback.onSendSuccess(this,cmd.cmdType);
							}
						}
					}
				}
			synchronized (this.connection.sendLock) {
				if (!sendable) {
					Logger2.debug(Common.LOG_TAG, "WebConnection: sendable");
					connection.startConnect();
				}
				try {
					if (!sendable || this.connection.pendingMessages.size() <= 0) {
						// The thread resumes only when something calls notify on sendLock, after a
						// reconnect or after new messages are queued.
						this.connection.sendLock.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Shared connection whose running flag, queue, lock and callback this thread reads directly.
	 */
	final WebConnection connection;
}
