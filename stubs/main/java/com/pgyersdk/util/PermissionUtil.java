// Stand-in for the feedback SDK's permission helper (SDK not served by any registry).
package com.pgyersdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {

    /** Nothing to prepare: permissions are asked of the context on each check. */
    public static void init() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
