/*
 * Sets up the whole process when it starts. onCreate publishes the singleton instance, installs
 * CrashHandler and configures the call, login, logging, upgrade, TLS and NAT layers of the
 * real-time communication SDK. It also starts VideoConService and registers three in-process
 * broadcast receivers for call invitations, camera changes and upgrade checks. Finally it
 * configures image loading, web access, the local database, audio routing and push. The logged-in
 * account is kept in memory and mirrored in a preference cache, and onTerminate unregisters the
 * same three receivers and closes the web connection.
 */
package com.mellerex.videocon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.mellerex.libs.network.ESWebAccess;
import com.mellerex.libs.sqlite.ESDBManager;
import com.mellerex.videocon.activity.CallActivity;
import com.mellerex.videocon.connection.WebConnection;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.listener.NotificationController;
import com.mellerex.videocon.model.bean.VideConInfo;
import com.mellerex.videocon.recevier.CameraSupportReceiver;
import com.mellerex.videocon.recevier.CheckUpgradeReceiver;
import com.mellerex.videocon.service.VideoConService;
import com.mellerex.videocon.storage.StorageManager;
import com.mellerex.videocon.storage.database.VideoConDbHelper;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.util.VersionUtil;
import com.huawei.rcs.RCSApplication;
import com.huawei.rcs.caassys.CaasCfg;
import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.hme.HmeAudio;
import com.huawei.rcs.hme.HmeVideo;
import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.stg.NatStgHelper;
import com.huawei.rcs.system.DmVersionInfo;
import com.huawei.rcs.system.SysApi;
import com.huawei.rcs.tls.DefaultTlsHelper;
import com.huawei.rcs.upgrade.UpgradeApi;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.pgyersdk.c.a;

import de.greenrobot.event.EventBus;

public class VideoConApplication extends RCSApplication {
    /**
     * Serves as the log prefix for CrashHandler and for the invitation receiver.
     */
    static final String TAG = VideoConApplication.class.getSimpleName();
    private VideConInfo videoConInfo;
    /**
     * Preference-cache key under which the account info is stored and removed.
     */
    private static String accountInfoKey = "AccountInfo";
    /**
     * Null until onCreate runs; any code that calls getInstance before then gets null.
     */
    public static VideoConApplication instance = null;
    private CameraSupportReceiver cameraReceiver;
    private CheckUpgradeReceiver upgradeReceiver;

    public static VideoConApplication getInstance() {
        return instance;
    }

    /**
     * if accountInfo is null then the stored account info is removed
     */
    public final void setVideoConInfo(VideConInfo accountInfo) {
        // The field is updated before storage, so a following getVideoConInfo returns this value
        // without reading the preference cache.
        this.videoConInfo = accountInfo;
        if (accountInfo != null) {
            StorageManager.getInstance().createPreferenceCache(getApplicationContext()).put(accountInfoKey, accountInfo);
        } else {
            StorageManager.getInstance().createPreferenceCache(getApplicationContext()).remove(accountInfoKey);
        }
    }

    /**
     * Loads lazily: only while the field is null does it read the stored copy. Any exception from
     * that read is swallowed, and the method then returns null. It is synchronized, so the lazy
     * load runs under the instance lock.
     */
    public final synchronized VideConInfo getVideoConInfo() {
        try {
            if (videoConInfo == null) {
                videoConInfo = StorageManager.getInstance().createPreferenceCache(getApplicationContext()).get(accountInfoKey,
                        VideConInfo.class);
            }
        } catch (Exception e) {
        }
        return videoConInfo;
    }

