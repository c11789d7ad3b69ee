/*
 * Plays an audio source through one static MediaPlayer on the music stream. The constructor
 * creates that player and registers the new instance as its listener, so the most recently
 * constructed AudioPlayer gets the callbacks. play resets, sets the source and prepares; playback
 * starts in onPrepared, and onCompletion forwards to the CompletionListener if one is set. After
 * release, play does nothing until another AudioPlayer is constructed.
 */
package com.mellerex.videocon.listener;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.util.Logger2;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private final static String TAG = AudioPlayer.class.getSimpleName();
    private CompletionListener completionListener;
    /**
     * Static, so all AudioPlayer instances share this one player.
     */
    private static MediaPlayer player;

    public AudioPlayer() {
        AudioPlayer.player = new MediaPlayer();
        AudioPlayer.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        AudioPlayer.player.setOnBufferingUpdateListener(this);
        AudioPlayer.player.setOnPreparedListener(this);
        AudioPlayer.player.setOnCompletionListener(this);
    }

    public static void release() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Does nothing when the player is released or data is null; failures from setDataSource or
     * prepare propagate as IOException.
     */
    public static void play(String data) throws IOException {
        if (player != null && data != null) {
            // Returns the player to its idle state so a new source can be set even after an
            // earlier play.
            player.reset();
            player.setDataSource(data);
            player.prepare();
            Logger2.debug(TAG, "play audio");
        }
    }

    public final void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public void onBufferingUpdate(MediaPlayer media, int percent) {
    }

    public void onCompletion(MediaPlayer media) {
        Logger2.info(Common.LOG_TAG , "" + TAG + ": onCompletion");
        if (completionListener != null)
            completionListener.onPlaybackCompleted();
    }

    public void onPrepared(MediaPlayer mediaplayer) {
        Logger2.info(Common.LOG_TAG , "" + TAG + ": onPrepared");
        mediaplayer.start();
    }
}
