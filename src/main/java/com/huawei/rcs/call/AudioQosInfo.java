/*
 * Holds audio call quality figures: delay, jitter, receive and send loss ratios, codec name, and
 * send and receive bit rates. Reads are public but writes are protected, so only subclasses or
 * classes in this package can fill an instance. Numeric fields read zero until set.
 */
package com.huawei.rcs.call;

/**
 * 语音质量信息
 */
public class AudioQosInfo {
	/** 延迟 */
	private int delay;

	/** 抖动 */
	private int jitter;

	/** 丢包率 */
	private int lostRatio;

	/** 编码方式 */
	private String codec;

	/** 发送码率 */
	private int sendBitRate;

	/** 接收码率 */
	private int recvBitRate;
	
	/**发送丢包率*/
	private int sendLostRatio;
	/**
	 * 获得编码方式
	 * 
	 * @return 编码方式
	 */
	public String getCodec() {
		// Returns null until setCodec has been called.
		return codec;
	}

	public int getDelay() {
		return delay;
	}

	public int getJitter() {
		return jitter;
	}

	public int getLostRatio() {
		return lostRatio;
	}

	public int getRecvBitRate() {
		return recvBitRate;
	}

	public int getSendBitRate() {
		return sendBitRate;
	}

	public int getSendLostRatio() {
		return sendLostRatio;
	}

	protected void setCodec(String codec) {
		this.codec = codec;
	}

	protected void setDelay(int delay) {
		this.delay = delay;
	}

	protected void setJitter(int jitter) {
		this.jitter = jitter;
	}

	protected void setLostRatio(int lostRatio) {
		this.lostRatio = lostRatio;
	}

	protected void setRecvBitRate(int recvBitRate) {
		this.recvBitRate = recvBitRate;
	}

	protected void setSendBitRate(int sendBitRate) {
		this.sendBitRate = sendBitRate;
	}

	protected void setSendLostRatio(int sendLostRatio) {
		this.sendLostRatio = sendLostRatio;
	}
}
