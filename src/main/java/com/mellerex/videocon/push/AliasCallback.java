/*
 * Handles the result of a JPush alias request. On code 6002, and only while the network is
 * connected, it schedules a new setAliasAndTags call 30 seconds later and passes itself as the
 * callback again. That can retry any number of times while the same code keeps coming back. All
 * other codes are ignored.
 */
package com.mellerex.videocon.push;

import android.os.Handler;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.util.NetworkUtil;

import java.util.Set;

public class AliasCallback implements TagAliasCallback {
	public static final String TAG = AliasCallback.class.getSimpleName();

	/**
	 * Created with no Looper, so it posts to the looper of the thread that builds this callback,
	 * and the retry runs there.
	 */
	private Handler handler = new Handler();
	
	@Override
	public void gotResult(int code, final String alias, Set<String> tags) {

		switch (code) {
		case 6002:
			// 设置超时，有网络时 30 秒后重试
			if (NetworkUtil.isNetworkConnected(VideoConApplication.getInstance())) {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						Logger2.info(TAG, "alias go on setting... " + alias);

						// The retry sends Common.USER with null tags; the alias received in
						// gotResult is only logged.
						JPushInterface.setAliasAndTags(VideoConApplication
								.getInstance(), Common.USER, null, AliasCallback.this);
					}
				}, 30 * 1000);
			}
			break;
		default:
			break;
		}
	}
}
