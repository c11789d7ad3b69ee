// Stand-in for the feedback SDK's panel base class (SDK not served by any registry). It holds the
// views, timers and recording state that RecordLayout and the ui package's listeners use, builds
// the top and bottom views through the subclass, and records plainly with MediaRecorder.
package com.pgyersdk.ui;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Date;
import java.util.Timer;

public abstract class FeedbackPanel extends LinearLayout {

    /** The play indicator: shows the recorded seconds and keeps the play state it is given. */
    static class Indicator extends TextView {
        int playState;

        Indicator(Context context) {
            super(context);
        }

        void setPlayState(int state) {
            this.playState = state;
        }
    }

    protected Context context;
    protected View.OnTouchListener touchListener;
    protected View controlBar;
    TextView statusText;
    LinearLayout playLayout;
    Button playButton;
    Indicator indicator;
    Timer tickTimer;
    Timer playTimer;
    long recordStartTime;
    long recordEndTime;
    File voiceFile;
    MediaRecorder recorder;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 20003) {
                indicator.setText(String.valueOf(msg.obj));
            }
        }
    };

    public FeedbackPanel(Context context) {
        this(context, 0);
    }

    public FeedbackPanel(Context context, int style) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        touchListener = new RecordTouchListener(this);
        statusText = new TextView(context);
        indicator = new Indicator(context);
        playButton = new Button(context);
        playLayout = new LinearLayout(context);
        playLayout.addView(indicator);
        playLayout.addView(playButton);
        playLayout.setVisibility(View.GONE);
        controlBar = new LinearLayout(context);
        addView(createTopView(context));
        addView(createBottomView(context));
    }

    protected abstract View createTopView(Context context);

    protected abstract View createBottomView(Context context);

    protected void fillTopView(Context context, LinearLayout layout) {
        layout.addView(statusText);
        layout.addView(playLayout);
    }

    protected void fillBottomView(Context context, LinearLayout layout) {
        layout.addView(controlBar);
    }

    static void startRecording(FeedbackPanel panel) {
        panel.recordStartTime = new Date().getTime();
        panel.voiceFile = new File(panel.context.getCacheDir(), "voice.amr");
        panel.recorder = new MediaRecorder();
        try {
            panel.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            panel.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            panel.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            panel.recorder.setOutputFile(panel.voiceFile.getAbsolutePath());
            panel.recorder.prepare();
            panel.recorder.start();
        } catch (Exception e) {
            panel.voiceFile = null;
        }
        panel.tickTimer = new Timer();
        panel.tickTimer.schedule(new RecordTickTask(panel), 0, 1000);
    }

    static void stopRecording(FeedbackPanel panel) {
        panel.tickTimer.cancel();
        try {
            panel.recorder.stop();
        } catch (RuntimeException e) {
            panel.voiceFile = null;
        }
        panel.recorder.release();
        panel.recorder = null;
    }

    /** The stand-in's plain views keep no pressed look of their own, so nothing is reset. */
    static void resetView(FeedbackPanel panel, View v) {
    }
}
