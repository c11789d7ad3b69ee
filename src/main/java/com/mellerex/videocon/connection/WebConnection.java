/*
 * Single process-wide socket connection to the server, run by four workers. ConnectThread opens
 * the socket and then calls startReading. startReading schedules a 50 ms ReadTask and a 5 s
 * HeartbeatTask. A SendThread is woken through sendLock by sendMessage and by each successful
 * read. closeSocket stops both timers and closes the socket. Its argument decides whether a
 * retrying ConnectThread carries on.
 */
package com.mellerex.videocon.connection;

import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.model.CmdPack;
import com.mellerex.videocon.push.WebConnectionListener;
import com.mellerex.videocon.util.Logger2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class WebConnection extends BaseConnection {

	private static WebConnection instance = null;

	/**
	 * Creates the single instance on the first call; later calls return the same object.
	 */
	public static WebConnection getInstance() {
		if (instance == null) {
			synchronized (WebConnection.class) {
				if (instance == null) {
					instance = new WebConnection();
				}
			}
		}
		return instance;
	}

	private WebConnection() {}
	
	/**
	 * Sets running, starts a new SendThread only if none is alive, then notifies one thread
	 * waiting on sendLock.
	 */
	final void wakeSender() {
		running = true;
		SendThread thread = sendThread;
		if ((thread != null) && (thread.isAlive())) {
			
		} else {
			sendThread = new SendThread(this);
			sendThread.start();
		}

		synchronized (sendLock) {
			this.sendLock.notify();
		}
	}

	public final void sendMessage(CmdPack msg) {
		pendingMessages.add(msg);
		Logger2.debug(Common.LOG_TAG, "WebConnection" + "sendmsg" + msg.cmdType);
		wakeSender();
	}

	/**
	 * The running argument decides whether ConnectThread keeps retrying: false ends its loop, true
	 * lets it retry. Queued messages are dropped.
	 */
	public final void closeSocket(boolean running) {
		try {
			this.running = running;
			pendingMessages.clear();// 清空发送的消息队列
			if (heartbeatEnabled && heartbeatTimer != null) {
				heartbeatEnabled = false;
				heartbeatTimer.cancel();// 关闭心跳
			}
			if (readingEnabled && readTimer != null) {
				readingEnabled = false;
				readTimer.cancel();// 先关闭读取定时器
			}
			super.close();// 再关闭socket
			Logger2.debug(Common.LOG_TAG, "WebConnection"	+ ": close socket success, isConnected is "
					+ isConnected() + ", isClosed is " + isClosed());
		} catch (IOException e) {
			e.printStackTrace();
			Logger2.debug(Common.LOG_TAG, "WebConnection"
					+ ": close socket fail, isConnected is " + isConnected()
					+ ", isClosed is " + isClosed() + ", errmessage is "
					+ e.getMessage());
		}
	}

	@Override
	public final void close() {
		closeSocket(true);
	}
	
	boolean running = true;
	private ConnectThread connectThread;
	
	// 开启连接线程，与服务器建立连接
	public final void startConnect() {
		running = true;
		// A new thread starts only when none exists or the last one has terminated. Otherwise the
		// call just logs.
		if ((connectThread == null)
				|| (connectThread.getState() == Thread.State.TERMINATED)) {
			connectThread = new ConnectThread(this);
			connectThread.start();
		} else {
			Logger2.debug(Common.LOG_TAG, "WebConnection" + ": connect is not terminate");
		}
	}

	boolean readingEnabled;
	private Timer readTimer;
	
	// 开启定时器，不断读取服务器端发送的消息
	public final void startReading() {
		// Timers left over from an earlier start are cancelled before new ones are scheduled.
		if (readingEnabled && readTimer != null) {
			readTimer.cancel();
		}
		readingEnabled = true;
		readTimer = new Timer();
		readTimer.schedule(new ReadTask(this), 0L, 50L);
		// 开启心跳定时器
		if (heartbeatEnabled && heartbeatTimer != null) {
			heartbeatTimer.cancel();
		}
		heartbeatEnabled = true;
		heartbeatTimer = new Timer();
		heartbeatTimer.schedule(new HeartbeatTask(this), 5000L, 5000L);
	}

	private Timer heartbeatTimer;
	boolean heartbeatEnabled;
	private SendThread sendThread;
	ConnectionCallback<Object> callback = new WebConnectionListener();

	/**
	 * Wrapped with Collections.synchronizedList so that single add and clear calls from different
	 * threads are serialized.
	 */
	List<CmdPack> pendingMessages = Collections
			.synchronizedList(new ArrayList<CmdPack>());

	/**
	 * Monitor that wakeSender notifies; each call wakes at most one waiting thread.
	 */
	final Object sendLock = new Object();

	public final void clearMessages() {
		pendingMessages.clear();
		Logger2.debug(Common.LOG_TAG, "WebConnection" + "msg is clear");
	}

	// WebReconnection
	public final void reconnect() {
		// closeSocket(false) clears running and stops the timers and socket. startConnect then
		// sets running again and starts a connect thread if the previous one has terminated.
		closeSocket(false);
		startConnect();
	}

}
