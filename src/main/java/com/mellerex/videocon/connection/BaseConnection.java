/*
 * Holds one TCP socket to the server and the framing state around it. open connects to the
 * configured WebConfig address, or fetches an address through HttpHelper (index 0 when none is
 * configured, index 1 when the configured one fails) and then connects to WebConfig.IP and PORT.
 * send merges all encoded packs into a single write, and receive drains the bytes available now,
 * joining them to the partial packet kept in rest from the previous call. The two timestamps set
 * by send and receive drive getDelay and isHeartbeatTimeout. close drops the socket and rest so a
 * later open starts clean.
 */
package com.mellerex.videocon.connection;

import android.text.TextUtils;

import com.mellerex.videocon.config.WebConfig;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.model.CmdPack;
import com.mellerex.videocon.model.messagepack.HearBeatReq;
import com.mellerex.videocon.util.ByteUtil;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.util.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

public class BaseConnection {
	private static final String TAG = BaseConnection.class.getSimpleName();

	// 从AS获取IP地址后再连接
	private void connectSocket(Socket socket, int indexip) throws Exception {
		// The connect below reads WebConfig.IP and PORT after this call, not any address returned
		// from it.
		boolean fetchAddress = new HttpHelper().fetchAddress(indexip);
		if (!fetchAddress) {
			throw new Exception();
		}
		try {
			socket.connect(
					new InetSocketAddress(WebConfig.IP, WebConfig.PORT), 4000);
			// The field is set only after connect succeeds, so until then isSendable2 and receive
			// treat the connection as absent.
			this.socket = socket; // 全局变量socket
		} catch (Exception e) {
			Logger2.debug("BaseConnection", e.toString());
			throw e;
		}
	}

	/**
	 * 与服务器建立socket连接
	 * 
	 * @throws Exception
	 */
	public final void open() throws Exception {
		Socket socket = new Socket();
		// Reads block for at most 6000 ms; the connects use a 4000 ms timeout.
		socket.setSoTimeout(6000);
		socket.setKeepAlive(true);
		// 如果IP为空，就从AS获取IP地址
		if (TextUtils.isEmpty(WebConfig.IP)) {
			connectSocket(socket, 0);
		} else {
			try {
				socket.connect(new InetSocketAddress(WebConfig.IP,
						WebConfig.PORT), 4000);
				this.socket = socket;
			} catch (IOException e) {
				e.printStackTrace();
				// 连接失败的socket已关闭，不能再连接，次备用新的socket
				socket = new Socket();
				socket.setSoTimeout(6000);
				socket.setKeepAlive(true);
				// Only an IOException from the configured address leads to this fallback; any
				// other failure propagates.
				connectSocket(socket, 1);// 次备
			}
		}
	}

