/*
 * Start-up screen that routes the user to OpenActivity, MainActivity or LoginActivity. It starts
 * ServerConfigTask, then reads the cached VideConInfo: with none it logs out and opens
 * OpenActivity. Otherwise it resets isCall, stores the info back, calls connectAS and waits on
 * EventBus for a LoginResp. The shared Handler's 3-second fallback and the LoginResp handler each
 * open the next screen, and whichever comes first prevents the other.
 */
package com.mellerex.videocon.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.mellerex.libs.inject.ContentView;
import com.mellerex.videocon.R;
import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.task.ServerConfigTask;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.model.bean.VideConInfo;
import com.mellerex.videocon.model.messagepack.LoginResp;
import com.mellerex.videocon.service.WebLoginUtil;

import de.greenrobot.event.EventBus;

/**
 * 首页与open
 *
 */
@ContentView(R.layout.activity_init)
public class InitActivity extends BaseActivity {
	public static final String className = InitActivity.class.getSimpleName();
	
	private VideConInfo videConInfo;
	
	private Handler handler = new Handler();
	
	@Override
	public final void initViews() {
		new ServerConfigTask(this).execute();
		//注册事件总线
		EventBus.getDefault().register(this);
		
		//获取数据缓存信息
		videConInfo = VideoConApplication.getInstance().getVideoConInfo();
		if(videConInfo == null){
        	Logger2.info(Common.LOG_TAG, className + ": mVideConInfo == null or version is not the same");
        	WebLoginUtil.logout();
        	Intent intent = new Intent(this, OpenActivity.class);
        	startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            finish();
        }else{
        	// isCall is reset to 0 and written back before the login starts.
        	videConInfo.isCall = 0;
    		VideoConApplication.getInstance().setVideoConInfo(videConInfo);
        	//登录软交换
        	WebLoginUtil.connectAS();
        	// If no LoginResp arrives within 3s, MainActivity opens anyway and a late reply is no
        	// longer heard; a reply in time cancels this timer.
        	handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Logger2.debug(className, "login as timeout!!");
					EventBus.getDefault().unregister(InitActivity.this);
					Intent intent = new Intent(InitActivity.this, MainActivity.class);
			        startActivity(intent);
			        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			        finish();
				}
			}, 3 * 1000);
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消消息倒计时
		handler.removeCallbacksAndMessages(null);
		//解除注册事件总线
		EventBus.getDefault().unregister(this);
	}
	
	
	/**
	 * 网络服务器是否连接
	 * @param event
	 */
	public void onEventMainThread(LoginResp event){
		Logger2.debug(Common.LOG_TAG, className + ": InitActivity: receive loginAS, loginAS result is " + 
				event.result);
		handler.removeCallbacksAndMessages(null);
		// Result 0 opens MainActivity; any other result logs out first, then opens LoginActivity.
		if(event.result == 0){
			/** 成功界面 */
			Intent intent = new Intent(this, MainActivity.class);
	        startActivity(intent);
	        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	        finish();
		}else{
			//跳到登录界面
			WebLoginUtil.logout();
			Intent intent = new Intent(this, LoginActivity.class);
	        startActivity(intent);
	        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	        finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back resets settings and finishes; every key is reported as handled, so keys other than
		// back have no effect here.
		switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	WebLoginUtil.resetSettings();
    		finish();
        	break;
        }
		return true;
	}
	 
	@Override
    protected void onPause() {
		super.onPause();
		// 极光统计
		JPushInterface.onPause(this); 
    }
	
	@Override
    protected void onResume() {
		super.onResume();
		// 极光统计
		JPushInterface.onResume(this);
	}
}
