package com.huawei.usp;

/**
 * <p>The stun message interface class.
 */
public class UspStun {
    /** The stun message number used to detect NAT */
    public static final int JEN_USTUN_MSG_NAT_DETECT = 0;

    /** The stun message number used to notify the result */
    public static final int JEN_USTUN_NTY_RESULT = 100;

    /** The server address of stun IE type */
    public static final int JEN_USTUN_IE_SERVER_ADDR = 0;

    /** The server port of stun IE type */
    public static final int JEN_USTUN_IE_SERVER_PORT = 1;

    /** The detect times of stun IE type */
    public static final int JEN_USTUN_IE_DETECT_COUNT = 2;

    /** The detect result of stun IE type */
    public static final int JEN_USTUN_IE_RETCODE = 10;

    /** The detect port of stun IE type */
    public static final int JEN_USTUN_IE_RETPORT = 11;

    public static native int loginAddPlugin(int i);

    private static native int init();

    private static native int destroy();

    public static native int objAlloc(int i, int i2);

    public static native void objFree(int i);

    /**
     * Loads the "uspstun" native library before calling init(), since init is native and would
     * fail to link if the library were not loaded first.
     */
    public static int initial() {
        UspSys.loadLibrary("uspstun");
        return init();
    }

    /**
     * Registers the callback under pid 7 in the shared UspSys callback pool, replacing any
     * callback already registered for that pid.
     */
    public static int setCallback(UspSysCb cb) {
        return UspSys.registerCallBack(7, cb);
    }
}
