/*
 * Lazily creates one notification setup and a broadcast receiver that turns TERMINATE and
 * SWITCH_VOICE broadcasts into ClickListener calls with 0 and 1. getInstance builds the singleton
 * on first use, and the constructor registers the receiver with the application context. release
 * unregisters it, cancels notification id 0 and clears the singleton, so the next getInstance
 * creates and registers afresh.
 */
package com.mellerex.videocon.listener;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mellerex.videocon.R;
import com.mellerex.videocon.VideoConApplication;

/**
 * <p>状态栏提示信息管理类</p>
 */
public final class NotificationController {
    private static NotificationController instance;
    private Intent intent = new Intent();
    private String title = "";
    private String message = "";
    ClickListener actionListener;
    /**
     * Each action reaches the listener only if one is set; otherwise the broadcast is ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("TERMINATE".equals(intent.getAction())) {
                if (actionListener != null) {
                    actionListener.onClick(0);
                }
            } else if ("SWITCH_VOICE".equals(intent.getAction())) {
                if (actionListener != null) {
                    actionListener.onClick(1);
                }
            }
        }
    };
    private Notification notification;
    private NotificationManager notificationManager;

    private NotificationController() {
        notificationManager = (NotificationManager) VideoConApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification(R.drawable.icon_statusbar, VideoConApplication.getInstance().getResources().getString(R.string.app_name), System.currentTimeMillis());
        // Flags are OR-ed so each adds bits: ongoing keeps it from being dismissed by clearing,
        // auto-cancel removes it when tapped, show-lights enables the LED.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.defaults = Notification.DEFAULT_LIGHTS;
        // ARGB opaque blue, LED on for 5000 ms.
        notification.ledARGB = 0xff0000ff;
        notification.ledOnMS = 5000;
        IntentFilter filter = new IntentFilter();
        filter.addAction("TERMINATE");
        filter.addAction("SWITCH_VOICE");
        // Registered once per instance here; release is what undoes it.
        VideoConApplication.getInstance().registerReceiver(receiver, filter);
    }

    public static NotificationController getInstance() {
        if (instance == null) {
            instance = new NotificationController();
        }
        return instance;
    }
    /**
     * <p>设置通知操作监听器</p>
     */
    public final void setActionListener(ClickListener actionListener) {
        this.actionListener = actionListener;
    }
    /**
     * <p>释放状态栏指示管理类资源，应用结束时必须调用此方法，否则会导致内存泄露等问题</p>
     */
    public final void release() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("TERMINATE");
        filter.addAction("SWITCH_VOICE");
        // Call once per registration: unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        VideoConApplication.getInstance().unregisterReceiver(receiver);
        if (instance != null) {
            // A failure to cancel is printed and does not stop the singleton from being cleared.
            try {
                ((NotificationManager) VideoConApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }
}
