/*
 * Exposes a static front end for the login layer. It holds the config, reason, status, event and
 * parameter constants that callers pass around, and forwards login, logout, config and DM
 * parameter calls to _LoginApi, SciCfg and SciLogin. setConfig handles a few major types itself
 * before or instead of forwarding. Shared state is two static flags: isInitialized, which init
 * sets, close clears and pushRefreshRegister checks, and supportTelNumberWithCountryCode, which
 * setConfig writes and getIsSuptTelNumberWithCountryCode reads. init must succeed with a non-null
 * context and a non-empty app key before the login layer is set up and the AKA callback is
 * registered.
 */
package com.huawei.rcs.login;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.rcs.caassys.CaasMessage;
import com.huawei.rcs.client.ClientApi;
import com.huawei.rcs.login.reconfig.ParamReconfigReceiver;
import com.huawei.rcs.system.SysApi;
import com.huawei.rcs.utils.ScreenActionUtil;
import com.huawei.sci.SciCfg;
import com.huawei.sci.SciCfgLogin;
import com.huawei.sci.SciLog;
import com.huawei.sci.SciLogin;
import com.huawei.sci.SciLoginCb;
import com.huawei.sci.SciSys;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class LoginApi {
    /**
     * Major config types passed as majorType to setConfig and getConfig. setConfig handles 70, 74,
     * 90 and 93 itself. Every other value goes straight to SciLogin.setCfgValue.
     */
    public static final int CONFIG_MAJOR_ACCESS_TYPE = 31;
    public static final int CONFIG_MAJOR_APP_ACCESSTOKEN = 22;
    public static final int CONFIG_MAJOR_APP_ARTIFACT = 58;
    public static final int CONFIG_MAJOR_APP_KEY = 21;
    public static final int CONFIG_MAJOR_APP_PASSID = 57;
    public static final int CONFIG_MAJOR_APP_UID = 56;
    public static final int CONFIG_MAJOR_BASE_ALL_FAIL_RELOGIN_TIMER_LEN = 79;
    public static final int CONFIG_MAJOR_BASE_NOT_ALL_FAIL_RELOGIN_TIMER_LEN = 80;
    public static final int CONFIG_MAJOR_CELL_ID = 32;
    public static final int CONFIG_MAJOR_CHECK_SERVER_CERT = 62;
    public static final int CONFIG_MAJOR_CLIENT_VENDOR = 65;
    public static final int CONFIG_MAJOR_CLIENT_VERSION = 66;
    public static final int CONFIG_MAJOR_GSMA_HDR_CHECK = 73;
    public static final int CONFIG_MAJOR_IMEI = 33;
    public static final int CONFIG_MAJOR_MAC_ADDR = 59;
    public static final int CONFIG_MAJOR_MAJOR_TCP_DISCONNECT = 88;
    public static final int CONFIG_MAJOR_MAX_RELOGIN_TIMER_LEN = 78;
    public static final int CONFIG_MAJOR_MULTI_DEV = 72;
    public static final int CONFIG_MAJOR_NAT_KEEP_ALIVE = 75;
    public static final int CONFIG_MAJOR_REG_MSISDN = 74;
    public static final int CONFIG_MAJOR_SIP_REGISTER_WITH_AUTH = 84;
    public static final int CONFIG_MAJOR_SIP_SIGNAL_WITH_AUTH = 82;
    public static final int CONFIG_MAJOR_SIP_TPT_RETRY_MAX_TIMES = 77;
    public static final int CONFIG_MAJOR_SMS_PORT = 67;
    public static final int CONFIG_MAJOR_SUPPORT_INTER_FLOW = 64;
    public static final int CONFIG_MAJOR_TEL_NUMBER_WITH_COUNTRY_CODE = 90;
    public static final int CONFIG_MAJOR_TYPE_BIND_ANY_IP = 93;
    public static final int CONFIG_MAJOR_TYPE_DISPLAY_NAME = 69;
    public static final int CONFIG_MAJOR_TYPE_DM_BACK_UP_PROFILE = 81;
    public static final int CONFIG_MAJOR_TYPE_DM_HTTPS_PORT = 19;
    public static final int CONFIG_MAJOR_TYPE_DM_HTTP_PORT = 18;
    public static final int CONFIG_MAJOR_TYPE_DM_IP = 1;
    public static final int CONFIG_MAJOR_TYPE_DM_MODE = 0;
    public static final int CONFIG_MAJOR_TYPE_DM_PORT = 2;
    public static final int CONFIG_MAJOR_TYPE_DM_SDK_VERSION = 20;
    public static final int CONFIG_MAJOR_TYPE_IMPI_FORMAT = 83;
    public static final int CONFIG_MAJOR_TYPE_IMS_DOMAIN = 5;
    public static final int CONFIG_MAJOR_TYPE_IMS_IP = 3;
    public static final int CONFIG_MAJOR_TYPE_IMS_PORT = 4;
    public static final int CONFIG_MAJOR_TYPE_IMS_REG_EXPIRES = 6;
    public static final int CONFIG_MAJOR_TYPE_IMS_SUPPORT_SYNC_AKA = 55;
    public static final int CONFIG_MAJOR_TYPE_KEEP_ALIVE_RSP_TIMER_LEN = 76;
    public static final int CONFIG_MAJOR_TYPE_NETWORK_TYPE = 30;
    public static final int CONFIG_MAJOR_TYPE_NICK_NAME = 14;
    public static final int CONFIG_MAJOR_TYPE_RCS_MODULE = 24;
    public static final int CONFIG_MAJOR_TYPE_REGCAP = 39;
    public static final int CONFIG_MAJOR_TYPE_RESTART_CONFIG_VALIDITY = 70;
    public static final int CONFIG_MAJOR_TYPE_RPG_IP = 7;
    public static final int CONFIG_MAJOR_TYPE_RPG_PORT = 8;
    public static final int CONFIG_MAJOR_TYPE_SPARE_DM_IP = 91;
    public static final int CONFIG_MAJOR_TYPE_SPARE_DM_PORT = 92;
    public static final int CONFIG_MAJOR_TYPE_SUPPORT_BARCYCLE = 85;
    public static final int CONFIG_MAJOR_TYPE_SVN_COUNT = 11;
    public static final int CONFIG_MAJOR_TYPE_SVN_IP = 12;
    public static final int CONFIG_MAJOR_TYPE_SVN_PASSWORD = 10;
    public static final int CONFIG_MAJOR_TYPE_SVN_PORT = 13;
    public static final int CONFIG_MAJOR_TYPE_SVN_USER_NAME = 9;
    public static final int CONFIG_MAJOR_TYPE_TPT_TYPE = 17;
    public static final int CONFIG_MAJOR_TYPE_UPLOG_AUTH_TYPE = 87;
    public static final int CONFIG_MAJOR_TYPE_USERIDPOLICY = 34;
    public static final int CONFIG_MAJOR_TYPE_USER_AGETN = 16;
    public static final int CONFIG_MAJOR_UI_SMS_PARSE_ENABLE = 68;
    /**
     * Equals Integer.MAX_VALUE, the minor type that loginWithImsi and setSmsPort pass when they
     * read or write a config value.
     */
    public static final int CONFIG_MINOR_TYPE_DEFAULT = 2147483647;
    public static final String DEFAULT_DM_VERSION = "V1.2.88.21-02230000";
    /**
     * These DM indices lie in the range 0 to 17. setDmParam rejects any paramType outside the
     * bounds of _LoginApi.DM_PARAMS before using it as an index.
     */
    public static final int DM_APPLICATION_IM_IM_MSG_TECH = 2;
    public static final int DM_CAPDISCOVERY_TYPE = 13;
    public static final int DM_COMMON_RCSFRAMEWORK = 17;
    public static final int DM_COMMON_RCSMODULES = 16;
    public static final int DM_IMSCONFERENCING_AGGREGATIONPROXY = 7;
    public static final int DM_IMS_INTURLFMT = 14;
    public static final int DM_IM_AS_URI = 8;
    public static final int DM_IM_CONFFACTORYURI = 6;
    public static final int DM_IM_GEOLOCPUSH = 3;
    public static final int DM_IM_IMCAPALWAYSON = 4;
    public static final int DM_IM_MAXMESSAGESIZE = 0;
    public static final int DM_IM_MAXSIZEFILETR = 15;
    public static final int DM_IM_MODETYPE = 5;
    public static final int DM_IM_RMCSIPURI = 9;
    public static final int DM_IM_SUPPORTICON = 1;
    public static final int DM_OTHER_TRANSTYPEFORPC = 12;
    public static final int DM_OTHER_TRANSTYPEFORPS = 10;
    public static final int DM_OTHER_TRANSTYPEFORWIFI = 11;
    /**
     * Action strings naming login events; the PARAM_* keys below name the values that travel with
     * them.
     */
    public static final String EVENT_ACCEPT_TERMS_OF_SERVICE = "com.huawei.rcs.login.ACCEPT_TERMS_OF_SERVICE";
    public static final String EVENT_INSTANCE_AMOUNT_CHANGED = "com.huawei.rcs.login.EVENT_INSTANCE_AMOUNT_CHANGED";
    public static final String EVENT_LOGIN_STATUS_CHANGED = "com.huawei.rcs.login.STATUS_CHANGED";
    public static final String EVENT_MSISDN_INVALID = "com.huawei.rcs.login.MSISDN_INVALID";
    public static final String EVENT_NETWORK_AUTH_FAILED = "com.huawei.rcs.login.NETWORK_AUTH_FAILED";
    public static final String EVENT_PARAM_RECONFIG = "com.huawei.rcs.login.PARAM_RECONFIG";
    public static final String EVENT_PASSWORD_MISSED = "com.huawei.rcs.login.PASSWORD_MISSED";
    public static final int MSISDN_FOR_AUTO_RELOGIN = 89;
    public static final String PARAM_DETAIL_REASON = "detailreason";
    public static final String PARAM_EXPIRE = "expire";
    public static final String PARAM_INSTANCE_AMOUNT = "PARAM_INSTANCE_AMOUNT";
    public static final String PARAM_NEW_STATUS = "new_status";
    public static final String PARAM_OLD_STATUS = "old_status";
    public static final String PARAM_REASON = "reason";
    /**
     * Reason codes are ints except the three REASON_DM_* values, which are longs starting at 256
     * so they stay above every int reason listed here.
     */
    public static final int REASON_ACCESSTOKEN_EXPIRED = 27;
    public static final int REASON_ACCESSTOKEN_INVALID = 26;
    public static final int REASON_ACCOUNT_EXCEPTION = 12;
    public static final int REASON_APPKEY_INVALID = 28;
    public static final int REASON_AUTH_FAILED = 0;
    public static final int REASON_CONF_INVALID_REQ = 16;
    public static final int REASON_CONF_RECONFIG_CONFIRM_ACK = 37;
    public static final int REASON_CONF_RECONFIG_CONFIRM_REQUEST = 36;
    public static final int REASON_CONF_RECONFIG_LOGOUT = 39;
    public static final int REASON_CONF_RECONFIG_REQUEST = 35;
    public static final int REASON_CONF_RECONFIG_REQUEST_NOTIFY = 38;
    public static final int REASON_CONF_RETRY_LATER = 18;
    public static final int REASON_CONF_SERVER_IN_ERR = 17;
    public static final int REASON_CONF_WAIT_USER_ACCEPT_TERMS_OF_SERVICE = 40;
    public static final int REASON_CONNCET_ERR = 1;
    public static final int REASON_DEACTED = 4;
    public static final long REASON_DM_CONNCET_ERR = 256L;
    public static final long REASON_DM_CONNCET_TIMEOUT = 257L;
    public static final long REASON_DM_WAIT_USER_ACCEPT_TIMEOUT = 258L;
    public static final int REASON_FORCE_LOGOUT = 41;
    public static final int REASON_MSISDN_INVALID = 25;
    public static final int REASON_NETWORK_AUTH_FAILED = 19;
    public static final int REASON_NET_UNAVAILABLE = 10;
    public static final int REASON_NULL = -1;
    public static final int REASON_PWD_MISSED = 20;
    public static final int REASON_REACH_MAX_INSTANCE_AMOUNT = 42;
    public static final int REASON_SERVER_BUSY = 2;
    public static final int REASON_SRV_FORCE_LOGOUT = 5;
    public static final int REASON_UNKNOWN = 6;
    public static final int REASON_UNREG_USER = 14;
    public static final int REASON_USER_ACTION_NEEDED = 34;
    public static final int REASON_USER_CANCEL = 8;
    public static final int REASON_USER_DISABLED = 29;
    public static final int REASON_USER_DORMANT = 33;
    public static final int REASON_USER_OTP_INVALID = 32;
    public static final int REASON_USER_SWITCH = 7;
    public static final int REASON_USER_TMP_DISABLED = 31;
    public static final int REASON_WRONG_LOCAL_TIME = 3;
    /**
     * Result codes for IMSI login; loginWithImsi returns 101 (RESULT_IMSI_ERROR) when its SIM
     * check fails.
     */
    public static final int RESULT_COUNTRY_CODE_ERROR = 102;
    public static final int RESULT_IMSI_ERROR = 101;
    public static final int RESULT_OK = 100;
    public static final int RESULT_USER_ERROR = 103;
    /**
     * This is the major type that setConfig actually writes to SciLogin when a caller passes
     * CONFIG_MAJOR_TYPE_BIND_ANY_IP (93). It shares the value 90 with
     * CONFIG_MAJOR_TEL_NUMBER_WITH_COUNTRY_CODE, which setConfig keeps locally instead.
     */
    public static final int SCI_CONFIG_MAJOR_TYPE_BIND_ANY_IP = 90;
    /**
     * getStatus returns only STATUS_IDLE, STATUS_CONNECTED or STATUS_DISCONNECTED; the other three
     * values never come from that method.
     */
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_CONNECTING = 3;
    public static final int STATUS_DISCONNECTED = 2;
    public static final int STATUS_DISCONNECTING = 4;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RETRY_LOGIN = 5;
    public static final int TYPE_GET_VOICE_MESSAGE_COUNT = 0;
    /**
     * login sets SciCfg user type 0 and loginWithImsi sets 1, matching these two values.
     */
    public static final int USERTYPE_NOTRCSEA = 0;
    public static final int USERTYPE_RCSEA = 1;
    /**
     * String values for the config types above, passed as the config argument of setConfig.
     */
    public static final String VALUE_MAJOR_TYPE_ACCESS_TYPE_3GPP_EUTRAN_FDD = "21";
    public static final String VALUE_MAJOR_TYPE_ACCESS_TYPE_3GPP_EUTRAN_TDD = "22";
    public static final String VALUE_MAJOR_TYPE_ACCESS_TYPE_3GPP_GERAN = "5";
    public static final String VALUE_MAJOR_TYPE_ACCESS_TYPE_3GPP_UTRAN_FDD = "6";
    public static final String VALUE_MAJOR_TYPE_ACCESS_TYPE_3GPP_UTRAN_TDD = "7";
    public static final String VALUE_MAJOR_TYPE_ACCESS_TYPE_3GPP_WLAN = "25";
    public static final String VALUE_MAJOR_TYPE_ACCESS_TYPE_802_11 = "24";
    public static final String VALUE_MAJOR_TYPE_ACCESS_TYPE_802_11A = "1";
    public static final String VALUE_MAJOR_TYPE_ACCESS_TYPE_802_11B = "2";
    public static final String VALUE_MAJOR_TYPE_ACCESS_TYPE_802_11G = "3";
    public static final String VALUE_MAJOR_TYPE_ACCESS_TYPE_802_11N = "4";
    public static final String VALUE_MAJOR_TYPE_NETWORK_NOT_SUPPORT_VOLTE = "0";
    public static final String VALUE_MAJOR_TYPE_NETWORK_SUPPORT_VOLTE_IPSEC = "1";
    public static final String VALUE_MAJOR_TYPE_NETWORK_SUPPORT_VOLTE_NOT_IPSEC = "2";
    public static final String VALUE_MAJOR_TYPE_NOT_SUPPORT_SYNC_AKA = "0";
    public static final String VALUE_MAJOR_TYPE_REGCAP_SMSIP = "5";
    public static final String VALUE_MAJOR_TYPE_SUPPORT_SYNC_AKA = "1";
    public static final String VALUE_MAJOR_TYPE_TPT_AUTO = "4";
    public static final String VALUE_MAJOR_TYPE_TPT_AUTONAT_TCP = "21";
    public static final String VALUE_MAJOR_TYPE_TPT_AUTONAT_TLS = "22";
    public static final String VALUE_MAJOR_TYPE_TPT_AUTONAT_UDP = "20";
    public static final String VALUE_MAJOR_TYPE_TPT_AUTOSVN_TCP = "31";
    public static final String VALUE_MAJOR_TYPE_TPT_AUTOSVN_TLS = "32";
    public static final String VALUE_MAJOR_TYPE_TPT_AUTOSVN_UDP = "30";
    public static final String VALUE_MAJOR_TYPE_TPT_AUTOTSC_TCP = "41";
    public static final String VALUE_MAJOR_TYPE_TPT_AUTOTSC_TLS = "42";
    public static final String VALUE_MAJOR_TYPE_TPT_AUTOTSC_UDP = "40";
    public static final String VALUE_MAJOR_TYPE_TPT_NAT_TCP = "7";
    public static final String VALUE_MAJOR_TYPE_TPT_NAT_TLS = "8";
    public static final String VALUE_MAJOR_TYPE_TPT_NAT_UDP = "6";
    public static final String VALUE_MAJOR_TYPE_TPT_SVN = "3";
    public static final String VALUE_MAJOR_TYPE_TPT_TCP = "1";
    public static final String VALUE_MAJOR_TYPE_TPT_TLS = "2";
    public static final String VALUE_MAJOR_TYPE_TPT_TSC = "5";
    public static final String VALUE_MAJOR_TYPE_TPT_UDP = "0";
    public static final String VALUE_MAJOR_TYPE_UPLOG_AUTH_TYPE_DEFAULT = "0";
    public static final String VALUE_MAJOR_TYPE_UPLOG_AUTH_TYPE_TOKEN = "1";
    public static final String VALUE_MAJOR_TYPE_USER_POLICY_DFT = "0";
    public static final String VALUE_MAJOR_TYPE_USER_POLICY_FIRST = "1";
    public static final String VALUE_MAJOR_TYPE_USER_POLICY_LIST = "5";
    public static final String VALUE_MAJOR_TYPE_USER_POLICY_SIP = "2";
    public static final String VALUE_MAJOR_TYPE_USER_POLICY_TEL = "3";
    /**
     * Guards the one-time _LoginApi.initialApi call in init and gates pushRefreshRegister; close
     * resets it to false so a later init sets the layer up again.
     */
    private static boolean isInitialized = false;
    /**
     * Stays false until setConfig is called with major type 90 and the value "1". Any other
     * non-null value sets it back to false, and a null value leaves it unchanged.
     */
    private static boolean supportTelNumberWithCountryCode = false;
    /**
     * Handler that init registers with SciLoginCb for AKA authentication. It forwards both byte
     * arrays to the handler LoginAkaAuth currently holds, and the int it returns is the callback's
     * result.
     */
    private static SciLoginCb.Callback loginCallback = new SciLoginCb.Callback() {
        @Override
        public final int sciLoginCbAkaAuth(byte[] challenge, byte[] response) {
            int result;
            // The handler is looked up on each challenge rather than cached, so a handler
            // installed after init is still used.
            CaasMessage.AkaAuthHandler cb = LoginAkaAuth.getAuthHandler();
            // Returns 1 if either array is null or no handler is installed; otherwise the
            // handler's own result is returned.
            if (challenge == null || response == null || cb == null) {
                result = 1;
            } else {
                result = cb.handle(new LoginAkaAuth.AkaAuthRequest(challenge, response));
            }
            return result;
        }
    };

    /**
     * This does nothing when context is null or appKey is empty. ClientApi is initiated on every
     * valid call, but the login layer is initialised only once until close. The AKA callback and
     * screen watcher are re-registered each time.
     */
    public static void init(Context context, String appKey) {
        // Any Exception thrown below is caught and dropped, so init returns normally. If
        // initialApi throws, isInitialized stays false and the next valid init call tries it
        // again.
        try {
            if (!(context == null || TextUtils.isEmpty(appKey))) {
                ClientApi.initiateApi(context, appKey);
                if (!isInitialized) {
                    _LoginApi.initialApi(context);
                    isInitialized = true;
                }
                SciLoginCb.setCallback(loginCallback);
                ScreenActionUtil.startChkScreenStatus(context);
            }
        } catch (Exception e) {
        }
    }

    /**
     * True from the first init that completes initialApi until the next close.
     */
    public static boolean isInit() {
        return isInitialized;
    }

    /**
     * Tears down _LoginApi before ClientApi, then clears the flag so init will run initialApi
     * again.
     */
    public static void close() {
        _LoginApi.closeApi();
        ClientApi.closeApi();
        isInitialized = false;
    }

    public static UserInfo getUserInfo(String userName) {
        return _LoginApi.getUserInfo(userName);
    }

    /**
     * Marks the user as type 0 in SciCfg before starting the login, so the type is set for the
     * whole attempt.
     */
    public static void login(UserInfo userInfo, LoginCfg logCfg) {
        SciCfg.setUserType(0);
        SciLog.logApi("LoginApi", "login");
        _LoginApi.login(userInfo, logCfg);
    }

    /**
     * Only exactly 1 turns auto-login on: for example 0 or 2 both become Boolean.FALSE.
     */
    public static void login(String appKey, String accessToken, int autoLogin) {
        SciCfg.setUserType(0);
        SciLog.logApi("LoginApi", "login with app key and access token.");
        _LoginApi.login(appKey, accessToken, Boolean.valueOf(1 == autoLogin));
    }

    /**
     * The six arrays and the int result come unchanged from SciCfg.getConfirmRequestInfo; this and
     * the next three methods are direct forwards to SciCfg.
     */
    public static int getConfirmRequestInfo(int[] type, String[] confirmData, String[] imsData, String[] type1, String[] displayName, String[] homepageUrl) {
        return SciCfg.getConfirmRequestInfo(type, confirmData, imsData, type1, displayName, homepageUrl);
    }

    public static int StartSendConfirmResponse(int confirmType, String authCode) {
        return SciCfg.sendComfirmResponse(confirmType, authCode);
    }

    public static int getConfirmResponseAckInfo(String[] confirmData, String[] imsData, String[] type) {
        return SciCfg.getConfirmResponseAckInfo(confirmData, imsData, type);
    }

    public static int getNotifyInfo(String[] confirmData, String[] imsData, String[] type) {
        return SciCfg.getNotifyInfo(confirmData, imsData, type);
    }

    public static int getSysRequestInfo(String[] msgData) {
        return SciCfg.getSysRequestInfo(msgData);
    }

    /**
     * The SIM check runs only when config type 55 reads exactly "0"; a null or any other value
     * skips it. For example, with "0" configured, an empty imsi or one differing from the SIM IMSI
     * returns 101 (RESULT_IMSI_ERROR) before the user type is changed.
     */
    public static int loginWithImsi(String password, String imsi) {
        // Without sync AKA support the given IMSI must match the one on the SIM
        if ("0".equals(getConfig(55, Integer.MAX_VALUE))) {
            String imsiFromSim = getImsiFromSim();
            if (TextUtils.isEmpty(imsi) || !imsi.equals(imsiFromSim)) {
                return 101;
            }
        }
        SciLog.logApi("LoginApi", "loginWithImsi");
        // User type 1 is set only after the IMSI check has passed, so a rejected attempt leaves
        // the previous type in place.
        SciCfg.setUserType(1);
        return _LoginApi.loginWithImsi(password, imsi);
    }

    public static void logout() {
        SciLog.logApi("LoginApi", "logout");
        _LoginApi.logout();
    }

    /**
     * Returns 0 for types 70, 74 and 90 whatever happens underneath. For 93 and all other types it
     * returns the result of SciLogin.setCfgValue. The log line includes the raw config value.
     */
    public static int setConfig(int majorType, int minorType, String config) {
        SciLog.logApi("LoginApi", "setConfig majorType:" + majorType + " minorType:" + minorType + " value:" + config);
        switch (majorType) {
            case 70:
                // Only the exact string "1" enables it; null or any other text passes false.
                _LoginApi.setRestartConfigValidity("1".equals(config));
                return 0;
            case 74:
                // Before the new MSISDN is stored, the DM version and token and their validity are
                // reset in the DM tree. The SciLogin result for 74 is discarded.
                SciCfg.setDmParam("./HuaweiExt/VERS/version", "0");
                SciCfg.setDmParam("./HuaweiExt/VERS/validity", "0");
                SciCfg.setDmParam("./HuaweiExt/TOKEN/token", "");
                SciCfg.setDmParam("./HuaweiExt/TOKEN/validity", "0");
                SciLogin.setCfgValue(majorType, minorType, config);
                return 0;
            case 90:
                // Type 90 is kept only in the static flag and never reaches SciLogin; a null
                // config leaves the flag as it was.
                if (config != null) {
                    supportTelNumberWithCountryCode = config.equals("1");
                    break;
                }
                break;
            case 93:
                // The bind-any-IP option is stored under the SCI major type 90
                return SciLogin.setCfgValue(90, minorType, config);
            default:
                return SciLogin.setCfgValue(majorType, minorType, config);
        }
        return 0;
    }

    /**
     * Returns 1 without writing when paramType is negative or not below DM_PARAMS.length; for
     * example -1, or a value equal to the array length, is rejected. Otherwise it returns SciCfg's
     * result for the mapped DM path.
     */
    public static int setDmParam(int paramType, String value) {
        SciLog.logApi("LoginApi", "setDmParam type:" + paramType + " value:" + value);
        if (paramType < 0 || paramType >= _LoginApi.DM_PARAMS.length) {
            SciLog.logApi("LoginApi", "setDmParam invalid dm param type");
            return 1;
        }
        return SciCfg.setDmParam(_LoginApi.DM_PARAMS[paramType], value);
    }

    public static int setOauthInfo(String appKey, String accessToken) {
        return _LoginApi.setOauthInfo(appKey, accessToken);
    }

    public static void setClientVersion(String version) {
        _LoginApi.setClientVersion(version);
    }

    public static void registerParamReconfigReceiver(Context context) {
        SciLog.logApi("LoginApi", "ParamReconfigReceiver is register");
        ParamReconfigReceiver.register(context);
    }

    /**
     * The context argument is not used; unregistering goes through ParamReconfigReceiver's static
     * state.
     */
    public static void unRegisterParamReconfigReceiver(Context context) {
        SciLog.logApi("LoginApi", "ParamReconfigReceiver is unRegister");
        ParamReconfigReceiver.unregister();
    }

    public static String getConfig(int majorType, int minorType) {
        return SciLogin.getCfgValue(majorType, minorType);
    }

    /**
     * Walks indices 0 up to getAssoUriSize minus one and skips null entries, so the list can be
     * shorter than the reported size. A size of 0 gives an empty list.
     */
    public static List<String> getAssoUri() {
        List<String> assoUris = new ArrayList<>();
        long assoUriSize = SciLogin.getAssoUriSize();
        for (long i = 0; i < assoUriSize; i++) {
            String assoUri = SciLogin.getAssoUri(i);
            if (assoUri != null) {
                assoUris.add(assoUri);
            }
        }
        return assoUris;
    }

    public static void cleanUserPassword(String userName) {
        SciLogin.cleanUserPassword(userName);
    }

    /**
     * logCfg must be non-null. Each of its three flags becomes 1L or 0L in a new SciCfgLogin
     * before it is handed to SciCfg.
     */
    public static void setCurrentUserLoginCfg(LoginCfg logCfg) {
        SciCfgLogin oneCfg = new SciCfgLogin();
        oneCfg.remPass = logCfg.isRememberPassword ? 1L : 0L;
        oneCfg.autoLogin = logCfg.isAutoLogin ? 1L : 0L;
        oneCfg.verified = logCfg.isVerified ? 1L : 0L;
        SciCfg.setSciLoginCfg(oneCfg);
    }

    /**
     * A null userName returns null without calling _LoginApi.
     */
    public static LoginCfg getLoginCfg(String userName) {
        if (userName == null) {
            return null;
        }
        return _LoginApi.getUserLoginCfg(userName);
    }

    /**
     * Refreshes the registration through _LoginApi and logs the call.
     */
    public static void pushRefreshRegister() {
        // This is a silent no-op unless init has completed and close has not been called since.
        if (isInitialized) {
            SciLog.logApi("LoginApi", "pushRefreshRegister");
            _LoginApi.pushRefreshRegister();
        }
    }

    /**
     * Any status other than 0 or 1 falls back to STATUS_IDLE. For example, server status 0 yields
     * 2 (STATUS_DISCONNECTED) and status 1 yields 1 (STATUS_CONNECTED).
     */
    public static int getStatus() {
        // Maps the SCI server login status onto the STATUS_* values
        switch (SciSys.getServerLoginStatus()) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Returns null when _LoginApi has no last user; getCurUserName below does the same for the
     * current user.
     */
    public static String getLastUserName() {
        UserInfo info = _LoginApi.getLastUserInfo();
        return info != null ? info.username : null;
    }

    public static String getCurUserName() {
        UserInfo info = _LoginApi.getCurUserInfo();
        return info != null ? info.username : null;
    }

    public static String getImsiFromSim() {
        return _LoginApi.getImsiFromSim();
    }

    /**
     * Reads the first public user identity from the DM tree and keeps only its URI user part. The
     * identity and the extracted MSISDN are both written to the log.
     */
    public static String getMsisdnFromDm() {
        String impu = SciCfg.getDmParam("./3GPP_IMS/RCS/Public_user_identity_List/1/Public_user_identity");
        String msisdn = SciCfg.getUriUserPart(impu);
        SciLog.logApi("LoginApi", "getMsisdnFromDm impu = " + impu + " msisdn = " + msisdn);
        return msisdn;
    }

    public static boolean isImsConnected() {
        return _LoginApi.isImsConnected();
    }

    /**
     * Stored under CONFIG_MAJOR_SMS_PORT with the default minor type, the same call that
     * setConfig(67, Integer.MAX_VALUE, smsPort) would make.
     */
    public static int setSmsPort(String smsPort) {
        SciLog.logApi("LoginApi", "setSmsPort SmsPort: " + smsPort);
        return SciLogin.setCfgValue(67, Integer.MAX_VALUE, smsPort);
    }

    public static int setAuthExt(String tag) {
        return SciLogin.setAuthExt(tag);
    }

    /**
     * Sends the MSISDN to the DMA with a null OTP under command code 7. The OTP variant below uses
     * code 8, and each returns _LoginApi's result.
     */
    public static int StartACSRegisterRequestWithMsisdn(String msisdn) {
        SciLog.logApi("LoginApi", "StartACSRegisterRequestWithMsisdn Msisdn = " + msisdn);
        return _LoginApi.sendMsisdnCmdToDma(msisdn, null, 7);
    }

    public static int StartACSRegisterRequestWithOTP(String msisdn, String OTP) {
        SciLog.logApi("LoginApi", "StartACSRegisterRequestWithOTP Msisdn = " + msisdn);
        return _LoginApi.sendMsisdnCmdToDma(msisdn, OTP, 8);
    }

    public static int QSip_SetBaseInfo(String imsPwd, String impi, String domain, int port, String p_CSCF, int authType, String impu, String paramExt) {
        return SciCfg.QSipSetBaseInfo(imsPwd, impi, domain, port, p_CSCF, authType, impu, paramExt);
    }

    /**
     * With auto account creation on and a SIM IMSI available, _LoginApi decides from that IMSI.
     * Otherwise ClientApi's tips-version check decides. The tip version is saved only when the
     * answer is true.
     */
    public static boolean isNeedGoToTips() {
        boolean isNeedToPopTips = true;
        if (SysApi.isAutoCreateAccount()) {
            String imsi = getImsiFromSim();
            // TextUtils.isEmpty also treats null as empty, so a missing and an empty IMSI take the
            // same branch.
            if (imsi == null || TextUtils.isEmpty(imsi)) {
                isNeedToPopTips = ClientApi.isTipsVersionChanged();
            } else {
                isNeedToPopTips = _LoginApi.isNeedGoToTips(getImsiFromSim());
            }
        } else {
            isNeedToPopTips = ClientApi.isTipsVersionChanged();
        }
        if (isNeedToPopTips) {
            ClientApi.saveCurTipVersion("1.2.88.12-02230000");
        }
        return isNeedToPopTips;
    }

    public static int acceptTermsOfService() {
        SciLog.logApi("LoginApi", "acceptTermsOfService: user accept the terms of service");
        return SciCfg.acceptTermsOfService();
    }

    /**
     * Logs the flag's current value, then returns the flag that setConfig last set for type 90, or
     * false if it was never set.
     */
    public static boolean getIsSuptTelNumberWithCountryCode() {
        SciLog.logApi("LoginApi", "getIsSuptTelNumberWithCountryCode()" + supportTelNumberWithCountryCode);
        return supportTelNumberWithCountryCode;
    }
}
