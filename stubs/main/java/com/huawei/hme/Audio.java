// Stand-in for the vendor SDK's hme Audio: the engine's audio module. It holds whether it was
// closed; the engine's audio comes with the engine stand-in.
package com.huawei.hme;

public class Audio {
    static boolean destroyed = false;

    public static void onDestroy() {
        destroyed = true;
    }
}
