/*
 * Handles touches on the record control. Without RECORD_AUDIO permission, every touch just shows a
 * toast. Otherwise a down starts recording, and an up or cancel stops it, stamps the end time, and
 * either discards a recording under one second or shows the play layout and stores the file path
 * and the indicator's text in preferences. It always returns false, so other touch handling on the
 * view still runs.
 */
package com.pgyersdk.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.pgyersdk.resource.StringResources;
import com.pgyersdk.util.PermissionUtil;
import com.pgyersdk.util.PreferenceUtil;

import java.util.Date;

/**
 * 监听录音按钮的开始、弹开事件
 */
final class RecordTouchListener implements View.OnTouchListener {
	final FeedbackPanel owner;

	RecordTouchListener(FeedbackPanel panel) {
		this.owner = panel;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		PermissionUtil.init();
		// Checked on every event, moves included.
		if (!PermissionUtil.hasPermission(owner.context, "android.permission.RECORD_AUDIO")) {
			Toast.makeText(owner.context, StringResources.get(1074), 0).show();
		} else {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					FeedbackPanel.startRecording(owner);
					owner.statusText.setText(StringResources.get(1073));
					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					owner.recordEndTime = new Date().getTime();
					owner.statusText.setText(StringResources.get(1072));
					FeedbackPanel.stopRecording(owner);
					// Under 1000 ms, for example a release after 800 ms, voiceFile is dropped and
					// the status text stays visible instead of the play layout.
					if ((owner.recordEndTime - owner.recordStartTime) < 1000L) {
						Toast.makeText(owner.context, StringResources.get(1075), Toast.LENGTH_SHORT).show();
						owner.voiceFile = null;
						owner.statusText.setVisibility(View.VISIBLE);
						owner.playLayout.setVisibility(View.GONE);
					} else {
						owner.statusText.setVisibility(View.GONE);
						owner.playLayout.setVisibility(View.VISIBLE);
						// Preferences are written only when a file exists.
						if (null != owner.voiceFile) {
							PreferenceUtil.put("voicefile", owner.voiceFile.getAbsolutePath());
							PreferenceUtil.put("voiceTime", owner.indicator.getText().toString());
						}
					}
					// Runs for both discarded and kept recordings.
					FeedbackPanel.resetView(owner, v);
					break;
			}
		}
		return false;
	}

}