	/**
	 * 发送消息
	 * 
	 * @param pack
	 * @throws IOException
	 */
	public final boolean send(CmdPack... pack) throws IOException {
		if (isSendable2()) {
			// The flag lets sendHeartbeat skip while a send is in flight, and the finally block
			// clears it even when the write throws.
			sending = true;
			try {
				List<byte[]> packList = NetworkUtil.encodeCmdPacks(pack);
				OutputStream os = socket.getOutputStream();
				byte[] bytes = null;
				for (int i = 0; i < packList.size(); i++) {
					// Packs are joined so one write carries them all: packs of 12 and 20 bytes
					// become one 32-byte write. The guard below covers an empty list, where bytes
					// stays null.
					bytes = ByteUtil.concat(bytes, packList.get(i));
				}
				if ((bytes != null) && (bytes.length > 0)) {
					os.write(bytes);
				}
				os.flush();

				lastSendTime = System.currentTimeMillis();
				Logger2.debug(Common.LOG_TAG, TAG + ": 发送的时间sendTime:" + lastSendTime);
			} finally {
				sending = false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Updates the send timestamp without writing anything.
	 */
	public final void markSent() {
		lastSendTime = System.currentTimeMillis();
	}

	/**
	 * 判断是否可以发送数据
	 * 
	 * @return
	 */
	public final boolean isSendable2() {
		if ((socket != null) && (!socket.isClosed())
				&& (!socket.isOutputShutdown())) {
			return true;
		} else {
			Logger2.debug(Common.LOG_TAG, TAG + ": !isSendable()");
			return false;
		}
	}

	public final boolean isConnected() {
		return (this.socket != null) ? this.socket.isConnected() : false;
	}

	/**
	 * 发送心跳消息
	 * 
	 * @return
	 * @throws IOException
	 */
	public final boolean sendHeartbeat() throws IOException {
		// While a send is in flight the heartbeat is skipped but still reported as sent.
		return !this.sending ? this.send(heartbeatPack) : true;
	}

	public final long getDelay() {
		// Positive when the last send is newer than the last receive: a send at 15000 and a
		// receive at 3000 give 12000.
		return (this.lastSendTime - this.lastReceiveTime);
	}

	/**
	 * 心跳超时
	 * 
	 * @return
	 */
	public final boolean isHeartbeatTimeout() {
		// Never true before the first receive, since lastReceiveTime starts at 0. A receive at
		// 1000 and a send at 11001 give 10001, which exceeds 10000, so it is a timeout.
		return this.lastReceiveTime > 0L
				&& this.lastSendTime - this.lastReceiveTime > 10000L;
	}

	// 读取消息
	public final List<CmdPack> receive() throws IOException {
		List<CmdPack> list = null;
		boolean readable;
		if (socket != null && (!socket.isClosed()) && !socket.isInputShutdown()) {
			readable = true;
		} else {
			readable = false;
			Logger2.debug(Common.LOG_TAG, TAG + ": !isReadable()");
		}
		if (readable) {
			InputStream is = socket.getInputStream();
			if (is != null) {
				// 判断接收字节
				int length = is.available();
				if (length > 0) {
					Logger2.debug(TAG, "content length is " + length);
				}
				byte[] byteArr = new byte[1024];
				int temp = 0;
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				// When available() reports 0 the loop is skipped and the method returns without
				// blocking. Otherwise it reads 1024-byte chunks until at least the reported count
				// arrives or the stream ends.
				while ((length > 0) && (temp < length)) {
					int n = is.read(byteArr);
					if (n == -1)
						break;
					os.write(byteArr, 0, n);
					temp += n;
				}
				byte[] buff = os.toByteArray();
				if ((buff != null) && (buff.length > 0)) {
					lastReceiveTime = System.currentTimeMillis();
					Logger2.debug(Common.LOG_TAG, TAG
							+ ": 接收的时间recevTime:" + lastReceiveTime);
					// 接上次未收完整的数据包
					buff = ByteUtil.concat(rest.toByteArray(), buff);
					// rest is emptied before parseCmdPacks gets it, so only the incomplete tail of
					// this parse is kept for the next call.
					rest.reset();
					list = NetworkUtil.parseCmdPacks(buff, rest);
				}
			} else {
				Logger2.debug(Common.LOG_TAG, TAG + ": InputStream is null");
			}
		}
		// The result is null, not an empty list, when the socket is unreadable or no bytes
		// arrived.
		return list;
	}

	/**
	 * 关闭socket连接
	 * 
	 * @throws IOException
	 */
	public void close() throws IOException {
		if (socket != null && !socket.isClosed()) {
			InputStream is = socket.getInputStream();
			OutputStream os = socket.getOutputStream();
			if (is != null) {
				is.close();
			}
			if (os != null) {
				os.close();
			}
			socket.close();
			Logger2.debug(Common.LOG_TAG,
					TAG + ": connection is being closed");
		}
		// Runs even when the socket was already closed, so stale partial data never leaks into a
		// new connection.
		socket = null;
		rest.reset();
		Logger2.debug(Common.LOG_TAG, TAG + ": connection null");
	}

	public final boolean isClosed() {
		// A null socket reports not closed.
		return (this.socket != null) ? this.socket.isClosed() : false;
	}

	private Socket socket;
	private boolean sending;
	private long lastSendTime = 0;
	private long lastReceiveTime = 0;
	private final ByteArrayOutputStream rest = new ByteArrayOutputStream(); // 未收完整的数据包
	/**
	 * Built once and reused by every sendHeartbeat.
	 */
	CmdPack heartbeatPack = new CmdPack(10020, new HearBeatReq());

}
