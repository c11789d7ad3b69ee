// Stand-in for the vendor SDK's HmeAudio: the app hands its context to the engine's audio. It holds
// the context; the engine's audio comes with the engine stand-in.
package com.huawei.rcs.hme;

import android.content.Context;

public class HmeAudio {
    static Context context;

    public static void setup(Context ctx) {
        context = ctx;
    }
}
