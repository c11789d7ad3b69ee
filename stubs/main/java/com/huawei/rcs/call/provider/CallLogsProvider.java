// Stand-in for the vendor SDK's CallLogsProvider: the authority under which the app declares the
// SDK's call logs; CallLogHelper builds the Uris of its rows from it.
package com.huawei.rcs.call.provider;

import android.net.Uri;

public class CallLogsProvider {
    private static String authority = "com.huawei.rcs.calllogs";

    public static void setAuthority(String newAuthority) {
        authority = newAuthority;
    }

    public static Uri getContentUri() {
        return Uri.parse("content://" + authority + "/calllog");
    }
}
