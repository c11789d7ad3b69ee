// Stand-in for the vendor SDK's SciCfg: the engine's configuration. It holds the values the SDK
// sets; the engine's answers to DM requests come with the engine stand-in.
package com.huawei.sci;

import java.util.HashMap;
import java.util.Map;

public class SciCfg {
    static final Map<String, String> values = new HashMap<String, String>();
    static final Map<String, String> dmParams = new HashMap<String, String>();
    static SciCfgLogin loginCfg = new SciCfgLogin();
    static int userType = 0;

    private static int set(String name, String value) {
        values.put(name, value);
        return 0;
    }

    public static int setUserAgent(String value) {
        return set("userAgent", value);
    }

    public static int setXAcodecpri(String value) {
        return set("xAcodecpri", value);
    }

    public static int setImsi(String value) {
        return set("imsi", value);
    }

    public static int setImei(String value) {
        return set("imei", value);
    }

    public static int setDevType(String value) {
        return set("devType", value);
    }

    public static int setTerminalVendor(String value) {
        return set("terminalVendor", value);
    }

    public static int setTerminalModel(String value) {
        return set("terminalModel", value);
    }

    public static int setTerminalSWVer(String value) {
        return set("terminalSWVer", value);
    }

    public static int setClientVersion(String value) {
        return set("clientVersion", value);
    }

    public static int setDmLanguage(String value) {
        return set("dmLanguage", value);
    }

    public static int setMCC(String value) {
        return set("mcc", value);
    }

    public static int setMNC(String value) {
        return set("mnc", value);
    }

    public static int setLocalUri(String value) {
        return set("localUri", value);
    }

    public static int setMsisdn(String value) {
        return set("msisdn", value);
    }

    public static int setAppKey(String value) {
        return set("appKey", value);
    }

    public static int setAccessToken(String value) {
        return set("accessToken", value);
    }

    public static int setDmParam(String name, String value) {
        dmParams.put(name, value);
        return 0;
    }

    public static String getDmParam(String name) {
        return dmParams.get(name);
    }

    /** 1 is a user whose account the network created from the SIM, 0 any other. */
    public static int setUserType(int type) {
        userType = type;
        return 0;
    }

    public static boolean getIsRCSEA() {
        return userType == 1;
    }

    public static int setSciLoginCfg(SciCfgLogin cfg) {
        loginCfg = cfg;
        if (SciLogin.curUser != null) {
            SciLogin.userCfgs.put(SciLogin.curUser, cfg);
        }
        return 0;
    }

    public static SciCfgLogin getSciLoginCfg() {
        return loginCfg;
    }

    public static SciLoginUserInfo getCurUserInfo() {
        return SciLogin.curUser == null ? null : SciLogin.users.get(SciLogin.curUser);
    }

    public static int clearCfgFilesForUser() {
        dmParams.clear();
        return 0;
    }

    /** The user part of a sip: or tel: URI, e.g. "sip:123@host;user=phone" gives "123". */
    public static String getUriUserPart(String uri) {
        if (uri == null) {
            return null;
        }
        String user = uri.replaceFirst("^(sip|sips|tel):", "");
        int end = user.indexOf('@') >= 0 ? user.indexOf('@') : user.indexOf(';');
        return end >= 0 ? user.substring(0, end) : user;
    }

    public static boolean compareUri(String uri1, String uri2) {
        return uri1 != null && uri2 != null && getUriUserPart(uri1).equals(getUriUserPart(uri2));
    }

    /** Nothing is stored for an IMSI here: 1, no password. */
    public static int getPasswordByImsi(String imsi, String[] password) {
        return 1;
    }

    public static int getConfirmRequestInfo(int[] type, String[] confirmData, String[] imsData, String[] type1,
            String[] displayName, String[] homepageUrl) {
        return 1;
    }

    public static int sendComfirmResponse(int confirmType, String authCode) {
        return set("confirmResponse", confirmType + ":" + authCode);
    }

    public static int getConfirmResponseAckInfo(String[] confirmData, String[] imsData, String[] type) {
        return 1;
    }

    public static int getNotifyInfo(String[] confirmData, String[] imsData, String[] type) {
        return 1;
    }

    public static int getSysRequestInfo(String[] msgData) {
        return 1;
    }

    public static int QSipSetBaseInfo(String imsPwd, String impi, String domain, int port, String pCscf,
            int authType, String impu, String paramExt) {
        set("impi", impi);
        set("domain", domain);
        set("port", String.valueOf(port));
        set("pCscf", pCscf);
        set("authType", String.valueOf(authType));
        set("impu", impu);
        set("paramExt", paramExt);
        return set("imsPwd", imsPwd);
    }

    public static int acceptTermsOfService() {
        return set("termsOfService", "accepted");
    }
}
