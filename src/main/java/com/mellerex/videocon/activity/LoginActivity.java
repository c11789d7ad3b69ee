/*
 * Runs a two-step phone login: the user requests a verification code for an 11-digit number, then
 * submits the number with the code. Requests go out through WebLoginUtil.sendReq, and the replies
 * arrive as EventBus events on the main thread. Each request is guarded by a wait dialog and a
 * 60-second delayed handler message; a reply cancels that message, while an UnpackErrEvent only
 * changes the error text shown when it fires. A successful validation stores the account in the
 * application, sets the push alias, marks login as done, logs into the SDK with the returned
 * credentials and opens MainActivity.
 */
package com.mellerex.videocon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.mellerex.libs.inject.ContentView;
import com.mellerex.libs.inject.OnClick;
import com.mellerex.libs.inject.ViewInject;
import com.mellerex.videocon.R;
import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.connection.WebConnection;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.constant.CommonVar;
import com.mellerex.videocon.util.ActionLogger;
import com.mellerex.videocon.util.DeviceIdUtil;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.util.NetworkUtil;
import com.mellerex.videocon.listener.CallTimer;
import com.mellerex.videocon.model.bean.VideConInfo;
import com.mellerex.videocon.model.event.CallTimeEvent;
import com.mellerex.videocon.model.event.ConnectASEvent;
import com.mellerex.videocon.model.event.SendASEvent;
import com.mellerex.videocon.model.event.UnpackErrEvent;
import com.mellerex.videocon.model.messagepack.GetCodeReq;
import com.mellerex.videocon.model.messagepack.GetCodeResp;
import com.mellerex.videocon.model.messagepack.ValidateCodeReq;
import com.mellerex.videocon.model.messagepack.ValidateCodeResp;
import com.mellerex.videocon.push.AliasCallback;
import com.mellerex.videocon.service.WebLoginUtil;
import com.mellerex.videocon.view.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.input_number)
    EditText numberInput;
    @ViewInject(R.id.input_password)
    EditText passwordInput;
    @ViewInject(R.id.btn_login)
    Button loginButton;
    @ViewInject(R.id.btn_code)
    Button codeButton;

    /**
     * Created in initViews; account is overwritten on each button tap, and password is filled only
     * after a successful validation, just before the object is handed to the application.
     */
    private VideConInfo loginInfo; // 登录后存储用户信息
    /**
     * Replaced on every accepted code request; cancelled and cleared by resetWithMessage or when a
     * CallTimeEvent reports zero seconds left.
     */
    private CallTimer codeTimer; // 验证码计时器

    LoadingDialog waitDialog;
    /**
     * Error shown when the timeout message fires; showWaitDialog resets it to
     * connect_error_by_timeout, and onEventMainThread(UnpackErrEvent) may replace it before the
     * timeout arrives.
     */
    int errorResId;

    /**
     * Receives only the delayed timeout messages scheduled by showWaitDialog: what 0 for a code
     * request, what 1 for a validation request.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // The socket is closed before any UI reset, so a late reply cannot arrive over
                    // the same connection after the timeout has been reported.
                    WebConnection.getInstance().closeSocket(false);
                    resetWithMessage(errorResId);
                    break;

                case 1:
                    WebConnection.getInstance().closeSocket(false);
                    // If UnpackErrEvent switched the text to the validation timeout, everything is
                    // reset, including the code button; otherwise only the toast, the login button
                    // and the dialog are handled, and the code countdown keeps running.
                    if (errorResId != R.string.validate_error_by_timeout) {
                        Toast.makeText(currentActivity, errorResId, Toast.LENGTH_LONG).show();
                        loginButton.setEnabled(true);
                        handler.removeCallbacksAndMessages(null);
                        if (waitDialog != null) {
                            waitDialog.dismiss();
                        }
                    } else {
                        resetWithMessage(errorResId);
                        loginButton.setEnabled(true);
                    }
                    break;
            }
        };
    };

    /**
     * Does nothing while a dialog is already showing, so a second tap does not restart the timer.
     * Example: tap at t=0 and message 0 fires at 60000 ms unless a reply has removed it first.
     */
    private void showWaitDialog(int showMsgId, int what) {
        if (waitDialog == null || !waitDialog.isShowing()) {
            errorResId = R.string.connect_error_by_timeout;
            waitDialog = new LoadingDialog(this, (byte) 0);
            waitDialog.setMessage(showMsgId);
            waitDialog.show();
            // Clearing earlier messages first leaves at most one pending timeout.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(what, 60000L);
        }
    }

    /**
     * Returns true when input is rejected, after showing a toast, and false when input is
     * accepted. Each given field must be non-empty after trimming. The number field is then
     * checked even if it was not passed in, followed by the network check.
     */
    private boolean checkInput(EditText... editTexts) {
        for (EditText et : editTexts) {
            if (TextUtils.isEmpty(et.getText().toString().trim())) {

                Toast.makeText(currentActivity, R.string.input_null, Toast.LENGTH_LONG).show(); // 输入为空判断
                return true;
            }
        }

        // 判断是否是手机号
        Pattern p = Pattern.compile("[0-9]*"); // 验证手机号
        Matcher m = p.matcher(numberInput.getText().toString());
        // The match runs on the untrimmed text, so surrounding spaces fail it. Example:
        // "1380013800" has 10 digits and is rejected on length; "138 0013 8000" fails the digit
        // pattern.
        if (!m.matches() || numberInput.getText().toString().length() != 11)
        {
            Toast.makeText(VideoConApplication.getInstance(), R.string.error_by_phonenumber_illegal,
                Toast.LENGTH_LONG).show();
            return true;
        }

        // 输入正确的时候判断网络是否可用
        if (!NetworkUtil.isNetworkAvailable(VideoConApplication.getInstance())) // 判断网络是否可用
        {
            Toast.makeText(VideoConApplication.getInstance(), R.string.connect_error_by_timeout,
                Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    @Override
    public final void initViews() {
        // Must be paired with the unregister call in onDestroy; until this runs, none of the
        // onEventMainThread handlers receive anything.
        EventBus.getDefault().register(LoginActivity.this);
        loginInfo = new VideConInfo();
        loginInfo.isCall = 0;
    }

    /**
     * @param showMsgId
     *            提示消息Id
     */
    public final void resetWithMessage(int showMsgId) {
        // Cancels the pending timeout and the countdown, restores the code button and closes the
        // dialog; a showMsgId of -1 suppresses the toast. The login button is not touched.
        handler.removeCallbacksAndMessages(null);
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        if (showMsgId != -1) {
            Toast.makeText(currentActivity, showMsgId, Toast.LENGTH_LONG).show();
        }
        codeButton.setText(R.string.is_show_getcode);
        codeButton.setEnabled(true);
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    @OnClick({R.id.btn_code, R.id.btn_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                // The global user is set from the raw field before validation, so it holds the
                // typed text even when checkInput rejects it.
                Common.USER = numberInput.getText().toString();
                ActionLogger.saveUserAction(currentActivity, "0100010002", "", "");
                // 获取验证码按钮
                if (!checkInput(numberInput)) {
                    // Stays disabled until resetWithMessage runs or the countdown reaches zero; a
                    // successful reply does not re-enable it.
                    codeButton.setEnabled(false);
                    showWaitDialog(R.string.is_applying_code, 0);
                    codeTimer = new CallTimer();
                    loginInfo.account = numberInput.getText().toString();
                    // 发送登录验证码消息
                    GetCodeReq getCodeReq = new GetCodeReq();
                    getCodeReq.phoneNum = numberInput.getText().toString().trim();
                    getCodeReq.deviceID = DeviceIdUtil.getDeviceId((Context) currentActivity);
                    // The reply is handled by onEventMainThread(GetCodeResp).
                    WebLoginUtil.sendReq(10002, getCodeReq, false);
                }

                break;
            case R.id.btn_login:
                Common.USER = numberInput.getText().toString();
                // 发送登录输入信息
                ActionLogger.saveUserAction(currentActivity, "0100020003", "", "");
                if (!checkInput(numberInput, passwordInput)) {
                    // 登录
                    showWaitDialog(R.string.is_validating, 1);
                    loginButton.setEnabled(false);
                    loginInfo.account = numberInput.getText().toString();
                    ValidateCodeReq validateCodeReq = new ValidateCodeReq();
                    validateCodeReq.identifyingCode = passwordInput.getText().toString();
                    validateCodeReq.phoneNum = numberInput.getText().toString();
                    // The reply is handled by onEventMainThread(ValidateCodeResp); the login
                    // button stays disabled until that reply or the timeout.
                    WebLoginUtil.sendReq(10004, validateCodeReq, false);
                }

                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy to stop the timer, the pending timeout and the dialog
        // without showing a toast.
        this.resetWithMessage(-1);
        super.onDestroy();
        EventBus.getDefault().unregister(LoginActivity.this);
        handler.removeCallbacksAndMessages(null);// 销毁handler
    }

    /**
     * Shows the seconds left; at zero or below it cancels the timer and re-enables the button, and
     * any positive value keeps it disabled.
     */
    public void onEventMainThread(CallTimeEvent event) {
        codeButton.setText(event.currTime + "秒");
        if (event.currTime <= 0) {
            if (codeTimer != null) {
                codeTimer.cancel();
                codeTimer = null;
            }
            codeButton.setText(R.string.is_show_getcode);
            codeButton.setEnabled(true);
        } else {
            codeButton.setEnabled(false);
        }
    }

    public void onEventMainThread(ConnectASEvent event) {
        Logger2.debug(tag, "connect as status is " + event.status);

    }

    public void onEventMainThread(SendASEvent event) {

    }

    /**
     * Only records which timeout text to use; nothing is shown until the pending handler message
     * fires. Other command types leave errorResId unchanged.
     */
    public void onEventMainThread(UnpackErrEvent event) {
        Logger2.debug("LoginActivity", "unpack cmdtype is " + event.cmdType);
        if (event.cmdType == 10003) { // 获得验证码返回超时
            errorResId = R.string.getcode_error_by_timeout;
        } else if (event.cmdType == 10005) { // 验证码校验返回数据超时
            errorResId = R.string.validate_error_by_timeout;
        }

    }

    /**
     * @category 处理获得验证码返回结果
     * @param getCodeResp
     *            返回结果
     */
    public void onEventMainThread(GetCodeResp getCodeResp) {
        // A result of 0 keeps the code button disabled, so the countdown continues. 51129 and
        // 51130 get their own texts, and any other value gets a generic one; every non-zero result
        // fully resets through resetWithMessage.
        Logger2.debug(Common.LOG_TAG, tag + ": 获取验证码" + getCodeResp.result);
        if (getCodeResp.result == 0) {
            Toast.makeText(currentActivity, R.string.validate_login_by_times, Toast.LENGTH_LONG)
                .show();

            // 停止等待超时定时任务，关闭等待获取验证码对话框
            handler.removeCallbacksAndMessages(null);
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
        } else if (getCodeResp.result == 51129) {
            resetWithMessage(R.string.get_code_err_more);
        } else if (getCodeResp.result == 51130) {
            resetWithMessage(R.string.get_code_err_send);
        } else {
            resetWithMessage(R.string.receive_code_error);
        }
    }

    /**
     * @category 处理验证码校验结果
     * @param validateCodeResp
     *            验证码校验结果
     */
    public void onEventMainThread(ValidateCodeResp validateCodeResp) {
        // The global account and credentials are copied from the reply whatever the result, so a
        // failed reply also overwrites them.
        Logger2.debug(Common.LOG_TAG, tag + ": 校验密码 " + validateCodeResp.result + "----------"
            + validateCodeResp.msgErrCode);
        Common.USER = loginInfo.account;
        Common.userAcc = validateCodeResp.account_IMS;
        Common.userPas = validateCodeResp.password_IMS;
        // The last logged field is "0" on success and "1" for any other result.
        ActionLogger.saveUserAction(currentActivity, "0201000001", "",
            validateCodeResp.result == 0 ? String.valueOf(0) : String
                .valueOf(1));
        if (validateCodeResp.result == 0) {
            // 登录通过界面操作
            handler.removeCallbacksAndMessages(null);
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            // Both buttons are disabled so a repeated tap cannot send another request before
            // finish takes effect.
            codeButton.setEnabled(false);
            loginButton.setEnabled(false);
            loginInfo.password = validateCodeResp.password;
            // The application keeps this object; MainActivity clears it on logout by passing null.
            VideoConApplication.getInstance().setVideoConInfo(loginInfo);

            // The push alias is the typed phone number, the same value just stored in Common.USER.
            JPushInterface.setAliasAndTags(getApplicationContext(), Common.USER, null,
                new AliasCallback());

            /**
             * 设置登录AS状态为成功，使其他前台界面可以做相应的跳转
             */
            CommonVar.isLoginASSuccess = true;
            CommonVar.isReconnect = true;
            // 发送登录IMS消息
            WebLoginUtil.loginSDK(validateCodeResp.account_IMS, validateCodeResp.password_IMS);

            // finish follows the start, so Back from MainActivity does not return here.
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            finish();
        } else {
            // 登录未通过界面操作

            handler.removeCallbacksAndMessages(null);
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            // On failure only the login button is re-enabled, and the code button keeps its
            // countdown state. Results 1 to 5 each get a message, with 5 using the server's
            // msgErrCode; any other value shows nothing.
            CommonVar.isLoginASSuccess = false;
            loginButton.setEnabled(true);
            if (validateCodeResp.result == 2) {
                Toast.makeText(currentActivity, R.string.validate_error_by_code, Toast.LENGTH_LONG)
                    .show();
            } else {
                if (validateCodeResp.result == 1) {
                    Toast.makeText(currentActivity, R.string.send_code_timeout, Toast.LENGTH_LONG)
                        .show();
                } else if (validateCodeResp.result == 3) {
                    Toast.makeText(currentActivity, R.string.login_error_by_openfail,
                        Toast.LENGTH_LONG).show();
                } else if (validateCodeResp.result == 4) { // 服务器繁忙
                    Toast.makeText(currentActivity, R.string.login_error_by_busy, Toast.LENGTH_LONG)
                        .show();
                } else if (validateCodeResp.result == 5) {
                    Toast.makeText(currentActivity,
                        WebLoginUtil.mappingStringValue(validateCodeResp.msgErrCode),
                        Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Every key press is consumed because the method always returns true, but only
                // Back resets login settings and closes the screen.
                WebLoginUtil.resetSettings();
                finish();
                break;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Only the base behaviour runs here.
        super.onResume();
    }

}
