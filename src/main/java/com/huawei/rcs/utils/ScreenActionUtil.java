package com.huawei.rcs.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.sci.SciLog;
import com.huawei.sci.SciSys;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @brief The util class for monitoring the screen lock/unlock action
 */
public class ScreenActionUtil extends BroadcastReceiver {

    /**
     * All state is static and shared by the single receiver instance; stopChkScreenStatus resets
     * it.
     */
    private static String TAG = "ScreenActionUtil";

    private static ScreenActionUtil instance = null;

	private static Context appContext = null;

	private static Timer timer = null;
    private static TimerTask timerTask = null;

    private static boolean lastOnForeground = false;
    private static boolean lastUnlock = false;

    /**
     * @brief Constructor to register to monitor the screen lock/unlock action, also start a timer to monitor whether the app is on foreground
     * @param ctx-The context
     */
    private ScreenActionUtil(Context ctx) {
		 appContext = ctx;
         lastOnForeground = false;
         lastUnlock = false;
        // Daemon timer, so it never keeps the process alive on its own.
        timer = new Timer(true);

        SciLog.d(TAG, "registerScreenLockAUnlockReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Literal action string equals Intent.ACTION_USER_PRESENT, which onReceive compares
        // against.
        filter.addAction("android.intent.action.USER_PRESENT");
        appContext.registerReceiver(this, filter);

        scheduleForegroundCheck();
    }

    /**
     * One-shot check 30000 ms ahead; onForegroundChk reschedules itself, forming a 30 s polling
     * loop. Any pending task is cancelled first so only one is queued.
     */
    private void scheduleForegroundCheck() {
        synchronized (ScreenActionUtil.class) {
            // Nothing is scheduled once stopTimers has run; a check already running when
            // stopChkScreenStatus ran ends here instead of rescheduling.
            if (null == timer) {
                return;
            }

            if (null != timerTask) {
                timerTask.cancel();
            }

            timerTask = new TimerTask() {
                public final void run() {
                    onForegroundChk();
                }
            };

            timer.schedule(timerTask, 30 * 1000);
        }
    }

    /**
     * @brief Stop the timers which are started
     */
    private static synchronized void stopTimers() {
        SciLog.d(TAG, "stopOnForegroundChk");
        if (null != timer) {
            timer.cancel();
        }

        if (null != timerTask) {
            timerTask.cancel();
        }

        // Timer is nulled, so a later instance must be built through the constructor, which
        // creates a new one.
        timer = null;
        timerTask = null;
    }

    /**
     * @brief Get the instance of the class
     * @param ctx-The context
     * @return The instance of the class
     */
    public static synchronized ScreenActionUtil getInstance(Context ctx) {
        if (null == instance) {
			instance = new ScreenActionUtil(ctx);
		}

		return instance;
	}

    /**
     * @brief Start to check the screen status
     * @param ctx-The context
     */
    public static synchronized void startChkScreenStatus(Context ctx) {
        SciLog.d(TAG, "startChkScreenStatus instance = " + instance);
        if (null == instance) {
            instance = new ScreenActionUtil(ctx);
        }
    }

    /**
     * @brief Stop the checking the screen lock/unlock action and the status of whether the application on foreground
     */
    public static synchronized void stopChkScreenStatus() {
        SciLog.d(TAG, "stopChkScreenStatus instance = " + instance);
        if (null != instance) {
            SciLog.d(TAG, "unRegisterScreenLockAUnlockReceiver");

            // Unregisters with the context saved at construction, not a caller-supplied one.
            appContext.unregisterReceiver(instance);
            stopTimers();
            instance = null;
        }
    }

    /**
     * @brief Get the last status (on background or on foreground) of the application
     * @return True, according to the last check, the application is on the foreground; False otherwise
     */
    public boolean getbLastOnForeground() {
        return lastOnForeground;
    }

    /**
     * @brief Check the status whether the application is on foreground. If the application has just come to the foreground, SciSys is informed
     */
    public void onForegroundChk() {
        boolean bOnForeground = false;

        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        if (null != appProcesses) {
            final String packageName = appContext.getPackageName();

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName) && ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == appProcess.importance) {
                    bOnForeground = true;
                    break;
                }
            }
        }

        if (bOnForeground) {
            SciLog.d(TAG, "find on foreground, bLastOnForeground = " + lastOnForeground + ", bLastUnLock = " + lastUnlock);
            // Reports only transitions, so SciSys is not told on every 30 s poll.
            if(!lastOnForeground) {
                lastOnForeground = true;
                SciSys.setAppOnForeGround(true);

                // Coming to the foreground implies the screen is unlocked; if no USER_PRESENT was
                // seen since the last SCREEN_OFF, unlock is reported here.
                if (!lastUnlock) {
                    lastUnlock = true;
                    SciSys.setScreenUnLock(true);
                }
            }
        } else {
            SciLog.d(TAG, "find on background, bLastOnForeground = " + lastOnForeground);
            if (lastOnForeground) {
                lastOnForeground = false;
                SciSys.setAppOnForeGround(false);
            }
        }

        scheduleForegroundCheck();
    }

    /*!
    *   To detect the lock or unlock action, and inform SciSys of the result
    */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action;

        action = intent.getAction();

        // Only the two registered actions are expected; anything else is ignored. A null action
        // would throw here.
        if ( action.equals(Intent.ACTION_USER_PRESENT) ) {
            SciLog.d(TAG, "receive unlock broadcast");
            lastUnlock = true;

            SciSys.setScreenUnLock(true);
        } else if ( action.equals(Intent.ACTION_SCREEN_OFF) ) {
            SciLog.d(TAG, "receive lock broadcast");
            lastUnlock = false;

            SciSys.setScreenUnLock(false);
        }
    }
}
