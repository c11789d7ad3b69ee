/*
 * Static helpers that drive the two-stage login: connectAS and loginAS talk to the app server
 * through the WebConnection singleton, and loginSDK logs into the RCS SDK. The AS reply reaches
 * VideoConService as a LoginResp event, and that handler calls loginSDK. logout and resetSettings
 * both tear down the SDK session and the socket but leave the CommonVar flags in opposite states,
 * which decides whether VideoConService logs in again after reconnecting. The remaining methods
 * send raw commands, check SDK status, register the status receiver, and map numeric codes to
 * user-facing text.
 */
package com.mellerex.videocon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.mellerex.videocon.R;
import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.constant.CommonVar;
import com.mellerex.videocon.listener.ActivityStack;
import com.mellerex.videocon.connection.WebConnection;
import com.mellerex.videocon.util.DeviceIdUtil;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.model.CmdPack;
import com.mellerex.videocon.model.bean.VideConInfo;
import com.mellerex.videocon.model.messagepack.LoginReq;
import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.login.LoginCfg;
import com.huawei.rcs.login.UserInfo;

public class WebLoginUtil {

    /**
     * Setting isReconnect before reconnecting makes VideoConService answer the ConnectASEvent with
     * status 0 by calling loginAS, so the reconnect ends in a fresh AS login.
     */
    public static void connectAS() {
        if (VideoConApplication.getInstance().getVideoConInfo() != null) {
            CommonVar.isReconnect = true;
            WebConnection.getInstance().reconnect();
        }
    }

    /**
     * A null argument falls back to the stored VideoConInfo. If both are null, the method returns
     * without sending anything.
     */
    public static void loginAS(VideConInfo info) {
        VideConInfo mConInfo;
        if (info == null) {
            mConInfo = VideoConApplication.getInstance().getVideoConInfo();
        } else {
            mConInfo = info;
        }

        if (mConInfo == null) {
            Logger2.debug("WebLoginUtil", "mConInfo is null");
            return;
        }

        // Common.USER is set here and used later as the push alias once login succeeds.
        Common.USER = mConInfo.account;
        Logger2.debug("WebLoginUtil", "account is " + mConInfo.account);

        WebConnection.getInstance().clearMessages();

        // The request carries the stored credentials, the device id and the isCall status. Its
        // result arrives as a LoginResp event in VideoConService.
        LoginReq loginReq = new LoginReq();
        loginReq.accountType = 1;
        loginReq.account = mConInfo.account;
        loginReq.password = mConInfo.password;
        loginReq.deviceID = DeviceIdUtil.getDeviceId(VideoConApplication.getInstance());
        loginReq.callStatus = mConInfo.isCall;
        CmdPack loginAsCmd = new CmdPack(10008, loginReq);
        WebConnection.getInstance().sendMessage(loginAsCmd);
    }

    /**
     * The caller's UserInfo is changed in place: countryCode is overwritten before it is passed to
     * LoginApi.login.
     */
    public static void loginSDK(UserInfo userInfo) {
        if (userInfo == null) {
            Logger2.debug("WebLoginUtil", "data is null");
            return;
        }

        userInfo.countryCode = "+86";
        LoginCfg config = new LoginCfg();
        config.isAutoLogin = true;
        config.isRememberPassword = true;
        config.isVerified = false;
        LoginApi.login(userInfo, config);
    }


