/*
 * Wraps the SciProvision account operations (registration, password reset and change, IMSI
 * registration) and turns their results into local broadcasts. The constructor installs a callback
 * with SciProvisionCb. Each result's op type and status are mapped to the public TYPE_ and STATUS_
 * values and sent as a BROADCAST_ACCOUNT intent with type, status and message extras. For
 * IMSI-related results, statuses 408 and 409 take a side path instead: the short-message details
 * are fetched once and an SMS is sent through SmsManager. Once the platform reports the SMS sent,
 * the SMS result is queried by correlate id.
 */
package com.huawei.rcs.provision;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsManager;

import com.huawei.rcs.login._LoginApi;
import com.huawei.sci.SciLog;
import com.huawei.sci.SciProvision;
import com.huawei.sci.SciProvisionCb;
import com.huawei.sci.SciSys;

public class ProvisionApi {
    public static final int CONFIG_MINOR_TYPE_DEFAULT = Integer.MAX_VALUE;
    public static final String BROADCAST_ACCOUNT = "com.huawei.rcs.ACCOUNT";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_MESSAGE = "message";
    /**
     * These are the broadcast type values. mapScOpTypeToSa2 produces them from SC op types 0 to
     * 10, 12 and 13.
     */
    public static final int TYPE_REGISTER = 100;
    public static final int TYPE_RESETPWD = 101;
    public static final int TYPE_CHANGEPWD = 102;
    public static final int TYPE_QUERYCLNGS = 103;
    public static final int TYPE_CHANGECLNGS = 104;
    public static final int TYPE_QUERYCFD = 105;
    public static final int TYPE_CHANGECFD = 106;
    public static final int TYPE_REGISTERWITHBOSS = 107;
    public static final int TYPE_QUERYUSERPACKAGES = 108;
    public static final int TYPE_QUERYBALANCE = 109;
    public static final int TYPE_QUERYPACKAGES = 110;
    public static final int TYPE_REGISTER_WITH_IMSI = 111;
    public static final int TYPE_GET_SM_RESULT = 112;
    /**
     * These are the broadcast status values. mapScStatusToSa2 produces most of them, and
     * handleShortMessageStatus also sends 201 directly when smCharge is 1.
     */
    public static final int STATUS_SEND_SMS = 201;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_DUPLICATE_REGISTER = 313;
    public static final int STATUS_INVALID_IMSI = 202;
    public static final int STATUS_INTERNAL_ERROR = 203;
    public static final int STATUS_INVALID_REQUEST = 204;
    public static final int STATUS_SERVER_BUSY = 205;
    public static final int STATUS_SERVER_ERROR = 206;
    public static final int STATUS_REQUEST_TIMEOUT = 207;
    public static final int STATUS_SERVER_UNREACHABLE = 208;
    public static final int STATUS_UNKNOWN_ERROR = 209;
    public static final int STATUS_WRONG_ORIGINAL_PWD = 315;
    public static final int STATUS_WRONG_VERIFY_CODE = 314;
    public static final int STATUS_REQUEST_VERIFY_CODE_FAILED = 318;
    public static final int STATUS_OUTTIME_VERIFY_CODE = 316;
    public static final int STATUS_WRONG_USERNAME_FORMAT = 317;
    public static final int STATUS_REQUEST_USER_NOT_EXISTED = 319;
    public static final int STATUS_FAILED_RESET_PWD = 320;
    public static final int STATUS_VERIFY_CODE_MISSED = 321;
    public static final int STATUS_SHORT_MESSAGE_REQUEST = 322;
    public static final int STATUS_SHORT_MESSAGE_RESEND_REQUEST = 323;
    public static final int STATUS_SHORT_MESSAGE_SEND_FAILED = 324;
    public static final int STATUS_TEMP_NA_NET_UNAVAILABLE = 325;
    public static final int STATUS_RMVED_USER = 326;
    static final String TAG = ProvisionApi.class.getSimpleName();
    Context context;
    /**
     * Holds the result of getShortMessageInfo. It stays null until a fetch succeeds and is then
     * reused for as long as this object lives.
     */
    private ShortMessageInfo shortMessageInfo = null;
    /**
     * Set when an SMS result query starts, and cleared when a type 111 or 112 result arrives. If a
     * 111 result arrives while this is set, the pending query is stopped.
     */
    boolean smResultPending = false;
    /**
     * requestSendSMS registers this receiver before each send, and every branch of onReceive
     * unregisters it, so it handles one send report per registration.
     */
    BroadcastReceiver smsSentReceiver = new BroadcastReceiver() {
        private ProvisionApi api = ProvisionApi.this;

        @Override
        public final void onReceive(Context context, Intent intent) {
            switch (getResultCode()) {
                // -1 is Activity.RESULT_OK, meaning the SMS was sent, so the SMS result is
                // queried. A non-zero return from that query is only logged.
                case -1:
                    if (this.api.getSmResultForRegisterWithImsi2() != 0) {
                        SciLog.e(ProvisionApi.TAG, "getSmResultForRegisterWithImsi failed");
                        this.api.context.unregisterReceiver(this.api.smsSentReceiver);
                        return;
                    }
                    this.api.context.unregisterReceiver(this.api.smsSentReceiver);
                    return;
                // These are SmsManager's generic failure, radio off and null PDU codes. The
                // failure is logged and no result query is made.
                case 1:
                case 2:
                case 3:
                    SciLog.e(ProvisionApi.TAG, "send sms failed");
                    this.api.context.unregisterReceiver(this.api.smsSentReceiver);
                    return;
                default:
                    this.api.context.unregisterReceiver(this.api.smsSentReceiver);
                    return;
            }
        }
    };
    /**
     * Grows by one on each SMS result query and is sent as the retry number. Nothing here resets
     * it, so the first query sends 0, the next 1, and so on.
     */
    private int retryCount = 0;
    private SciProvisionCb.Callback callback = new SciProvisionCb.Callback() {
        private ProvisionApi api = ProvisionApi.this;

        @Override
        public final void sciProvCbPostProvisionResult(int optype, int scStatus, String showMsg) {
            SciLog.d("ProvisionApi", "SC call ProvisionApi.sciProvCbPostProvisionResult. optype:" + optype + " status:" + scStatus + " showMsg:" + showMsg);
            boolean bNeedFiredIntent = true;
            int type = ProvisionApi.mapScOpTypeToSa2(optype);
            // An IMSI-registration result supersedes a pending SMS result query, so that query is
            // stopped before the status is handled.
            if (111 == type) {
                if (this.api.smResultPending) {
                    this.api.smResultPending = false;
                    ProvisionApi.stopInquirySms(112);
                }
                // For types 111 and 112, statuses 408 and 409 are handled by the SMS path and
                // produce no broadcast. Every other status is broadcast.
                bNeedFiredIntent = this.api.handleShortMessageStatus(scStatus);
            } else if (112 == type) {
                this.api.smResultPending = false;
                bNeedFiredIntent = this.api.handleShortMessageStatus(scStatus);
            }
            if (bNeedFiredIntent) {
                // Login success info is saved only for a status-0 result of type 111 or 112.
                if (scStatus == 0 && (111 == type || 112 == type)) {
                    _LoginApi.saveLoginSuccessInfo();
                }
                // For example, SC status 0 becomes 200 and SC 201 becomes 313.
                int status = ProvisionApi.mapScStatusToSa2(scStatus);
                Intent intent = new Intent(ProvisionApi.BROADCAST_ACCOUNT);
                intent.putExtra("type", type);
                intent.putExtra(ProvisionApi.PARAM_STATUS, status);
                intent.putExtra(ProvisionApi.PARAM_MESSAGE, showMsg);
                LocalBroadcastManager.getInstance(this.api.context).sendBroadcast(intent);
            }
        }
    };

