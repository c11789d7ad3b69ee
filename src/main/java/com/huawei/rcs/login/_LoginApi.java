/*
 * Static bridge between the app and a native login and configuration stack, with every entry point
 * a static method and all state held in static fields. initialApi must run first: it stores the
 * context, registers the native callbacks, the connectivity receiver and the local broadcaster
 * that later code depends on. The login overloads check credentials, free any earlier login
 * object, allocate a new one, hand the parameters to the stack and send message type 50 on the
 * initial instance. The callbacks turn stack messages into local broadcasts carrying old_status,
 * new_status and reason extras. dmCallback records the resource ids of the last DM message, and
 * sendMsisdnCmdToDma sends to those ids.
 */
package com.huawei.rcs.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.rcs.client.ClientApi;
import com.huawei.rcs.client.SettingsApi;
import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.login.internal.LoginSessionCleaner;
import com.huawei.rcs.login.internal.UserStatusListener;
import com.huawei.rcs.system.SysApi;
import com.huawei.rcs.upgrade.UpgradeApi;
import com.huawei.rcs.upgrade.UpgradeController;
import com.huawei.rcs.utils.ScreenActionUtil;
import com.huawei.sci.CsfNty;
import com.huawei.sci.FileUtils;
import com.huawei.sci.SciCfg;
import com.huawei.sci.SciCfgLogin;
import com.huawei.sci.SciLog;
import com.huawei.sci.SciLogin;
import com.huawei.sci.SciLoginUserInfo;
import com.huawei.sci.SciSys;
import com.huawei.sci.SciSysCb;
import com.huawei.sci.SciUplog;
import com.huawei.usp.UspDma;
import com.huawei.usp.UspLogin;
import com.huawei.usp.UspMessage;
import com.huawei.usp.UspMwi;
import com.huawei.usp.UspSys;
import com.huawei.usp.UspSysCb;

