/*
 * Disables the owning panel's play button once the MediaPlayer is prepared, so playback can't
 * start again until PlaybackCompletionListener re-enables it.
 */
package com.pgyersdk.ui;

import android.media.MediaPlayer;

/**
 * 监听录音播放开始监听事件
 */
final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
	final FeedbackPanel owner;

	PlaybackPreparedListener(FeedbackPanel panel) {
		this.owner = panel;
	}

	public final void onPrepared(MediaPlayer player) {
		owner.playButton.setEnabled(false);
	}

}
