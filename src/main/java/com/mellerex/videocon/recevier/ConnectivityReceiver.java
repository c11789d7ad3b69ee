/*
 * Reacts to connectivity changes. When the network is lost, it shows a toast and closes the
 * WebConnection socket. When the network returns, it reconnects through WebLoginUtil.connectAS,
 * but only under the further conditions checked below.
 */
package com.mellerex.videocon.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mellerex.videocon.connection.WebConnection;
import com.mellerex.videocon.constant.CommonVar;
import com.mellerex.videocon.util.LoginNoticeHelper;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.util.NetworkUtil;
import com.mellerex.videocon.listener.ActivityStack;
import com.mellerex.videocon.service.WebLoginUtil;

/**
 * 网络状态的改变监听器
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            
            boolean result = NetworkUtil.isNetworkAvailable(context);
            
            Logger2.debug("ConnectivityReceiver", "connect status is changed, is " + result);
            
            //当网络状态为不可用时
            if (!result) {
            	LoginNoticeHelper.showToast(context, "网络已断开");
            	WebConnection.getInstance().closeSocket(false);
            }else if(result && ActivityStack.count == 1 && !CommonVar.isConference) {
            	WebLoginUtil.connectAS();
            }
        }
    }
}