import java.io.InputStream;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class _LoginApi {
	/**
	 * Configuration-tree paths grouped by area, in the same ./ path form used by the DM_ constants
	 * further down.
	 */
	public static final String[] DM_PARAMS = {
			// IM
			"./HuaweiExt/IM/MaxMessageSize",
			"./HuaweiExt/IM/SupportIcon",
			"./APPLICATION/IM/imMsgTech",
			"./3GPP_IMS/RCS/SecondaryDevicePar/GeoLocPush",
			"./IM/RCS/Ext/RCS-e/imCapAlwaysON",
			"./HuaweiExt/IM/ModeType",

			// conference
			"./IM/RCS/CONF-FCTY-URI",
			"./IMS conferencing/RCS/Conf_Factory_URI",
			"./IM/RCS/AS_URI",
			"./HuaweiExt/IM/RMCSipUri",
			
			// Other
			"./HuaweiExt/Other/TransportTypeForPS",
			"./HuaweiExt/Other/TransportTypeForWifi",
			"./HuaweiExt/Other/TransportTypeForPC",
			"./CapDiscovery/Ext/RCS-e/querytype",
			"./3GPP_IMS/RCS/IntUrlFmt",
			"./IM/RCS/Ext/RCS/MaxSizeFileTr",
			
			// 版本信息
			"./HuaweiExt/Common/RCSModules",
			"./HuaweiExt/Common/RCSFramework",
	};
	/**
	 * Both login paths compare the stored mode read through LoginApi.getConfig(0,
	 * Integer.MAX_VALUE) against httpDmMode (2); a null or empty stored value falls back to this
	 * default of 1, which skips the HTTP-only steps.
	 */
	private static int defaultDmMode = 1;
	private static int httpDmMode = 2;
	/**
	 * Set by setClientVersion and passed to SciCfg only inside setupDeviceInfo, so it must be set
	 * before an HTTP-mode login for the stack to receive a value.
	 */
	private static String clientVersion;
	/**
	 * When true, the HTTP-mode login paths leave DM_VERS_VALIDITY unchanged instead of resetting
	 * it to "0".
	 */
	private static boolean restartConfigValidity = false;
	/**
	 * Upper bound on the length of the username, password, appKey and accessToken; for example a
	 * 129-character password makes login log an error and return without sending anything.
	 */
	private static int maxCredentialLength = 128;

	/**
	 * RESULT_SUCCEED and RESULT_FAILED match the 0 and 1 that setOauthInfo returns; the 100-series
	 * values are what loginWithImsi returns.
	 */
	public static final int RESULT_SUCCEED = 0;
	public static final int RESULT_FAILED = 1;
	public static final int RESULT_OK = 100;
	public static final int RESULT_IMSI_ERROR = 101;
	public static final int RESULT_COUNTRY_CODE_ERROR = 102;
	public static final int RESULT_USER_ERROR = 103;

	// ERR code
	public static final int ERR_CODE_AUTH_FAILED = 0;
	public static final int ERR_CODE_CONNCET_ERR = 1;
	public static final int ERR_CODE_SERVER_BUSY = 2;
	public static final int ERR_CODE_WRONG_LOCAL_TIME = 3;
	public static final int ERR_CODE_DEACTED = 4;
	public static final int ERR_CODE_SRV_FORCE_LOGOUT = 5;
	public static final int ERR_CODE_UNKNOWN_ERR = 6;
	public static final int ERR_CODE_AUTH_FAILED_RELOGIN = 7;
	public static final int ERR_CODE_AUTH_CANCEL = 8;
	public static final int ERR_CODE_TEMP_NATWORK_AUTH_FAILED = 19;
	public static final int ERR_CODE_TEMP_PWD_MISSED = 20;
	public static final int ERR_CODE_TEMP_MSISDN_INVALID = 25;
	
	// OAUTH
	public static final int ERR_CODE_TEMP_NA_NET_UNAVAILABLE = 10;
	public static final int ERR_CODE_TEMP_NA_CONNECTING = 11;
	public static final int ERR_CODE_TEMP_NA_DISCONNECTED = 12;
	public static final int ERR_CODE_TEMP_NA_UNKNOWN_ERR = 13;
	public static final int ERR_CODE_TEMP_NA_NOREG_USER = 14;
	public static final int ERR_CODE_TEMP_NA_CANCEL_ACCOUNT = 15;
	public static final int ERR_CODE_TEMP_NA_ACCESSTOKEN_INVALID = 26;
	public static final int ERR_CODE_TEMP_NA_ACCESSTOKEN_EXPIRED = 27;
	public static final int ERR_CODE_TEMP_NA_APPKEY_INVALID = 28;

	// configuration state
	public static final int ERR_CODE_CONF_DISABLED = 29;
	public static final int ERR_CODE_TEMP_ACTION_NEEDED = 30;
	public static final int ERR_CODE_CONF_TMP_DISABLED = 31;
	public static final int ERR_CODE_CONF_OTP_INVALID = 32;
	public static final int ERR_CODE_TEMP_DORMANT = 33;

	//re-config definition
	public final static int ERR_CODE_CONF_RECONFIG_REQUEST = 35;
	public final static int ERR_CODE_CONF_RECONFIG_CONFIRM_REQUEST = 36;
	public final static int ERR_CODE_CONF_RECONFIG_CONFIRM_ACK = 37;
	public final static int ERR_CODE_CONF_RECONFIG_REQUEST_NOTIFY = 38;

	// intent parameters
	public static final String EXTRA_RESULT_CODE = "result_code";
	public static final String EXTRA_STATUS = "status";
	/**
	 * Assigned only by initialApi; getImsiFromSim, saveImsiLoginStatus and isNeedGoToTips check it
	 * for null and fall back, while most other methods use it directly, so initialApi has to run
	 * first.
	 */
	public static Context mContext = null;

	//dm parameters
	public static final String DM_IMS_IMPI = "./3GPP_IMS/RCS/Private_user_identity";
	public static final String DM_TOKEN = "./HuaweiExt/TOKEN/token";
	public static final String DM_TOKEN_VALIDITY = "./HuaweiExt/TOKEN/validity";
	public static final String DM_VERS_VALIDITY = "./HuaweiExt/VERS/validity";
	public static final String DM_VERS_VERSION = "./HuaweiExt/VERS/version";

	/**
	 * Registered for the connectivity action in initialApi and unregistered and cleared in
	 * closeApi.
	 */
	private static ConnectivityChangeReceiver connectivityReceiver;
	/**
	 * Every broadcast in this class goes through this in-process broadcaster, so receivers must
	 * register with LocalBroadcastManager rather than with the context.
	 */
	static LocalBroadcastManager broadcastManager;

	/**
	 * Zero means no login object yet; each login overload frees a positive id before allocating a
	 * new one, and logout and pushRefreshRegister address whichever id is current.
	 */
	private static int loginObjectId = 0;

	protected static int getLoginObjectId() {
		return loginObjectId;
	}

	/**
	 * Pushes device identity, locale and operator codes to SciCfg, and fills in a default DM host
	 * when none is stored. On a secondary device the IMSI is dropped, which leaves MCC and MNC
	 * empty.
	 */
	private static void setupDeviceInfo(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		String imei = telephonyManager.getDeviceId();
		boolean isMainDevice = isMainDevice(context);
		if (!isMainDevice) {
			imsi = null;
		}
		SciCfg.setImsi(imsi);
		SciCfg.setImei(imei);

		// The device type is fixed to "Tablet" whatever the hardware reports.
		SciCfg.setDevType("Tablet");

		// Worked example: a model "Model A 12345" loses its spaces to become "ModelA12345" (11
		// characters) and is cut to "ModelA1234"; a vendor "Acme Corp" becomes "AcmeCorp" and then
		// "Acme".
		String model = Build.MODEL;
		// Remove "space" and truncate to first 10 characters
		model = model.replace(" ", "");
		if (model.length() > 10) {
			model = model.substring(0, 10);
		}

		String vendor = Build.MANUFACTURER;
		// Remove "space" and truncate to first 4 characters
		vendor = vendor.replace(" ", "");
		if (vendor.length() > 4) {
			vendor = vendor.substring(0, 4);
		}

		SciCfg.setTerminalVendor(vendor);
		SciCfg.setTerminalModel(model);
		SciCfg.setTerminalSWVer(Build.VERSION.RELEASE);
		SciLog.d("LoginApi", "setClientVersion = " + clientVersion);
		SciCfg.setClientVersion(clientVersion);

		// Only the language part of the default locale is sent, for example "en" and not "en_US".
		String language = Locale.getDefault().getLanguage();
		if (null != language) {
			SciCfg.setDmLanguage(language);
		}
		
		// MCC is the first three IMSI digits and MNC the next two, or three when the MCC is in
		// mnc3Countries. For example IMSI 310260123456789 gives MCC 310, which is listed, so MNC
		// is "260"; 262011234567890 gives MCC 262 and MNC "01". An IMSI of six or fewer characters
		// leaves both empty.
		String mcc = "";
		String mnc = "";
		String[] mnc3Countries = { "302", "310", "311", "316", "338", "346", "722", "732" };
		if (null != imsi && imsi.length() > 6) {
			mcc = imsi.substring(0, 3);
			mnc = imsi.substring(3, 5);
			for (int i = 0; i < mnc3Countries.length; i++) {
				SciLog.d("LoginApi", "setDeviceInfo: special country:" + mnc3Countries[i]);
				if (mnc3Countries[i].equals(mcc)) {
					mnc = imsi.substring(3, 6);
					break;
				}
			}
		}
		SciCfg.setMCC(mcc);
		SciCfg.setMNC(mnc);

		// A stored DM host that is null, empty or a single space is replaced by a host built from
		// MCC and MNC, with a two-digit MNC padded by a leading 0. For example MCC 262 and MNC 01
		// give config.rcs.mnc001.mcc262.pub.3gppnetwork.org. With no IMSI both parts are empty,
		// giving config.rcs.mnc.mcc.pub.3gppnetwork.org.
		String dmip = SciLogin.getCfgValue(1, Integer.MAX_VALUE);
		SciLog.d("LoginApi", "setDeviceInfo: dmip:" + dmip + " imsi = "
				+ (null == imsi ? null : SciSys.encryptData(imsi))
				+ " mnc = " + mnc);
		if (" ".equals(dmip) || null == dmip || dmip.length() == 0) {
			if (2 == mnc.length()) {
				dmip = "config.rcs.mnc0" + mnc + ".mcc" + mcc
						+ ".pub.3gppnetwork.org";
			} else {
				dmip = "config.rcs.mnc" + mnc + ".mcc" + mcc
						+ ".pub.3gppnetwork.org";
			}

			// Writing the built host back means the next call finds a non-empty value and keeps
			// it.
			SciLogin.setCfgValue(1, Integer.MAX_VALUE, dmip);
		}
	}

	/**
	 * Stores a per-IMSI flag in the "setting_config" preferences under the encrypted IMSI.
	 * isNeedGoToTips reads the same file under the encrypted username, and the two keys match for
	 * IMSI logins because loginWithImsi uses the IMSI as the username. commit writes
	 * synchronously.
	 */
	private static void saveImsiLoginStatus(String imsi, boolean status) {
		if (mContext == null) {
			SciLog.d("LoginApi", "setImsiLoginStatus() faled, mContext = null");
			return;
		}

		SharedPreferences sharedPrefs = mContext.getSharedPreferences(
				"setting_config", 0);
		sharedPrefs.edit().putBoolean(SciSys.encryptData(imsi), status)
				.commit();
	}

	/**
	 * Returns true when the context is null or the key_is_main_device flag was never stored, so
	 * only an explicit false marks a secondary device.
	 */
	private static boolean isMainDevice(Context context) {
		if (context != null) {
			SharedPreferences sharedPrefs = context.getSharedPreferences(
					"setting_config", 0);
			return sharedPrefs.getBoolean("key_is_main_device", true);
		}

		return true;
	}

	/**
	 * Clears the user's configuration files and resets the SIM IMSI's logged-in flag to false, so
	 * isNeedGoToTips reports true for that IMSI afterwards.
	 */
	public static void clearUserCfg() {
		SciCfg.clearCfgFilesForUser();
		saveImsiLoginStatus(getImsiFromSim(), false);
		SciLog.d("LoginApi", "clearUserCfg() end.");
	}

	/**
	 * Undoes the receiver registration made by initialApi, so it should be called once for each
	 * initialApi call.
	 */
	public static void closeApi() {
		mContext.unregisterReceiver(connectivityReceiver);
		connectivityReceiver = null;
		LoginSessionCleaner.clearSession();
	}

	public static int delUser(String username) {
		return SciLogin.delUser(username);
	}

	public static String[] getAllUsers() {
		return SciLogin.getAllUser();
	}

	/**
	 * Unlike getLastUserInfo and getUserInfo, this copies the password whatever the
	 * remember-password setting is.
	 */
	public static UserInfo getCurUserInfo() {
		SciLoginUserInfo loginUserInfo = SciCfg.getCurUserInfo();
		if (loginUserInfo == null) {
			return null;
		} else {
			UserInfo userInfo = new UserInfo();
			userInfo.countryCode = loginUserInfo.countryCode;
			userInfo.areaCode = loginUserInfo.areaCode;
			userInfo.username = loginUserInfo.userName;
			userInfo.authname = loginUserInfo.authName;
			userInfo.password = loginUserInfo.passWord;
			return userInfo;
		}
	}

	/**
	 * Returns null when there is no context, no telephony service, or an empty subscriber id; the
	 * IMSI is logged only in encrypted form.
	 */
	public static String getImsiFromSim() {
		String imsi = null;
		if (mContext == null) {
			return null;
		}
		TelephonyManager telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			imsi = telephonyManager.getSubscriberId();
			if (imsi != null && imsi.length() > 0) {
				SciLog.d("LoginApi",
						"getImsi success, imsi is " + SciSys.encryptData(imsi));
				return imsi;
			}
		}

		SciLog.d("LoginApi", "getImsi failed");
		return null;
	}

	/**
	 * The password is copied only when the last user's login config has remember-password set;
	 * otherwise it stays null.
	 */
	public static UserInfo getLastUserInfo() {
		SciLoginUserInfo loginUserInfo = SciLogin.getLastUserInfo();
		if (loginUserInfo == null) {
			return null;
		} else {

			UserInfo userInfo = new UserInfo();
			userInfo.countryCode = loginUserInfo.countryCode;
			userInfo.areaCode = loginUserInfo.areaCode;
			userInfo.username = loginUserInfo.userName;
			userInfo.authname = loginUserInfo.authName;

			LoginCfg loginCfg = getLastUserLoginCfg();
			if (loginCfg != null && loginCfg.isRememberPassword) {
				userInfo.password = loginUserInfo.passWord;
			}
			SciLog.d("LoginApi", "getLastUserInfo userInfo.username:"
					+ userInfo.username);
			return userInfo;
		}
	}

	/**
	 * The stack stores the flags as integers, and only the value 1 is read as true.
	 */
	public static LoginCfg getLastUserLoginCfg() {
		SciCfgLogin loginCfgLogin = SciLogin.getLastUserLoginCfg();
		if (loginCfgLogin == null) {
			return null;
		} else {
			LoginCfg loginCfg = new LoginCfg();
			loginCfg.isRememberPassword = (loginCfgLogin.remPass == 1);
			loginCfg.isAutoLogin = (loginCfgLogin.autoLogin == 1);
			loginCfg.isVerified = loginCfgLogin.verified == 1;
			return loginCfg;
		}
	}

	/**
	 * An empty or null username returns null without querying the stack; as in getLastUserInfo,
	 * the password is copied only when remember-password is set.
	 */
	public static UserInfo getUserInfo(String username) {
		if (TextUtils.isEmpty(username)) {
			return null;
		} else {
			SciLoginUserInfo loginUserInfo = SciLogin.getUserInfo(username);
			if (loginUserInfo != null) {

				UserInfo userInfo = new UserInfo();
				userInfo.countryCode = loginUserInfo.countryCode;
				userInfo.areaCode = loginUserInfo.areaCode;
				userInfo.username = loginUserInfo.userName;
				userInfo.authname = loginUserInfo.authName;

				LoginCfg loginCfg = getUserLoginCfg(username);
				if (loginCfg != null && loginCfg.isRememberPassword) {
					userInfo.password = loginUserInfo.passWord;
				}

				return userInfo;
			}
		}

		return null;
	}

	/**
	 * Same integer-to-boolean mapping as getLastUserLoginCfg, for a named user; an empty name
	 * returns null.
	 */
	public static LoginCfg getUserLoginCfg(String username) {
		if (TextUtils.isEmpty(username)) {
			return null;
		} else {
			SciCfgLogin loginCfgLogin = SciLogin.getUserLoginCfg(username);
			if (loginCfgLogin != null) {
				LoginCfg loginCfg = new LoginCfg();
				loginCfg.isRememberPassword = (loginCfgLogin.remPass == 1);
				loginCfg.isAutoLogin = (loginCfgLogin.autoLogin == 1);
				loginCfg.isVerified = loginCfgLogin.verified == 1;
				return loginCfg;
			}
		}

		return null;
	}

	/**
	 * mContext is set first because the following steps and all later calls read it. The native
	 * callbacks are registered before anything can send a login message. The local URI is taken
	 * from the current IP at initialisation time.
	 */
	public static void initialApi(Context context) {
		// Set context
		mContext = context;
		SettingsApi.initialApi(context);

		SciSysCb.setCallback(sciCallback);
		UspLogin.setCallback(loginCallback);
		UspDma.setCallback(dmCallback);
		UspMwi.setCallback(mwiCallback);
		CsfNty.registerReceiver(new UserStatusListener(mContext),
				"NTY_CRS_USER_STATUS_CHANGED");
		// Init sub components
		LogApi.init(context);
		UpgradeApi.init(mContext);

		connectivityReceiver = new ConnectivityChangeReceiver();
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		mContext.registerReceiver(connectivityReceiver, filter);

		// Initialize broadcastManager
		broadcastManager = LocalBroadcastManager.getInstance(context);

		// set local uri
		String ip = SysApi.NetUtils.getIP(mContext);
		SciCfg.setLocalUri(ip);
	}

	/**
	 * A server login status of 1 is treated as connected; any other value is reported as not
	 * connected.
	 */
	public static boolean isImsConnected() {
		SciLog.d("LoginApi",
				"server login status: " + SciSys.getServerLoginStatus());
		return 1 == SciSys.getServerLoginStatus();
	}

	public static boolean isLastUserVerified() {
		boolean isVerified = false;
		SciCfgLogin loginCfgLogin = SciLogin.getLastUserLoginCfg();
		if (loginCfgLogin != null && loginCfgLogin.verified == 1) {
			isVerified = true;
		}

		return isVerified;
	}

	/**
	 * When the tips version has changed, this saves the current version as a side effect, so on
	 * the next call only the per-user flag decides. For example, with no version change and a
	 * stored true flag for the encrypted username the result is false; an empty username, a null
	 * context or a missing flag gives true.
	 */
	public static boolean isNeedGoToTips(String username) {
		boolean needGoToTips = false;

		// check if tips version has been changed
		boolean isTipsVerChanged = ClientApi.isTipsVersionChanged();
		if (isTipsVerChanged) {
			String curTipsVersion = "1.2.88.12-02230000";
			ClientApi.saveCurTipVersion(curTipsVersion);
		}

		// check if username was logined
		boolean haveLogined = false;
		if (username != null && username.length() > 0) {
			if (mContext == null) {
				SciLog.d("LoginApi", "hadLogined() faled, mContext = null");
			} else {
				SharedPreferences sharedPrefs = mContext
						.getSharedPreferences("setting_config", 0);
				haveLogined = sharedPrefs.getBoolean(
						SciSys.encryptData(username), false);
			}
		}

		if (!haveLogined || isTipsVerChanged) {
			needGoToTips = true;
		}

		return needGoToTips;
	}

	public static boolean isRestartConfigValidity() {
		return restartConfigValidity;
	}

	/**
	 * Simpler overload used by loginWithImsi: it always sets remember-password and auto-login to
	 * 1, skips the length checks and the HTTP-mode steps, and sends only field 1.
	 */
	public static void login(UserInfo user) {
		if (user == null) {
			SciLog.e("LoginApi", "login failed userInfo is null");
			return;
		}

		int instanceId = UspSys.getInitialInstanceId();

		SciLoginUserInfo userInfo = new SciLoginUserInfo();
		SciCfgLogin loginCfg = new SciCfgLogin();

		userInfo.countryCode = user.countryCode;
		userInfo.areaCode = user.areaCode;
		userInfo.passWord = user.password;
		userInfo.userName = user.username;
		userInfo.authName = user.authname;

		loginCfg.remPass = 1;
		loginCfg.autoLogin = 1;

		// Frees the previous login object so that only one is allocated at a time.
		if (loginObjectId > 0) {
			UspLogin.objFree(loginObjectId);
		}

		loginObjectId = UspLogin.objAlloc(instanceId, 0);

		SysApi.NetUtils.netConnect(mContext, false);

		// Parameters go to the stack before the message is sent, so the login request finds the
		// credentials already set.
		SciLogin.loginSetPara(userInfo, loginCfg);

		// Message type 50 on the current login object; the last argument is 0 here, 1 in logout
		// and 2 in pushRefreshRegister.
		UspMessage msg = new UspMessage(instanceId, 50, 0, loginObjectId, 0);
		msg.addUint(1, loginCfg.autoLogin == 1 ? 1 : 0);
		msg.send();
	}

	public static void login(UserInfo user, LoginCfg login) {
		SciLog.d("LoginApi", "user login");
		// The DM mode is read before the null checks; a non-numeric stored value makes
		// Long.valueOf throw NumberFormatException.
		int instanceId = UspSys.getInitialInstanceId();
		long dmMode = defaultDmMode;
		String dmMoudle = LoginApi.getConfig(0, Integer.MAX_VALUE);
		if (!TextUtils.isEmpty(dmMoudle)) {
			dmMode = Long.valueOf(dmMoudle);
		}

		if (user == null || login == null) {
			SciLog.e("LoginApi", "login failed userInfo or loginCfg is null");
			return;
		}

		// A username is required and a password is optional, but both are limited to
		// maxCredentialLength characters.
		if (user.username == null
				|| user.username.length() > maxCredentialLength) {
			SciLog.e("LoginApi", "login failed userInfo username is incorrect");
			return;
		}

		if (user.password != null
				&& user.password.length() > maxCredentialLength) {
			SciLog.e("LoginApi", "login failed userInfo password is incorrect");
			return;
		}

		// In HTTP mode, the MSISDN is the username when it already starts with the country code,
		// and the code plus the username otherwise. For example countryCode "49" with username
		// "1701234567" gives "491701234567", and "491701234567" is kept unchanged. setupDeviceInfo
		// then runs with the MSISDN already set.
		if (dmMode == httpDmMode) {
			String dmVersVersion = SciCfg.getDmParam(DM_VERS_VERSION);
			if (!(dmVersVersion.equals("-1") || dmVersVersion.equals("-2")
					|| dmVersVersion.equals("-3") || isRestartConfigValidity())) {
				SciCfg.setDmParam(DM_VERS_VALIDITY, "0");
			}

			if (user.username.startsWith(user.countryCode)) {
				SciLog.d("LoginApi", "login msisdn = " + user.username);
				SciCfg.setMsisdn(user.username);
			} else {
				String msisdn = user.countryCode + user.username;
				SciLog.d("LoginApi", "login msisdn = " + msisdn);
				SciCfg.setMsisdn(msisdn);
			}
			setupDeviceInfo(mContext);
		}

		SciLoginUserInfo userInfo = new SciLoginUserInfo();
		SciCfgLogin loginCfg = new SciCfgLogin();

		userInfo.countryCode = user.countryCode;
		userInfo.areaCode = user.areaCode;
		userInfo.passWord = user.password;
		userInfo.userName = user.username;
		userInfo.authName = user.authname;

		// The boolean flags are sent to the stack as 1 or 0.
		loginCfg.remPass = login.isRememberPassword ? 1 : 0;
		loginCfg.autoLogin = login.isAutoLogin ? 1 : 0;
		loginCfg.verified = login.isVerified ? 1 : 0;

		if (loginObjectId > 0) {
			UspLogin.objFree(loginObjectId);
		}

		loginObjectId = UspLogin.objAlloc(instanceId, 0);

		SysApi.NetUtils.netConnect(mContext, false);

		SciLogin.loginSetPara(userInfo, loginCfg);

		UspMessage msg = new UspMessage(instanceId, 50, 0, loginObjectId, 0);
		msg.addUint(1, login.isAutoLogin ? 1 : 0);
		
		// Field 2 carries the stack's own verify setting rather than login.isVerified.
		msg.addUint(2, SciLogin.getVerify() ? 1 : 0);
		msg.send();
	}

	/**
	 * Token-based login: an appKey is required and a token is optional, each up to
	 * maxCredentialLength characters. initLoginCfg resets the login configuration before the key
	 * and token are stored, and only the auto-login field goes into the message.
	 */
	public static void login(String appKey, String accessToken, Boolean autoLogin) {
		SciLog.d("LoginApi", "user login with app key and access token.");
		int instanceId = UspSys.getInitialInstanceId();

		if (appKey == null || appKey.length() > maxCredentialLength) {
			SciLog.e("LoginApi", "login failed appKey is incorrect");
			return;
		}

		if (accessToken != null
				&& accessToken.length() > maxCredentialLength) {
			SciLog.e("LoginApi", "login failed accessToken is incorrect");
			return;
		}

		if (loginObjectId > 0) {
			UspLogin.objFree(loginObjectId);
		}

		loginObjectId = UspLogin.objAlloc(instanceId, 0);

		SysApi.NetUtils.netConnect(mContext, false);

		SciLogin.initLoginCfg();

		SciCfg.setAppKey(appKey);

		SciCfg.setAccessToken(accessToken);

		UspMessage msg = new UspMessage(instanceId, 50, 0, loginObjectId, 0);
		
		msg.addUint(1, (autoLogin?1:0));

		msg.send();
	}

	/**
	 * Logs in with the IMSI as the username, reading it from the SIM when the caller passes null.
	 * Returns RESULT_OK once a login message has been sent, or in the user-change case, and an
	 * error code when the country code or IMSI is missing.
	 */
	public static int loginWithImsi(String countryCode, String imsi) {
		String dmModeString = LoginApi.getConfig(0, Integer.MAX_VALUE);
		// Like the other login overload, a null or empty stored DM mode keeps defaultDmMode, and a
		// non-numeric one throws.
		long dmMode = defaultDmMode;
		if (!TextUtils.isEmpty(dmModeString)) {
			dmMode = Long.valueOf(dmModeString);
		}
		SciLog.d("LoginApi", "loginWithImsi dmmode = " + dmMode);
		if (null == imsi) {
			imsi = getImsiFromSim();
		}
			
		if (dmMode == httpDmMode) {
			String showImsi = imsi;
			// In HTTP mode, a known last user combined with no stored user for this IMSI counts as
			// a change of user. Then configs.xml is deleted, the last-user record is reset, and a
			// status broadcast with new_status 2 and reason 7 is sent; the method returns
			// RESULT_OK without logging in.
			UserInfo userInfo = getUserInfo(showImsi);
			UserInfo lastUserInfo = getLastUserInfo();
			if (lastUserInfo != null && !TextUtils.isEmpty(lastUserInfo.username) && (null == userInfo || null == userInfo.username) ) {
				SciLog.d("LoginApi", "send startchangeuserBroadcast in http mode");
				String filePath = FileUtils.getAppPath(mContext)+"/config/configs.xml";
				FileUtils.deleteFile(filePath);
				SciLog.d("LoginApi", "delete"+filePath+"ok");				
				SciLogin.initLastUserInfo();
				Intent schangeuserIntent = new Intent(
						"com.huawei.rcs.login.STATUS_CHANGED");
				schangeuserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				schangeuserIntent
						.putExtra("old_status", SciSys.getServerLoginStatus());
				schangeuserIntent.putExtra("new_status", 2);
				schangeuserIntent.putExtra("reason",
						ERR_CODE_AUTH_FAILED_RELOGIN);
				broadcastManager.sendBroadcast(schangeuserIntent);
				return RESULT_OK;
			}
			String dmVersVersion = SciCfg.getDmParam(DM_VERS_VERSION);
			if (!(dmVersVersion.equals("-1") || dmVersVersion.equals("-2")
					|| dmVersVersion.equals("-3") || isRestartConfigValidity())) {
				SciCfg.setDmParam(DM_VERS_VALIDITY, "0");
			}
			setupDeviceInfo(mContext);
		}

		// This check comes after the HTTP-mode steps, so device info has already been pushed even
		// when RESULT_COUNTRY_CODE_ERROR is returned.
		if (countryCode == null || countryCode.length() <= 0) {
			// go to input country code
			return RESULT_COUNTRY_CODE_ERROR;
		}

		// Only an HTTP-mode secondary device falls back to the device id as its username; every
		// other case without an IMSI returns RESULT_IMSI_ERROR.
		if (imsi == null || imsi.length() <= 0) {
			// there is no imsi or there is tablet without account
			if (dmMode == httpDmMode && !isMainDevice(mContext)) {
				TelephonyManager telephonyManager = (TelephonyManager) mContext
						.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceId = telephonyManager.getDeviceId();
				if (null != deviceId && deviceId.length() > 0) {
					imsi = deviceId;
				} else {
					return RESULT_IMSI_ERROR;
				}
			} else {
				return RESULT_IMSI_ERROR;
			}
		}

		// format username
		SciLog.d("LoginApi", "getImsiUserInfo() enter, countryCode = "
				+ countryCode + ", imsi.length = " + imsi.length());
		UserInfo userInfo = new UserInfo();
		userInfo.countryCode = countryCode;
		userInfo.username = imsi;

		// get password
		String password = null;
		if (imsi != null && imsi.length() > 0) {
			String showImsi = imsi;
			SciLog.d("LoginApi", "getImsiPassword() entry, imsi is "
					+ showImsi.substring(0, 5));
			String passwordBuffer[] = new String[1];
			// The password comes from the stack's per-IMSI store; when the lookup returns anything
			// other than 0 the password stays null and the login still goes ahead.
			int retVal = SciCfg.getPasswordByImsi(imsi, passwordBuffer);
			if (retVal == 0) {
				password = passwordBuffer[0];
			}
		}

		userInfo.password = password;

		// User login
		login(userInfo);

		return RESULT_OK;
	}

	/**
	 * Fields 14, 15, 16 and 26 are read for every message before the switch: previous status, new
	 * status, stack reason and instance count. Messages 100 and 102 broadcast the new status with
	 * reason -1, 101 broadcasts a disconnect, 104 broadcasts the instance count and 103 is only
	 * logged.
	 */
	private static UspSysCb loginCallback = new UspSysCb() {
		@Override
		public int onRecvMsg(UspMessage msg) {
			SciLog.d("LoginApi", "login recv msg " + msg.getMsg());
			int previous = msg.getUint(14, 0);
			int now = msg.getUint(15, 0);
			int reason = msg.getUint(16, 0);
			int instance = msg.getUint(26, 0);
			switch (msg.getMsg()) {
			case 100: {
				SciUplog.logStatic("Ca_L", "Success", "Success_Rate", false);
				SciUplog.logStatic("Ca_L", "Success", "Success_Rate_AutoTest", true);
				SciLog.logNty("LoginApi",
						"EVENT_LOGIN_STATUS_CHANGED: connected");
				// The keep-alive is stopped before the timer length is set and it is started
				// again, so the stack's current timer value takes effect; this step is skipped
				// when there is no context.
				if (mContext != null) {
					SysApi.KeepAlive.stopKeepAlive(mContext);
					SysApi.KeepAlive.setKeepAlive(SciSys
							.getKeepAliveTimerLen());
					SysApi.KeepAlive.startKeepAlive(mContext);
				}
				Intent intent = new Intent(
						"com.huawei.rcs.login.STATUS_CHANGED");
				intent.putExtra("old_status", previous);
				intent.putExtra("new_status", now);
				intent.putExtra("reason", -1);
				broadcastManager.sendBroadcast(intent);
				break;
			}

			case 103: {
				SciLog.i("LoginApi", "login disconnecting");
				break;
			}
			// new_status is forced to 2 whatever field 15 holds, and detailreason passes field 12
			// through. For example stack reason 5 becomes 10, 17 becomes 7, and an unlisted value
			// such as 12 falls to the default of 6.
			case 101: {
				// map the disconnect reason of the stack to the API reason code
				int api_reason;
				switch (reason) {
				case 1:
					api_reason = 1;
					break;
				case 2:
					api_reason = 2;
					break;
				case 3:
					api_reason = 0;
					break;
				case 4:
					api_reason = 3;
					break;
				case 5:
					api_reason = 10;
					break;
				case 6:
					api_reason = 4;
					break;
				case 7:
					api_reason = 5;
					break;
				case 8:
					api_reason = 8;
					break;
				case 9:
					api_reason = 26;
					break;
				case 10:
					api_reason = 27;
					break;
				case 11:
					api_reason = 28;
					break;
				case 14:
					api_reason = 16;
					break;
				case 15:
					api_reason = 17;
					break;
				case 16:
					api_reason = 18;
					break;
				case 17:
					api_reason = 7;
					break;
				case 18:
					api_reason = 29;
					break;
				case 19:
					api_reason = 33;
					break;
				case 20:
					api_reason = 34;
					break;
				case 28:
					api_reason = 31;
					break;
				case 29:
					api_reason = 32;
					break;
				case 31:
					api_reason = 41;
					break;
				case 32:
					api_reason = 42;
					break;
				case 100:
					api_reason = 12;
					break;
				default:
					api_reason = 6;
					break;
				}

				Intent intent = new Intent(
						"com.huawei.rcs.login.STATUS_CHANGED");
				intent.putExtra("old_status", previous);
				intent.putExtra("new_status", 2);
				intent.putExtra("reason", api_reason);
				intent.putExtra("detailreason",
						msg.getUint(12, 0));
				broadcastManager.sendBroadcast(intent);
				SciLog.logNty("LoginApi",
						"EVENT_LOGIN_STATUS_CHANGED: DISCONNECTED Reason:"
								+ api_reason);
				break;
			}

			case 102: {
				Intent intent = new Intent(
						"com.huawei.rcs.login.STATUS_CHANGED");
				intent.putExtra("old_status", previous);
				intent.putExtra("new_status", now);
				intent.putExtra("reason", -1);
				broadcastManager.sendBroadcast(intent);
				SciLog.logNty("LoginApi", "EVENT_LOGIN_STATUS_CHANGED: Connecting");
				break;
			}
			
			case 104: {
				Intent amountIntent = new Intent("com.huawei.rcs.login.EVENT_INSTANCE_AMOUNT_CHANGED");
				amountIntent.putExtra("PARAM_INSTANCE_AMOUNT", instance);
				broadcastManager.sendBroadcast(amountIntent);
				SciLog.logNty("LoginApi", "EVENT_INSTANCE_AMOUNT_CHANGED current online instance amount : " + instance);
				break;
			}

			default:
				SciLog.i("LoginApi",
						"login recv undeal msg " + msg.getMsg());
				break;
			}
			return 0;
		}
	};

	/**
	 * Clears the verified flag in the stack's login config before sending the logout message for
	 * the current loginObjectId.
	 */
	public static void logout() {
		SciLog.d("LoginApi", "user logout");
		int instanceId = UspSys.getInitialInstanceId();

		SciCfgLogin loginCfg = SciCfg.getSciLoginCfg();
		loginCfg.verified = 0;
		SciCfg.setSciLoginCfg(loginCfg);

		UspMessage userlogout = new UspMessage(instanceId, 50, 0,
				loginObjectId, 1);
		userlogout.send();
	}

	/**
	 * Sends message type 50 with last argument 2 on the current login object.
	 */
	public static void pushRefreshRegister() {
		int instanceId = UspSys.getInitialInstanceId();

		UspMessage notifysign = new UspMessage(instanceId, 50, 0,
				loginObjectId, 2);
		notifysign.send();
	}

	/**
	 * Acts only when the client auto-creates accounts: it marks the SIM IMSI as logged in, which
	 * makes isNeedGoToTips false for it unless the tips version changes, and stores all three
	 * login flags as true.
	 */
	public static void saveLoginSuccessInfo() {
		if (ClientApi.isAutoCreateAccount()) {
			String imsi = getImsiFromSim();
			saveImsiLoginStatus(imsi, true);

			LoginCfg loginCfg = new LoginCfg();
			loginCfg.isAutoLogin = true;
			loginCfg.isRememberPassword = true;
			loginCfg.isVerified = true;
			LoginApi.setCurrentUserLoginCfg(loginCfg);

			SciLog.d("LoginApi", "saveLoginSuccessInfo() end.");
		}
	}

	/**
	 * Addresses the message with the resource ids captured by the most recent dmCallback message,
	 * which are both 0 until one arrives; returns the result of send.
	 */
	public static int sendMsisdnCmdToDma(String mcc, String mnc, int Cmd) {
		int instanceId = UspSys.getInitialInstanceId();

		UspMessage msisdnmessage = new UspMessage(instanceId,
				200, 70, dstResId,
				srcResId, Cmd);
		
		msisdnmessage.addString(10, mcc);
		msisdnmessage.addString(11, mnc);
		return msisdnmessage.send();
	}

	public static void setClientVersion(String version) {
		clientVersion = version;
	}

	/**
	 * Returns 1 at the first setter that returns non-zero, in which case the token is not set when
	 * the key fails; returns 0 only when both succeed.
	 */
	public static int setOauthInfo(String appKey, String accessToken) {
		if (SciCfg.setAppKey(appKey) != 0) {
			SciLog.e("SA", "setOauthInfo: set application key failed");
			return 1;
		}

		if (SciCfg.setAccessToken(accessToken) != 0) {
			SciLog.e("SA", "setOauthInfo: set application access token failed");
			return 1;
		}

		return 0;
	}

	public static void setRestartConfigValidity(boolean isRestart) {
		restartConfigValidity = isRestart;
	}

	/**
	 * reasonString is only used for the log; the broadcast carries the raw reason, and an unlisted
	 * value logs as Reason_Unknown.
	 */
	private static void sendReconfigBroadcast(int reason) {
		String reasonString = "Reason_Unknown";
		switch (reason) {
		case 35:
			reasonString = "Reconfig_Request";
			break;
		case 36:
			reasonString = "Reconfig_Confirm_Request";
			break;
		case 37:
			reasonString = "Reconfig_Confirm_Ack";
			break;
		case 38:
			reasonString = "Reconfig_Confirm_Notify";
			break;
		default:
			break;
		}
		SciLog.logNty("LoginApi", "EVENT_PARAM_RECONFIG: reason "
				+ reasonString);
		Intent intent = new Intent("com.huawei.rcs.login.PARAM_RECONFIG");
		intent.putExtra("reason", reason);
		broadcastManager.sendBroadcast(intent);
	}

	/**
	 * Overwritten at the start of every DM callback and read by sendMsisdnCmdToDma.
	 */
	static int dstResId = 0;
	static int srcResId = 0;

	/**
	 * Records the message's resource ids before doing anything else. Message 100 is then
	 * dispatched on the event in field 1, and message 101 carries an upgrade-check result.
	 */
	private static UspSysCb dmCallback = new UspSysCb() {
		@Override
		public int onRecvMsg(UspMessage msg) {
			dstResId = msg.getDstResId();
			srcResId = msg.getSrcResId();
			SciLog.d("LoginApi", "DM recv msg " + msg.getMsg());

			int event = msg.getUint(1, 0);
			switch (msg.getMsg()) {
			case 100:
				switch (event) {
				case 511: {
					SciLog.logNty("LoginApi",
							"send Network Auth Failed broadcast to UI");
					Intent intent = new Intent("com.huawei.rcs.login.NETWORK_AUTH_FAILED");
					intent.putExtra("reason",
							ERR_CODE_TEMP_NATWORK_AUTH_FAILED);
					broadcastManager.sendBroadcast(intent);
				}
					break;
				case 512:
					LoginSessionCleaner.clearSession(mContext);
					break;
				case 513:
					sendReconfigBroadcast(ERR_CODE_CONF_RECONFIG_REQUEST);
					break;
				case 514:
					sendReconfigBroadcast(ERR_CODE_CONF_RECONFIG_CONFIRM_REQUEST);
					break;
				case 515:
					sendReconfigBroadcast(ERR_CODE_CONF_RECONFIG_CONFIRM_ACK);
					break;
				case 516:
					sendReconfigBroadcast(ERR_CODE_CONF_RECONFIG_REQUEST_NOTIFY);
					break;
				case 517: {
					SciLog.logNty("LoginApi",
							"send Msisdn Invalid broadcast to UI");
					Intent intent = new Intent("com.huawei.rcs.login.MSISDN_INVALID");
					intent.putExtra("reason",
							ERR_CODE_TEMP_MSISDN_INVALID);
					broadcastManager.sendBroadcast(intent);
				}
					break;
				case 521: {
					SciLog.logNty("LoginApi",
							"send Wait User Accept The Terms of Service broadcast to UI");
					Intent intent = new Intent("com.huawei.rcs.login.ACCEPT_TERMS_OF_SERVICE");
					intent.putExtra("reason", 40);
					broadcastManager.sendBroadcast(intent);
				}
					break;
				default:
					break;
				}
				break;
			}

			if (101 == msg.getMsg()) {
				// A result of 0 passes version, url, checksum, description and the upgrade flag to
				// UpgradeController. Any other result is mapped before handleCheckFailure: 1
				// becomes 0, 3 becomes 1, and anything else, for example 2, stays 255.
				int resultCode = msg.getUint(13, 4);
				if (resultCode == 0) {
					String version = msg.getString(14);
					String url = msg.getString(15);
					String checksum = msg.getString(16);
					String desc = msg.getString(17);
					int needUpgrade = msg.getUint(18, 4);

					UpgradeController.notifyNewVersion(version, url,
							checksum, null, null, needUpgrade, desc);
				}

				else {
					int errCode = 255;
					switch (resultCode) {
					case 1:
						errCode = 0;
						break;
					case 3:
						errCode = 1;
						break;
					default:
						break;
					}
					UpgradeController
							.handleCheckFailure(errCode);
				}
			}

			return 0;
		}
	};

	private static SciSysCb.Callback sciCallback = new SciSysCb.Callback() {

		@Override
		public int sciSysCbQueryIpByName(String hostName, String[] ipString) {
			InputStream ins = null;
			try {
				ins = mContext.getResources().getAssets()
						.open("hosts.xml");
				DocumentBuilderFactory builderFactory = DocumentBuilderFactory
						.newInstance();
				// With validation off, the parser does not check the file against a DTD.
				builderFactory.setValidating(false);
				DocumentBuilder builder = builderFactory.newDocumentBuilder();
				Document document = builder.parse(ins);
				Element rootElement = document.getDocumentElement();
				NodeList items = rootElement.getElementsByTagName("host");
				// A host entry needs both name and address elements with text; entries without
				// them are skipped, and the first name that equals hostName wins.
				for (int i = 0; i < items.getLength(); i++) {
					Element itemElement = (Element) items.item(i);
					Node nameElement = itemElement
							.getElementsByTagName("name").item(0);
					Node addressElement = itemElement.getElementsByTagName(
							"address").item(0);
					if (null == nameElement || null == addressElement) {
						continue;
					}
					if ((null == nameElement.getFirstChild())
							|| (null == addressElement.getFirstChild())) {
						continue;
					}
					if (nameElement.getFirstChild().getNodeValue()
							.equals(hostName)) {
						ipString[0] = addressElement.getFirstChild()
								.getNodeValue();
						break;
					}
				}
			} catch (Exception e) {
				SciLog.e("LoginApi", "Read hosts.xml failed", e);
			} finally {
				// The stream is closed in finally so it is released after a parse failure as well.
				if (ins != null) {
					try {
						ins.close();
						ins = null;
					} catch (Exception e) {
						SciLog.e("LoginApi", "InputStream close failed", e);
					}
				}
			}
			return 0;
		}

		// These three server-state callbacks only return 0; login status reaches the app through
		// loginCallback instead.
		@Override
		public int sciSysCbServerConnected() {
			return 0;
		}

		@Override
		public int sciSysCbServerTempUnavailable(long pRegMode) {
			return 0;
		}

		@Override
		public int sciSysCbServerDisconnected(long pDisRegMode) {
			return 0;
		}

		@Override
		public boolean sysCbChkIfAppOnForeGround() {
			// The foreground state is refreshed first and then read, so the stack gets the current
			// state rather than the last cached one.
			ScreenActionUtil.getInstance(mContext).onForegroundChk();
			boolean bOnForeground = ScreenActionUtil.getInstance(mContext)
					.getbLastOnForeground();
			SciLog.d("LoginApi", "sysCbChkIfAppOnForeGround bOnForeground = "
					+ bOnForeground);
			return bOnForeground;
		}

		// Sends the same event_sys_mwi_recv_msg action as mwiCallback, so receivers get one event
		// type from both paths.
		@Override
		public int sciSysCbMwiComing() {
			SciLog.d("LoginApi", "sciSysCbMwiComing start old interface");
			Intent intent = new Intent("event_sys_mwi_recv_msg");
			broadcastManager.sendBroadcast(intent);
			return 0;
		}

		@Override
		public int sciSysCbRecvNotifyMsg(String event) {
			SciLog.d("LoginApi", "sciSysCbRecvNotifyMsg notify event old:"
					+ event);
			Intent intent = new Intent("event_sys_recv_notify_msg");
			intent.putExtra("param_sys_notify_event", event);
			broadcastManager.sendBroadcast(intent);
			return 0;
		}
	};

	/**
	 * Only message 100 produces a broadcast; all other messages are ignored and 0 is returned.
	 */
	private static UspSysCb mwiCallback = new UspSysCb() {

		@Override
		public int onRecvMsg(UspMessage msg) {
			switch (msg.getMsg()) {
			case 100:
				SciLog.d("LoginApi", "mOnRecvMwiMsg start");
				Intent intent = new Intent("event_sys_mwi_recv_msg");
				broadcastManager.sendBroadcast(intent);
				break;
			default:
				break;
			}
			return 0;
		}
	};

	/**
	 * Message 211 forwards its string field 220 under the same action and extra key as
	 * sciSysCbRecvNotifyMsg.
	 */
	private static UspSysCb endCallback = new UspSysCb() {

		@Override
		public int onRecvMsg(UspMessage msg) {
			switch (msg.getMsg()) {
			case 211:
				String notify = msg.getString(220);
				SciLog.d("LoginApi", "sciSysCbRecvNotifyMsg notify:"+notify);
				Intent intent = new Intent("event_sys_recv_notify_msg");
				intent.putExtra("param_sys_notify_event", notify);
				broadcastManager.sendBroadcast(intent);
				break;
			default:
				break;
			}
			return 0;
		}
	};
}
