// Stand-in for the vendor SDK's SciLogin: the engine's login settings and stored users. It holds
// what the SDK sets; the login itself comes with the engine stand-in.
package com.huawei.sci;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SciLogin {
    static final Map<String, String> cfgValues = new HashMap<String, String>();
    static final Map<String, SciLoginUserInfo> users = new LinkedHashMap<String, SciLoginUserInfo>();
    static final Map<String, SciCfgLogin> userCfgs = new HashMap<String, SciCfgLogin>();
    static final List<String> assoUris = new ArrayList<String>();
    static String curUser;
    static String lastUser;
    static String authExt;

    public static String getCfgValue(int majorType, int minorType) {
        return cfgValues.get(majorType + "/" + minorType);
    }

    public static int setCfgValue(int majorType, int minorType, String value) {
        cfgValues.put(majorType + "/" + minorType, value);
        return 0;
    }

    public static int loginSetPara(SciLoginUserInfo userInfo, SciCfgLogin loginCfg) {
        users.put(userInfo.userName, userInfo);
        userCfgs.put(userInfo.userName, loginCfg);
        curUser = userInfo.userName;
        lastUser = userInfo.userName;
        SciCfg.loginCfg = loginCfg;
        return 0;
    }

    public static boolean getVerify() {
        return SciCfg.loginCfg != null && SciCfg.loginCfg.verified == 1;
    }

    /** Before an app key login: no user's settings apply. */
    public static int initLoginCfg() {
        curUser = null;
        SciCfg.loginCfg = new SciCfgLogin();
        return 0;
    }

    public static int initLastUserInfo() {
        lastUser = null;
        return 0;
    }

    public static SciLoginUserInfo getLastUserInfo() {
        return lastUser == null ? null : users.get(lastUser);
    }

    public static SciCfgLogin getLastUserLoginCfg() {
        return lastUser == null ? null : userCfgs.get(lastUser);
    }

    public static SciLoginUserInfo getUserInfo(String userName) {
        return users.get(userName);
    }

    public static SciCfgLogin getUserLoginCfg(String userName) {
        return userCfgs.get(userName);
    }

    public static String[] getAllUser() {
        return users.keySet().toArray(new String[0]);
    }

    public static int delUser(String userName) {
        userCfgs.remove(userName);
        return users.remove(userName) == null ? 1 : 0;
    }

    public static int cleanUserPassword(String userName) {
        SciLoginUserInfo user = users.get(userName);
        if (user == null) {
            return 1;
        }
        user.passWord = null;
        return 0;
    }

    public static long getAssoUriSize() {
        return assoUris.size();
    }

    public static String getAssoUri(long index) {
        return index < assoUris.size() ? assoUris.get((int) index) : null;
    }

    public static int setAuthExt(String tag) {
        authExt = tag;
        return 0;
    }
}