    @Override
    public void onCreate() {
        // The instance is assigned before super.onCreate and before the rest of startup, because
        // the ESWebAccess initialisation below reads the context back through getInstance().
        instance = this;
        super.onCreate();
        // log uncaught exceptions before passing them to the previous handler
        CrashHandler crashHandler = new CrashHandler(this);
        // Order matters here: the CrashHandler built on the line above has already captured the
        // previous default handler, and this call then replaces that handler with it.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // With event inheritance off, an event reaches only subscribers registered for its exact
        // class, not those registered for its superclasses or interfaces. The default bus can be
        // installed only once, before anything first calls EventBus.getDefault().
        EventBus.builder().eventInheritance(false).installDefaultEventBus();

        // sdk log initialization
        LogApi.init(this);

        // sdk upgrade initialization
        UpgradeApi.init(getApplicationContext());

        HmeAudio.setup(this);
        HmeVideo.setup(this);
        CallApi.init(this.getApplicationContext());
        // This login setting comes from the system property "videocon.sdk_server" and falls back
        // to the built-in value when the property is unset.
        LoginApi.setConfig(1, Integer.MAX_VALUE, System.getProperty("videocon.sdk_server", "dms.example"));
        LoginApi.setConfig(2, Integer.MAX_VALUE, "443");
        CallApi.setConfig(5, 65535, "2");
        CallApi.setConfig(4, 65535, "1");
        CallApi.setCustomCfg("CallLogInsertSysDB", "no");

        SysApi.loadTls(new DefaultTlsHelper());
        SysApi.loadStg(new NatStgHelper());

        String dmSubModel = "02";
        String dmTag = "23";
        String dmStaff = "00";
        String dmVendor = "00";
        // The DM version combines the app's version name from VersionUtil with four fixed
        // two-character codes, and is then handed to SysApi.
        DmVersionInfo dmVersionInfo = new DmVersionInfo(VersionUtil.getVersionName(), dmSubModel, dmTag, dmStaff,
                dmVendor);
        dmVersionInfo.getVersionInfo();
        SysApi.setDMVersion(dmVersionInfo);

        CaasCfg.setUint(3, 49, 2);

        CallApi.switchSpeakerTo(1);

        // Starts VideoConService as a started service, independent of any activity.
        this.startService(new Intent(this, VideoConService.class));

        // Server Call Register
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.rcs.call.INVITATION");
        // invitationReceiver is a field initializer, so it already exists when onCreate runs.
        // LocalBroadcastManager delivers only broadcasts sent inside this process.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(invitationReceiver, filter);

        // The camera and upgrade receivers are kept in fields so onTerminate can unregister the
        // same instances.
        cameraReceiver = new CameraSupportReceiver();
        IntentFilter cameraFilter = new IntentFilter();
        cameraFilter.addAction("com.huawei.rcs.call.CAMERA_SWITCHED");
        cameraFilter.addAction("com.huawei.rcs.call.CAMERA_STARTED");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(cameraReceiver, cameraFilter);

        upgradeReceiver = new CheckUpgradeReceiver();
        IntentFilter upgradeFilter = new IntentFilter();
        upgradeFilter.addAction("com.huawei.rcs.upgrade.CHECK_RESULT");
        upgradeFilter.addAction("com.huawei.rcs.upgrade.NEW_VERSION");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(upgradeReceiver, upgradeFilter);

        Context context = getApplicationContext();
        // Unless a caller overrides them, every image display caches in memory and on disk.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .build();
        // The loader uses 10 download threads at priority 3 and a 2 × 1048576 = 2,097,152-byte
        // memory cache. Disk files go to the app's files directory. The downloader's timeouts are
        // 10,000 ms to connect and 30,000 ms to read.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(10)
                .threadPriority(3).memoryCacheSize(2 * 1048576).discCacheSize(50 * 1048576).discCacheFileCount(100)
                .discCache(new UnlimitedDiscCache(context.getFilesDir()))
                .imageDownloader(new BaseImageDownloader(context, 10000, 30000)).writeDebugLogs()
                .defaultDisplayImageOptions(defaultOptions).build();
        ImageLoader.getInstance().init(config);

        ESWebAccess.initVolley(VideoConApplication.getInstance().getApplicationContext(), "videoconipphone",
                VersionUtil.getVersionCode(), "00002", "YOUR_SECRET_KEY", 0);
        ESWebAccess.setMakeURLTagType(2);
        // With zero retries, a failed request is reported at once instead of being re-sent.
        ESWebAccess.setRetries(0);

        ESDBManager.initDBManager(this, new VideoConDbHelper());

        a.a(this);

        // Audio is routed to the speakerphone and put in ringtone mode when the app starts.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        JPushInterface.init(this);
    }

    /**
     * Reads the CallSession serialized under "call_session". For every session type except 2, it
     * opens CallActivity with the session id, scene 1 and mark false.
     */
    BroadcastReceiver invitationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            CallSession callSession = (CallSession) intent.getSerializableExtra("call_session");

            if (callSession.getType() != 2) {
                Logger2.error(TAG, "receive call");
                Intent callIntent = new Intent(context, CallActivity.class);
                callIntent.putExtra("session_id", callSession.getSessionId());
                callIntent.putExtra("scene", 1);
                callIntent.putExtra("mark", false);
                // The receiver's context is not an Activity, and starting an activity from such a
                // context requires FLAG_ACTIVITY_NEW_TASK.
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callIntent);
            }
        }
    };

    @Override
    public void onTerminate() {

        super.onTerminate();

        // Unregisters the same three receiver instances that onCreate registered, then releases
        // notifications and closes the web socket.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(invitationReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cameraReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(upgradeReceiver);
        NotificationController.getInstance().release();
        WebConnection.getInstance().closeSocket(false);

        Logger2.error(Common.LOG_TAG, TAG + "close connection");

        System.gc();
    }

}