    /**
     * Each one-element array is an out-parameter that SciProvision.getShortMessageInfo fills at
     * index 0.
     */
    public static final class ShortMessageInfo {
        public String[] number;
        public int[] smCharge;
        public String[] correlateId;
        public String[] message;

        public ShortMessageInfo(ProvisionApi provisionApi) {
            this.number = new String[1];
            this.smCharge = new int[1];
            this.correlateId = new String[1];
            this.message = new String[1];
        }

        /**
         * True when any array is null or not exactly one element long.
         */
        public final boolean isInvalid() {
            return (this == null ||
                    this.number == null ||
                    this.number.length != 1 ||
                    this.smCharge == null ||
                    this.smCharge.length != 1 ||
                    this.correlateId == null ||
                    this.correlateId.length != 1 ||
                    this.message == null ||
                    this.message.length != 1) ? true : false;
        }
    }

    /**
     * Stops SC operation 112 and returns that call's result code.
     */
    protected static int stopInquirySms(int operationType) {
        SciLog.d(TAG, "stopInquirySMS() enter, count is 112");
        return SciProvision.stopOperation(112);
    }

    /**
     * Translates SC status codes into public STATUS_ values. For example, 202 becomes
     * STATUS_WRONG_VERIFY_CODE (314), and both 213 and 214 become STATUS_INVALID_IMSI (202). Codes
     * not listed are returned unchanged, so listeners can receive raw SC values.
     */
    protected static int mapScStatusToSa2(int status) {
        SciLog.d(TAG, " mapScStatusToSa(), status = " + status);
        switch (status) {
            case 0:
                return STATUS_SUCCESS;
            case 201:
                return STATUS_DUPLICATE_REGISTER;
            case 202:
                return STATUS_WRONG_VERIFY_CODE;
            case 203:
                return STATUS_WRONG_ORIGINAL_PWD;
            case 204:
                return STATUS_INVALID_REQUEST;
            case 205:
                return STATUS_OUTTIME_VERIFY_CODE;
            case 206:
                return STATUS_SERVER_ERROR;
            case 207:
                return STATUS_WRONG_USERNAME_FORMAT;
            case 208:
                return STATUS_REQUEST_VERIFY_CODE_FAILED;
            case 209:
                return STATUS_REQUEST_USER_NOT_EXISTED;
            case 210:
                return STATUS_FAILED_RESET_PWD;
            case 213:
            case 214:
                return STATUS_INVALID_IMSI;
            case 402:
                return STATUS_VERIFY_CODE_MISSED;
            case 408:
                return STATUS_SHORT_MESSAGE_REQUEST;
            case 409:
                return STATUS_SHORT_MESSAGE_RESEND_REQUEST;
            case 419:
                return STATUS_SHORT_MESSAGE_SEND_FAILED;
            case 503:
                return STATUS_SERVER_BUSY;
            case 900:
                return STATUS_REQUEST_TIMEOUT;
            case 901:
                return STATUS_SERVER_UNREACHABLE;
            case 999:
                return STATUS_UNKNOWN_ERROR;
            default:
                return status;
        }
    }

