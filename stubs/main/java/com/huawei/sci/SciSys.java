// Stand-in for the vendor SDK's SciSys: the native engine's system calls. It holds what the SDK
// sets (the screen and foreground state that ScreenActionUtil reports); the login status is set by
// the engine (the stand-in engine under stubs/test).
package com.huawei.sci;

import android.content.Context;

import com.huawei.rcs.system.SysApi;

import java.security.MessageDigest;

public class SciSys {
    private static Context context;
    static SciLogCfg logCfg;
    private static String libPath;
    /** 1 when the engine is connected to the server; the engine sets it. */
    public static int serverLoginStatus = 0;
    public static boolean appOnForeGround = true;
    public static boolean screenUnLock = true;

    public static int init(Context ctx, String configFile, SciLogCfg cfg, long reserved) {
        context = ctx;
        logCfg = cfg;
        return 0;
    }

    public static void destory() {
    }

    public static int initCds() {
        return 0;
    }

    public static void loadLib(String libName) {
    }

    public static Context getContext() {
        return context;
    }

    public static String getLibPath() {
        return libPath;
    }

    public static void setLibPath(String path) {
        libPath = path;
    }

    public static String getBuildTime() {
        return null;
    }

    public static String getVersion() {
        return null;
    }

    public static boolean isVersionChanged() {
        return false;
    }

    public static int getServerLoginStatus() {
        return serverLoginStatus;
    }

    /** The stand-in engine sets no keep-alive timer: 0. */
    public static int getKeepAliveTimerLen() {
        return 0;
    }

    public static void setAppOnForeGround(boolean onForeGround) {
        appOnForeGround = onForeGround;
    }

    public static void setScreenUnLock(boolean unLock) {
        screenUnLock = unLock;
    }

    /** Hex SHA-256 of data, so that a number used as a key or logged is not shown as it is. */
    public static String encryptData(String data) {
        if (data == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The engine writes its logs under the app's work path; the paths end with "/". */
    public static String getLogPathInWorkPath() {
        return context == null ? null : FileUtils.getAppPath(context) + "/log/";
    }

    public static String getLogPathInSDCard() {
        return SysApi.FileUtils.getSDCardRoot() + "hrslog/";
    }

    /** Where gathered logs go: the configured path, else the SD card's log folder when mounted, else the work path. */
    public static String getCurLogPath() {
        return logCfg != null && logCfg.filePath != null ? logCfg.filePath
                : SysApi.FileUtils.isExistSDCard() ? getLogPathInSDCard() : getLogPathInWorkPath();
    }

    public static String getLogQoePathInWorkPath() {
        return context == null ? null : getLogPathInWorkPath() + "qoe/";
    }

    public static String getCurLogQoePath() {
        return getCurLogPath() == null ? null : getCurLogPath() + "qoe/";
    }
}
