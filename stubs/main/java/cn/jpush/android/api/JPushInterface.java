// Stand-in for the push service's client API, which is not served: only the members the app
// calls. There is no push server here, so nothing is ever pushed; setting an alias succeeds at once.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "push.intent.REGISTRATION_ID";
    public static final String ACTION_NOTIFICATION_RECEIVED = "push.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "push.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "push.extra.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_ID = "push.extra.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "push.extra.EXTRA";

    /**
     * Empty here, unlike JPush, whose init starts its push service.
     */
    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Reports success (code 0) to the callback with the alias and tags it was given. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
