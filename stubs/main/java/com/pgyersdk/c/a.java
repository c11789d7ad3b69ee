// Stand-in for the feedback SDK's start-up entry (obfuscated name, SDK not served by any
// registry). The Application calls it once; the stand-in has nothing to start.
package com.pgyersdk.c;

import android.content.Context;

public class a {

    public static void a(Context context) {
    }
}