    public static void loginSDK(String account, String password) {
        // TextUtils.isEmpty treats null and "" alike. A missing account or password only logs and
        // skips the SDK login.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            Logger2.debug("WebLoginUtil", "ims account and password are not null, login sdk");

            UserInfo userInfo = new UserInfo();
            userInfo.username = (account);
            userInfo.password = (password);
            loginSDK(userInfo);
        } else {
            Logger2.debug("WebLoginUtil", "ims account and password are null");
        }
    }


    /**
     * The flags are set before LoginApi.logout(), so a failure broadcast that follows finds
     * isLogout already true and shows no toast. isReconnect false stops the connect handler from
     * logging in again.
     */
    public static void logout() {

        CommonVar.isLoginASSuccess = false;
        CommonVar.isReconnect = false;
        CommonVar.isLogout = true;
        CommonVar.loginas_times = 0;

        LoginApi.logout();
        LogApi.copyLastLog();
        WebConnection.getInstance().closeSocket(false);
        Logger2.debug(Common.LOG_TAG, "WebLoginUtil close connection");
        ActivityStack.finishAll();
    }

    /**
     * Unlike logout, this keeps isReconnect true and isLogout false and leaves activities open. A
     * later successful connect therefore logs in again automatically.
     */
    public static void resetSettings() {

        CommonVar.isLoginASSuccess = false;
        CommonVar.isReconnect = true;
        CommonVar.isLogout = false;
        CommonVar.loginas_times = 0;

        LoginApi.logout();
        LogApi.copyLastLog();
        WebConnection.getInstance().closeSocket(false);
        Logger2.debug(Common.LOG_TAG, "WebLoginUtil reset settings");
    }

    /**
     * With isNeedReconnect set, the current socket is closed before the pack is handed to
     * sendMessage. The two overloads differ only in whether the CmdPack is built here.
     */
    public static void sendReq(int action, Object data, boolean isNeedReconnect) {
        if (isNeedReconnect) {
            WebConnection.getInstance().closeSocket(false);
            Logger2.debug(Common.LOG_TAG, "sendReq2 close connection");
        }
        CmdPack pack = new CmdPack(action, data);
        WebConnection.getInstance().sendMessage(pack);
    }

    public static void sendReq(CmdPack pack, boolean isNeedReconnect) {
        if (isNeedReconnect) {
            WebConnection.getInstance().closeSocket(false);
            Logger2.debug(Common.LOG_TAG, "sendReq1 close connection");
        }
        WebConnection.getInstance().sendMessage(pack);
    }

    /**
     * Any SDK status other than exactly 1 shows a long toast and returns false, so callers must
     * check the result before starting a call.
     */
    public static boolean isCheckSdkLogin(Context context) {
        // SDK未登录
        if (LoginApi.getStatus() != 1) {
            Toast.makeText(context, R.string.call_error_by_device, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public static void registerLoginStatusChangedReceiver(Context context, BroadcastReceiver receiver) {
        // A LocalBroadcastManager receiver only gets broadcasts sent within this process, matching
        // the SDK's status-changed action.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter("com.huawei.rcs.login.STATUS_CHANGED"));
    }

    public static void unregisterLoginStatusChangedReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Codes not listed return an empty string. Some codes share a message, for example 51177 and
     * -16.
     */
    public static String mappingStringValue(int i) {
        String str = "";
        switch (i) {
            case 51101:
                str = "用户名不能为空";
                break;
            case 51239:
                str = "手机号码不能为空";
                break;
            case 51240:
                str = "手机号码格式不正确";
                break;
            case 51175:
                str = "登录密码不存在";
                break;
            case 51177:
                str = "登录密码不正确";
                break;
            case 51176:
                str = "登录密码已超过验证次数";
                break;
            case -9:
                str = "密码不能为空";
                break;
            case 51002:
                str = "用户不存在";
                break;
            case -51002:
                str = "用户名不存在";
                break;
            case 51129:
                str = "已超过每天发送短信次数";
                break;
            case 51130:
                str = "发送短信失败";
                break;
            case -149:
                str = "userName不合法";
                break;
            case -16:
                str = "登录密码不正确";
                break;
            case -66:
            	str = "该帐号登录出错已达上限，请3小时后重试";
                break;
            case 10000:
                str = "操作成功";
                break;
            default:
                break;
        }

        return str;
    }

    /**
     * SDK登录失败时的提示文字，目前所有ReasonCode都返回同一条提示
     */
    public static String mapReasonStringtoReasonCode(int errorCode) {
    	// VideoConService passes the raw reason from the SDK status broadcast here, and the
    	// argument does not affect the result.
    	String errorMsg = "视频服务未就绪，请稍后再试";
    	
    	return errorMsg;
    }
}