    /**
     * SC op types 0 to 10 map to 100 to 110 by adding 100, and 12 and 13 map to 111 and 112. Type
     * 11 and every other value give -1.
     */
    protected static int mapScOpTypeToSa2(int type) {
        SciLog.d(TAG, " mapScOpTypeToSa(), type = " + type);
        switch (type) {
            case 0:
                return 100;
            case 1:
                return 101;
            case 2:
                return 102;
            case 3:
                return 103;
            case 4:
                return 104;
            case 5:
                return 105;
            case 6:
                return 106;
            case 7:
                return 107;
            case 8:
                return 108;
            case 9:
                return 109;
            case 10:
                return 110;
            case 12:
                return 111;
            case 13:
                return 112;
            default:
                return -1;
        }
    }

    /**
     * Installs this instance's callback with SciProvisionCb so that provisioning results reach it.
     */
    public ProvisionApi(Context context) {
        this.context = context;
        SciProvisionCb.setCallback(this.callback);
    }

    public int requestVeriyCodeForRegister(String userName, String password) {
        return SciProvision.requestVeriyCodeForRegister(userName, password);
    }

    public int commitRegister(String userName, String password, String verifyCode, String pushCode) {
        return SciProvision.commitRegister(userName, password, verifyCode, pushCode);
    }

    public int stopRegister() {
        SciLog.d(TAG, "stopRegister() enter,");
        return SciProvision.stopRegister();
    }

    public int requestVeriyCodeForResetPwd(String userName, String password) {
        return SciProvision.requestVeriyCodeForResetPwd(userName, password);
    }

    public int commitResetPwd(String userName, String newPassword, String verifyCode, String pushCode) {
        return SciProvision.commitResetPwd(userName, newPassword, verifyCode, pushCode);
    }

    public int stopResetPwd() {
        SciLog.d(TAG, "stopResetPwd() enter,");
        return SciProvision.stopResetPwd();
    }

    public int changePwd(String userName, String oldPassword, String newPassword, String pushCode) {
        return SciProvision.changePwd(userName, oldPassword, newPassword, pushCode);
    }

    public int stopChangePwd() {
        SciLog.d(TAG, "stopChangePwd() enter,");
        return SciProvision.stopChangePwd();
    }

    /**
     * Does nothing with its arguments and always returns 0.
     */
    public static int setConfig(int majorType, int minorType, String debugInfo) {
        return 0;
    }

    /**
     * Always returns null.
     */
    public static String getConfig(int majorType, int minorType) {
        return null;
    }

    public int requestForRegisterWithImsi(String imsi) {
        // The IMSI is logged only after it passes through SciSys.encryptData.
        SciLog.d(TAG, "requestForRegisterWithImsi() enter, parameter is " + SciSys.encryptData(imsi));
        return SciProvision.requestForRegisterWithImsi(imsi);
    }

