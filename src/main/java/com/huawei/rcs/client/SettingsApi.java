/*
 * Reads and writes user messaging and notification preferences in the private "setting_config"
 * SharedPreferences file, the same file ClientApi uses. initialApi must be called first to store
 * the Context. Until then every getter returns a fixed default and every setter returns without
 * saving. Each getter uses the same default for a missing key as for a missing Context, and each
 * setter writes one key and commits it at once.
 */
package com.huawei.rcs.client;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsApi {
    /**
     * Assigned only by initialApi; while it is null, every method below skips SharedPreferences
     * entirely.
     */
    private static Context context = null;

    /**
     * Defaults to false both without a Context and when key_auto_accept_picture has not been
     * stored.
     */
    public static boolean getAutoAcceptPicture() {
        if (null == context) {
            return false;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        boolean toAccept = configRef.getBoolean("key_auto_accept_picture", false);
        return toAccept;

    }

    /**
     * 图像压缩级别
     * @return 图像压缩级别
     */
    public static int getPictureScale() {
        // Returns 0 without a Context or when no scale has been stored; otherwise it is whatever
        // setPictureScale last saved, with no range check.
        if (null == context) {
            return 0;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        int scale = configRef.getInt("key_picture_scale", 0);
        return scale;
    }

    /**
     * Reads key_request_display_notify, defaulting to true; this is separate from
     * key_send_request_display_notify, which getSendRequestDisplayNotify reads.
     */
    public static boolean getRequestDisplayNotify() {
        if (null == context) {
            return true;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        boolean Display = configRef.getBoolean("key_request_display_notify", true);
        return Display;
    }

    /**
     * 获取是否接收群构建通知
     * 
     * @return true：通知，false：不通知.
     */
    public static boolean getRequestGroupChatNotify() {
        // Defaults to true, so group chat notifications count as on until
        // setRequestGroupChatNotify saves false.
        if (null == context) {
            return true;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        boolean notify = configRef.getBoolean("key_request_notify_group_chat", true);
        return notify;
    }

    /**
     * Like the other notify getters, this returns true both without a Context and when the key is
     * absent.
     */
    public static boolean getRequestNotify() {
        if (null == context) {
            return true;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        boolean notify = configRef.getBoolean("key_request_notify", true);
        return notify;
    }

    /**
     * Reads key_request_popup_notify, which in this class only setRequestPopupNotify writes.
     */
    public static boolean getRequestPopupNotify() {
        if (null == context) {
            return true;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        boolean Popup = configRef.getBoolean("key_request_popup_notify", true);
        return Popup;
    }

    public static boolean getRequestSoundNotify() {
        if (null == context) {
            return true;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        boolean Sound = configRef.getBoolean("key_request_sound_notify", true);
        return Sound;
    }

    public static boolean getRequestVibrateNotify() {
        if (null == context) {
            return true;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        boolean vibrate = configRef.getBoolean("key_request_vibrate_notify", true);
        return vibrate;
    }

    /**
     * 获取是否发送是否允许显示的通知
     * 
     * @return true：允许显示，false：不允许.
     */
    public static boolean getSendRequestDisplayNotify() {
        // Defaults to true when there is no Context or no stored value.
        if (null == context) {
            return true;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        boolean toDisplay = configRef.getBoolean("key_send_request_display_notify", true);
        return toDisplay;
    }

    /**
     * 获取系统消息的名称
     * 
     * @return 系统消息的名称.
     */
    public static String getSystemIMName() {
        // Without a Context or a stored name, the result is the literal "System Message".
        if (null == context) {
            return "System Message";
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        String name = configRef.getString("key_im_sys_message_name", "System Message");
        return name;
    }

    /**
     * Initialize the API service.
     */
    public static void initialApi(Context context) {
        // Stores the Context for every later call; nothing is read or written here, and calling it
        // again replaces the Context.
        SettingsApi.context = context;
    }

    /**
     * Pairs with getAutoAcceptPicture through key_auto_accept_picture; commit is synchronous and
     * its success flag is ignored.
     */
    public static void setAutoAcceptPicture(boolean toAccept) {
        if (null == context) {
            return;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configRef.edit();
        editor.putBoolean("key_auto_accept_picture", toAccept).commit();

    }

    /**
     * 图像压缩级别
     * @param scale 压缩级别.
     */
    public static void setPictureScale(int scale) {
        // Any int is stored as given, and getPictureScale returns it unchanged.
        if (null == context) {
            return;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configRef.edit();
        editor.putInt("key_picture_scale", scale).commit();

    }

    /**
     * Writes key_request_display_notify, the key getRequestDisplayNotify reads, not the send-side
     * key.
     */
    public static void setRequestDisplayNotify(boolean display) {
        if (null == context) {
            return;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configRef.edit();
        editor.putBoolean("key_request_display_notify", display).commit();
    }

    /**
     * 设置是否接收群构建通知.
     * 
     * @param notify true：通知，false：不通知.
     */
    public static void setRequestGroupChatNotify(boolean notify) {
        if (null == context) {
            return;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configRef.edit();
        editor.putBoolean("key_request_notify_group_chat", notify).commit();
    }

    /**
     * Writes key_request_notify, which getRequestNotify reads back.
     */
    public static void setRequestNotify(boolean notify) {
        if (null == context) {
            return;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configRef.edit();
        editor.putBoolean("key_request_notify", notify).commit();
    }

    /**
     * The notify setters differ only in their key. Each returns silently without a Context, so a
     * value set before initialApi is lost.
     */
    public static void setRequestPopupNotify(boolean popup) {
        if (null == context) {
            return;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configRef.edit();
        editor.putBoolean("key_request_popup_notify", popup).commit();
    }

    public static void setRequestSoundNotify(boolean play) {
        if (null == context) {
            return;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configRef.edit();
        editor.putBoolean("key_request_sound_notify", play).commit();
    }

    public static void setRequestVibrateNotify(boolean vibrate) {
        if (null == context) {
            return;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configRef.edit();
        editor.putBoolean("key_request_vibrate_notify", vibrate).commit();
    }

    /**
     * 设置是否发送是否允许显示的通知
     * 
     * @param display：是否允许显示
     *            true：允许显示，false：不允许.
     */
    public static void setSendRequestDisplayNotify(boolean display) {
        // Writes key_send_request_display_notify, which getSendRequestDisplayNotify reads back
        // with a default of true.
        if (null == context) {
            return;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configRef.edit();
        editor.putBoolean("key_send_request_display_notify", display).commit();
    }

    /**
     * 设置系统消息的显示名称
     * 
     * @param name：显示的名称.
     */
    public static void setSystemIMName(String name) {
        // Saves the name that getSystemIMName reads; without a Context nothing is saved and the
        // default name stays in effect.
        if (null == context) {
            return;
        }
        SharedPreferences configRef = context.getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configRef.edit();
        editor.putString("key_im_sys_message_name", name).commit();
    }
}
