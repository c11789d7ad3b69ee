/*
 * When playback ends, cancels the panel's tick and play timers, sets the indicator's play state to
 * 3 and re-enables the play button that PlaybackPreparedListener disabled.
 */
package com.pgyersdk.ui;

import android.media.MediaPlayer;

/**
 * 监听录音播放完成监听事件
 */
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final FeedbackPanel owner;

	PlaybackCompletionListener(FeedbackPanel panel) {
		this.owner = panel;
	}

	public final void onCompletion(MediaPlayer player) {
		owner.tickTimer.cancel();
		owner.playTimer.cancel();
		owner.indicator.setPlayState(3);
		owner.playButton.setEnabled(true);
	}

}