    /**
     * Returns whether the caller should broadcast the status. Any status other than 408 and 409
     * returns true. Those two start the SMS step and return false, whether or not the step could
     * start.
     */
    protected final boolean handleShortMessageStatus(int status) {
        SciLog.d(TAG, " status = " + status);
        Intent intent;
        switch (status) {
            case 0:
            case 204:
            case 206:
            case 213:
            case 214:
            case 419:
            case 503:
            case 900:
            case 901:
            case 999:
                return true;
            case 408:
            case 409:
                // The SMS info is cached once fetched successfully. A later 408 or 409 reuses it
                // and does not query again.
                if (this.shortMessageInfo == null) {
                    SciLog.d(TAG, "getShortMessageInfo() enter.");
                    ShortMessageInfo smsInfo = new ShortMessageInfo(this);
                    if (smsInfo.isInvalid()) {
                        smsInfo = null;
                    } else {
                        // Fills index 0 of each array. A non-zero result discards the info, so the
                        // next 408 or 409 fetches it again.
                        int result = SciProvision.getShortMessageInfo(smsInfo.number, smsInfo.smCharge, smsInfo.correlateId, smsInfo.message);
                        SciLog.d(TAG, "getShortMessageInfo result : iResult = " + result + ", number is " + smsInfo.number[0] + ", smCharge is " + smsInfo.smCharge[0] + ", correlateId is " + smsInfo.correlateId[0] + ", message is " + smsInfo.message[0]);
                        if (result != 0) {
                            smsInfo = null;
                        }
                    }
                    this.shortMessageInfo = smsInfo;
                }
                // This check covers both a failed fetch and a cached object that no longer has
                // valid arrays. In either case nothing is sent and no broadcast is made.
                if (this.shortMessageInfo == null || this.shortMessageInfo.isInvalid()) {
                    SciLog.d(TAG, "getSMSCenterInfo() failed.");
                    return false;
                }
                // When smCharge is 1, a type-111 broadcast with status 201 and an empty message is
                // sent instead of the SMS. Any other value sends the SMS at once.
                if (this.shortMessageInfo.smCharge[0] == 1) {
                    intent = new Intent(BROADCAST_ACCOUNT);
                    intent.putExtra("type", 111);
                    intent.putExtra(PARAM_STATUS, 201);
                    intent.putExtra(PARAM_MESSAGE, "");
                    LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
                } else {
                    requestSendSMS();
                }
                SciLog.d(TAG, "getSMSCenterInfo() success.");
                return false;
            default:
                return true;
        }
    }

    /**
     * Requires shortMessageInfo to be set. The receiver is registered before sending so the send
     * report cannot arrive before it is listening. On an exception it is unregistered at once and
     * false is returned. A true result means only that SmsManager accepted the message.
     */
    public boolean requestSendSMS() {
        boolean sent = false;
        this.context.registerReceiver(this.smsSentReceiver, new IntentFilter("com.huawei.rcs.send.sms"));
        SciLog.d(TAG, "requestSendSMS() enter. number is " + this.shortMessageInfo.number[0] + ", message is " + this.shortMessageInfo.message[0]);
        try {
            SmsManager smsManager = SmsManager.getDefault();
            // The PendingIntent broadcasts the same action as the filter registered above, which
            // links the send report to smsSentReceiver.
            smsManager.sendTextMessage(this.shortMessageInfo.number[0], null, this.shortMessageInfo.message[0], PendingIntent.getBroadcast(this.context, 0, new Intent("com.huawei.rcs.send.sms"), 0), null);
            sent = true;
        } catch (Exception e) {
            SciLog.e(TAG, "sendSMS failed. error is " + e.getMessage());
            this.context.unregisterReceiver(this.smsSentReceiver);
        }
        return sent;
    }

    /**
     * Marks a query as pending, then asks for the SMS result by the cached correlate id with the
     * current retry count. For example, the third call passes 2.
     */
    protected final int getSmResultForRegisterWithImsi2() {
        this.smResultPending = true;
        String strCorrlateId = this.shortMessageInfo.correlateId[0];
        int currentRetry = this.retryCount;
        this.retryCount = currentRetry + 1;
        SciLog.d(TAG, "getSmResultForRegisterWithImsi() enter, correlateid is " + strCorrlateId + ", retryCount is " + currentRetry);
        return SciProvision.getSmResultForRegisterWithImsi(strCorrlateId, currentRetry);
    }
}
