package com.mellerex.videocon.listener;

/**
 * 媒体播放完成回调监听器
 */
public interface CompletionListener {
	/**
	 * 播放完成时回调
	 */
	public void onPlaybackCompleted();
}
