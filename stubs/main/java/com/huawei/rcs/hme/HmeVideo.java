// Stand-in for the vendor SDK's HmeVideo: the app hands its context to the engine's video. It holds
// the context; the engine's video comes with the engine stand-in.
package com.huawei.rcs.hme;

import android.content.Context;

public class HmeVideo {
    static Context context;

    public static void setup(Context ctx) {
        context = ctx;
    }
}
