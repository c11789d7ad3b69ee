/*
 * Brings the SDK's native engine up and down and keeps a few client preferences. initiateApi must
 * run first: it starts the handler thread, configures logging from UpLogApi, and initialises
 * SciSys, retrying once. It then initialises the Usp modules and plugins, stores the Context and
 * starts keep-alive. closeApi stops keep-alive, destroys SciSys and clears the initialised flag.
 * The shortcut and tip-version methods use the shared "setting_config" preferences through the
 * stored Context, so before initiateApi they return fixed answers or do nothing.
 */
package com.huawei.rcs.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.huawei.rcs.system.SysApi;
import com.huawei.rcs.uplog.UpLogApi;
import com.huawei.rcs.utils.SysInfoUtil;
import com.huawei.sci.FileUtils;
import com.huawei.sci.SciCfg;
import com.huawei.sci.SciLog;
import com.huawei.sci.SciLogCfg;
import com.huawei.sci.SciSys;
import com.huawei.usp.UspDma;
import com.huawei.usp.UspHttp;
import com.huawei.usp.UspLogin;
import com.huawei.usp.UspProtocol;
import com.huawei.usp.UspStg;
import com.huawei.usp.UspStun;
import com.huawei.usp.UspSys;
import com.huawei.uspos.android.UspOsAndroid;

import java.io.File;
import java.util.regex.PatternSyntaxException;

public class ClientApi {
    private static Context context = null;
    private static boolean initialized = false;
    public static Handler mSAHandler = null;
    
    private static boolean isValidVersion(String str) {
        boolean matchResult = false; 
        try {
            if (str != null) {
                String regStr = "\\d{1}[.]\\d{1,2}[.]\\d{1,2}[.]\\d{1,5}[-]\\d{8}";
                matchResult = str.matches(regStr);
            }
        } catch (PatternSyntaxException e) {
            SciLog.e("ClientApi", "checkVersionStyle() failed."
                    + "PatternSyntaxException error msg : " + e.getMessage(), e);
        } catch (NullPointerException e) {
            SciLog.e("ClientApi", "checkVersionStyle() failed." 
                    + "NullPointerException error msg : " + e.getMessage(), e);
        }
        return matchResult;
    }

    /**
     * Uses the Context saved by initiateApi; clearing initialized lets a later initiateApi run the
     * full setup again.
     */
    public static void closeApi() {
        SysApi.KeepAlive.stopKeepAlive(context);
        SciSys.destory();
        initialized = false;
    }

    public static String getLibPath() {
        return SciSys.getLibPath();
    }

    public static String getSDKBuildTime() {
        return SciSys.getBuildTime();
    }

    public static String getSDKVersion() {
        return SciSys.getVersion();
    }

    /**
     * Initiate the API service. The context is kept as a global value.
     * 
     * @param context
     * @param configFile : configuration file path.
     */
    public static void initiateApi(Context context, String configFile) {
        // Repeated calls do nothing until closeApi clears the flag, so the engine and handler
        // thread are set up once per open.
        if (!initialized) {
            // The handler is assigned inside the new thread's run method, so ClientApi.mSAHandler
            // can still be null while this method continues.
            new SAThread().start();
            SciLogCfg logCfg = new SciLogCfg();
            logCfg.fileCount = UpLogApi.getLogFileInfo().fileCount;
            logCfg.fileSize = UpLogApi.getLogFileInfo().fileSize;
            logCfg.fileName = UpLogApi.getLogFileInfo().fileName;
            logCfg.filePath = null;
            logCfg.closeCache = UpLogApi.getLogFileInfo().closeCache;
            // A failed mkdir is only logged; initialisation carries on either way.
            File logSDPath = new File(SysApi.FileUtils.getSDCardRoot() + "hrslog");
            if (!logSDPath.exists()) {
                if (!logSDPath.mkdir()) {
                    SciLog.e("ClientApi",
                            "initiateApi() failed." + "Exception error msg : logSDPath.mkdir() failed");
                }
            }
            int ret = SciSys.init(context, configFile, logCfg, -1L);
            SciLog.d("ClientApi", "ClentApi initiateApi result = " + ret);
            // On a non-zero result the engine is torn down and initialised a second time; the
            // result of that second attempt is not checked.
            if (0 != ret) {
                SciLog.e("ClientApi", "ClentApi initiateApi failed, try again");
                SciSys.destory();
                SciSys.init(context, configFile, logCfg, -1L);
            }
            // Usp modules are set up after SciSys, and each module's initial call runs before its
            // loginAddPlugin call.
            UspSys.initial(context, FileUtils.getAppPath(context), new UspOsAndroid());
            UspProtocol.initial();
            UspHttp.initial();
            UspLogin.initial();
            UspDma.initial();
            UspDma.loginAddPlugin(200);
            UspStg.initial();
            UspStg.loginAddPlugin(310);
            UspStun.initial();
            UspStun.loginAddPlugin(300);
            
            // Initial CDS plugin of SCI SDK.
            SciSys.initCds();
            // The Context and flag are set only here, after all engine setup, so until this point
            // the preference methods behave as if uninitialised.
            ClientApi.context = context;
            initialized = true;    

            // Start keep-alive.
            SysApi.KeepAlive.startKeepAlive(context);
            SciLog.d("ClientApi", "KeepAlive.startKeepAlive");
            SysInfoUtil.startPrintSysMemInfo();
        }
    }

    /**
     * Check if the auto create account feature is on or off. 获取自动帐号是否开启
     * true 开启 false 关闭
     * 
     * @return true if on, false if off
     */
    public static boolean isAutoCreateAccount() {
        return SciCfg.getIsRCSEA();
    }

    /**
     * True, if the shortcut exists.
     * 
     * @return True, if the shortcut exists.
     */
    public static boolean isExistShortCut() {
        // Without a Context the answer is true; with one, a missing key gives false.
        if (context == null) {
            SciLog.d("ClientApi", "isExistShortCut(), mContext = null failed.");
            return true;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        boolean isVersionChanged = configRef.getBoolean("key_create_short_cut", false);
        return isVersionChanged;
    }

    /**
     * Check if softversion verion is change. 判断软件版本是否有过变更，可用于升级提示等。 
     * 
     * @return true changed,false hasn't changed
     */
    public static boolean isTipsVersionChanged() {
        if (context == null) {
            SciLog.d("ClientApi", "getTipsVersionChanged(), mContext = null failed.");
            return false;
        }

        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        String oldVersion = configRef.getString("tips_version_key", "0.0.0.0-02230000");
         String newVersion = "1.2.88.12-02230000";

        SciLog.i("ClientApi", "oldVersion = " + oldVersion + ", newVersion = " + newVersion);

        if (oldVersion == null || oldVersion.length() <= 0 || newVersion.length() <= 0) {
            return false;
        }

        // If either string fails the pattern, the method answers false without comparing.
        if (isValidVersion(oldVersion) && isValidVersion(newVersion)) {
            // 去除版本后缀
            String tmpVersion1 = oldVersion.substring(0, oldVersion.indexOf('-'));
            String tmpVersion2 = newVersion.substring(0, newVersion.indexOf('-'));
            String[] oldVer = tmpVersion1.split("\\.");
            String[] newVer = tmpVersion2.split("\\.");

            for (int i = 0, len = oldVer.length; i < len; ++i) {
                if (Integer.valueOf(newVer[i]) > Integer.valueOf(oldVer[i])) {
                    return true;
                } else if (Integer.valueOf(newVer[i]) < Integer.valueOf(oldVer[i])) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Check if software version is change. 判断软件版本是否有过变更，可用于升级提示等。
     * 
     * @return true changed, false hasn't changed
     */
    public static boolean isVersionChanged() {
        // SciSys.isVersionChanged is called once for the log and again for the return value.
        SciLog.d("SA", "isVersionChanged = %b", Boolean.valueOf(SciSys.isVersionChanged()));
        return SciSys.isVersionChanged();
    }

    /**
     * Save the new version of current to settings.
     * 
     * @param curVersion : version
     */
    public static void saveCurTipVersion(String curVersion) {
        if (context == null) {
            SciLog.d("ClientApi", "saveCurTipVersion(), mContext = null failed.");
        } else {
            SharedPreferences configRef = context.getSharedPreferences("setting_config",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = configRef.edit();
            // This is the key isTipsVersionChanged reads as the old version; commit writes
            // synchronously and its boolean result is dropped.
            editor.putString("tips_version_key", curVersion).commit();
        }
    }

    /**
     * 
     * @param Path:接口用于更改默认lib库目录
     */
    public static void setLibPath(String Path) {
        SciSys.setLibPath(Path);
    }

    /**
     * Set shortcut flag.
     * 
     * @param booleanFlag : true or false
     */
    public static void setShortCutFlag(boolean booleanFlag) {
        // Without a Context the flag is only logged as an error and not saved.
        if (context == null) {
            SciLog.e("ClientApi", "setShortCutKey(), mContext = null failed.");
        } else {
            SharedPreferences configRef = context.getSharedPreferences("setting_config",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = configRef.edit();
            editor.putBoolean("key_create_short_cut", booleanFlag).commit();
        }
    }
}
