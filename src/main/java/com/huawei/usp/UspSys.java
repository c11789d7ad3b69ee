/*
 * UspSys connects Java code to a native messaging core. `initial` records where native libraries
 * live, loads them and starts the core; `loadLibrary` relies on that recorded state, so `initial`
 * must run first. Outgoing `UspMessage`s are rebuilt field by field as native message handles and
 * sent. Incoming native messages enter through `onRecvMsg` and are either dispatched as raw
 * handles or converted into `UspMessage`s and routed to the callback registered for their source
 * pid. If a `UspSysInterface` is set, every direction is handed to it instead of going straight to
 * `driveMsg`.
 */
package com.huawei.usp;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

public class UspSys {
    /** 系统内核模块正确返回 */
    public static final int JUSP_OK = 0;

    /** 系统内核模块发生错误 */
    public static final int JUSP_ERR = 1;

    /** 本地驱动引擎发送消息型 */
    public static final int JUSP_DIR_SEND_MESSAGE = 100;

    /** 接收到底层消息，通知驱动层型 */
    public static final int JUSP_DIR_RECV_MESSAGE = 101;

    /** 接收到Ghost消息驱动型 */
    public static final int JUSP_DIR_DRIVE_MESSAGE = 102;

    /**
     * `onRecvMsg` acts only on flags 0 and 1; any other flag, including 255, returns 1.
     */
    private static final int JEN_GHOST_FLAG_MAIN_DRIVE = 0;

    private static final int JEN_GHOST_FLAG_UPPER_RUN = 1;

    private static final int JEN_GHOST_FLAG_BUTT = 255;

    /**
     * Type codes that `tvalGetPara` reports in `iget[0]`. NULL, BUTT and unknown codes reach the
     * default branch of the converters, which logs them and skips the value.
     */
    private static final int JEN_TVAL_TYPE_NULL = 0;

    private static final int JEN_TVAL_TYPE_UINT = 1;

    private static final int JEN_TVAL_TYPE_STR = 2;

    private static final int JEN_TVAL_TYPE_BSTR = 3;

    private static final int JEN_TVAL_TYPE_HANDLE = 4;

    private static final int JEN_TVAL_TYPE_BUNDLE = 5;

    private static final int JEN_TVAL_TYPE_BUTT = 255;

    /**
     * Used by `convertJavaBundle`; the first argument is the native bundle handle being filled,
     * followed by the field's index, id and value.
     */
    static native int bundleAddBundle(long j, int i, int i2, long j2);

    static native int bundleAddByteArray(long j, int i, int i2, byte[] bArr);

    static native int bundleAddHandle(long j, int i, int i2, long j2);

    static native int bundleAddString(long j, int i, int i2, String str);

    static native int bundleAddUint(long j, int i, int i2, int i3);

    /**
     * Used by `driveJavaMessage` to attach each field to the native message handle returned by
     * `createMsg`.
     */
    static native int msgAddBundle(long j, int i, int i2, long j2);

    static native int msgAddByteArray(long j, int i, int i2, byte[] bArr);

    static native int msgAddHandle(long j, int i, int i2, long j2);

    static native int msgAddString(long j, int i, int i2, String str);

    static native int msgAddUint(long j, int i, int i2, int i3);

    /**
     * Each reads the value held by the current value node, the same handle just passed to
     * `tvalGetPara`.
     */
    private static native long tvalGetBundle(long j);

    private static native byte[] tvalGetByteArray(long j);

    private static native long tvalGetHandle(long j);

    private static native String tvalGetString(long j);

    private static native int tvalGetUint(long j);

    private static native long createBundle();

    /**
     * Arguments follow the `UspMessage` getters: instance id, source pid, destination pid, source
     * resource id, destination resource id, message number. A result of 0 means no message was
     * created.
     */
    private static native long createMsg(int i, int i2, int i3, int i4, int i5, int i6);

    private static native int destroy();

    private static native int dispatchMsg(long j);

    /**
     * Fills `iArr` with {type, index, id} for the node and `jArr[0]` with the next node's handle,
     * which is 0 at the end of the list.
     */
    private static native int tvalGetPara(long j, int[] iArr, long[] jArr);

    private static native int bundleGetStart(long j, long[] jArr);

    private static native int init(String str);

    /**
     * Fills the header ints, of which the first six become the `UspMessage` constructor arguments,
     * and puts the first value node's handle in `jArr[0]`.
     */
    private static native int msgGetHdr(long j, int[] iArr, long[] jArr);

    private static native int sendMsg(long j);

    /**
     * 初始化USP系统.
     * @param context app context
     * @param config 配置参数
     * @param sysinterface 创建so库回调函数的接口
     * @return 0 正确返回, 其他 失败
     */
    public static int initial(Context context, String config, UspSysInterface sysinterface) {
        // For package "com.example.app" this gives "/data/data/com.example.app/lib". Both fields
        // must be set before any `loadLibrary` call, because they decide how libraries are
        // located.
        mLibPathX = "/data/data/" + context.getPackageName() + "/lib";
        mExistLibInLibPath = isFileExist(mLibPathX + "/libhw_sys.so");
        mSysInterface = sysinterface;
        // Third-party libraries are loaded through the interface before "uspbase" and before
        // native `init` runs.
        if (mSysInterface != null) {
            mSysInterface.loadThirdLibrary();
        }

        loadLibrary("uspbase");
        // Any non-zero native result is collapsed to `JUSP_ERR`. For example, a result of 5 is
        // logged and the method returns 1.
        int iRet = init(config);
        if (iRet != 0) {
            UspLog.e("USP", "usp system load err iRet:" + iRet);
            return JUSP_ERR;
        }
        return JUSP_OK;
    }

    /**
     * Usp去激活.
     * @return 0 正确返回, 其他 失败
     */
    public static int deactivate() {
        return destroy();
    }

    /**
     * 申请一个实例 id.
     * @return 无符号整数指 实例id 非0
     *         无符号整数指 JUSP_ERR
     */
    public static native int instanceAlloc();

    /**
     * 释放实例id.
     * @param instanceId 实例id
     */
    public static native void instanceFree(int instanceId);

    /**
     * The instance id the engine allocated when it started.
     * @return 实例id
     */
    public static native int getInitialInstanceId();

    /**
     * Flag 0 forwards the native handle, boxed as a Long, for dispatch. Flag 1 converts the handle
     * into a `UspMessage`. If that conversion returns null, control falls through to the default
     * branch and the method returns 1.
     */
    public static int onRecvMsg(int i, long objh) {
        switch (i) {
            case JEN_GHOST_FLAG_MAIN_DRIVE: {
                return sendMessage(JUSP_DIR_DRIVE_MESSAGE, Long.valueOf(objh));
            }
            case JEN_GHOST_FLAG_UPPER_RUN: {
                UspMessage mssage = convertJniMessage(objh);
                if (mssage != null) {
                    return sendMessage(JUSP_DIR_RECV_MESSAGE, mssage);
                }
            }
            default:
                break;
        }
        return 1;
    }

    /**
     * When non-null, all three message directions go to its `sendMessage` instead of `driveMsg`.
     * `driveMsg` stays public, so the interface can still hand messages back to it.
     */
    public static UspSysInterface mSysInterface = null;

    /**
     * register call back function.
     * @param pid ghost pid
     * @param cb callback
     * @return 0 OK, 1 ERROR
     */
    public static int registerCallBack(int pid, UspSysCb cb) {
        // A second registration for the same pid replaces the first; the method always returns 0.
        mCallBackPool.put(pid, cb);
        return 0;
    }

    /**
     * unregister call back function.
     * @param pid ghost pid
     * @return 0 OK, 1 ERROR
     */
    public static int unregisterCallBack(int pid) {
        // Returns 0 even when no callback was registered for the pid.
        mCallBackPool.remove(pid);
        return 0;
    }

    /**
     * send message.
     * @param msg object
     * @return 0 OK, 1 ERROR
     */
    public static int sendMessage(UspMessage msg) {
        return sendMessage(JUSP_DIR_SEND_MESSAGE, msg);
    }

    /**
     * Single routing point for outgoing, received and drive messages.
     */
    private static int sendMessage(int messageType, Object message) {
        if (mSysInterface != null) {
            return mSysInterface.sendMessage(messageType, message);
        } else {
            return driveMsg(messageType, message);
        }
    }

    /**
     * drive message.
     * @param messageType 消息类型  ex: JUSP_DIR_SEND_MESSAGE
     * @param message 消息对象  ex: UspMessage
     * @return 0 OK, 1 ERROR
     */
    public static int driveMsg(int messageType, Object message) {
        // The object must match the direction: a `UspMessage` for send and receive, a Long handle
        // for drive. A mismatch throws `ClassCastException`, and an unknown type returns
        // `JUSP_ERR`.
        switch (messageType) {
            case JUSP_DIR_SEND_MESSAGE:
                return driveJavaMessage((UspMessage) message);
            case JUSP_DIR_RECV_MESSAGE:
                return driveCjniMessage((UspMessage) message);
            case JUSP_DIR_DRIVE_MESSAGE:
                return dispatchMsg((Long) message);
            default:
                return JUSP_ERR;
        }
    }

    /**
     * These stay null and false until `initial` runs, so earlier loads fall through to
     * `System.loadLibrary`.
     */
    private static String mLibPathX = null;
    private static boolean mExistLibInLibPath = false;

    private static boolean isFileExist(String path) {
        File far = new File(path);
        if (far.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Load USP Library.
     * @param libname library name without "lib" prefix and ".so" suffix
     */
    public static void loadLibrary(String libname) {
        // An absolute path is used only when libhw_sys.so was found in the package lib directory.
        // For example, "uspstun" loads mLibPathX + "/libuspstun.so"; otherwise the system library
        // search path is used.
        if (mExistLibInLibPath && mLibPathX != null) {
            System.load(mLibPathX + "/lib" + libname + ".so");
            UspLog.d("USP", "loadLibrary:" + mLibPathX + "/lib" + libname + ".so");
        } else {
            UspLog.d("USP", "usp system load lib packetpath:" + mLibPathX + " exit libhw_sys:"
                    + mExistLibInLibPath + " lib:" + libname);
            System.loadLibrary(libname);
        }
    }

    /**
     * Keyed by ghost pid. `UspStun.setCallback` registers under pid 7.
     */
    private static HashMap<Integer, UspSysCb> mCallBackPool = new HashMap<Integer, UspSysCb>();

    private static int driveCjniMessage(UspMessage cmsg) {
        // Received messages are routed by their source pid; if no callback is registered for it,
        // the method returns 1.
        UspSysCb cb = mCallBackPool.get(cmsg.getSrcPid());
        if (cb != null) {
            return cb.onRecvMsg(cmsg);
        } else {
            return 1;
        }
    }

    private static int driveJavaMessage(UspMessage jmsg) {
        // A 0 handle means the native message could not be created, so nothing is sent and the
        // method returns 1.
        long objh = createMsg(jmsg.getInstId(), jmsg.getSrcPid(), jmsg.getDstPid(),
                jmsg.getSrcResId(), jmsg.getDstResId(), jmsg.getMsg());
        if (0 == objh) {
            return 1;
        }
        // `loopGetter` passes `objh`, boxed as a Long, as `ptr` to each callback. The return value
        // of `loopGetter` is not checked, so `sendMsg` runs even if some fields failed to attach.
        jmsg.loopGetter(objh, new UspBundle.GetRunner() {
            public int doUint(Object ptr, int index, int id, int value) {
                return msgAddUint((Long) ptr, index, id, value);
            }

            public int doString(Object ptr, int index, int id, String value) {
                return msgAddString((Long) ptr, index, id, value);
            }

            public int doByteArray(Object ptr, int index, int id, byte[] value) {
                return msgAddByteArray((Long) ptr, index, id, value);
            }

            public int doHandle(Object ptr, int index, int id, long value) {
                return msgAddHandle((Long) ptr, index, id, value);
            }

            public int doBundle(Object ptr, int index, int id, UspBundle bundle) {
                // A nested bundle is first rebuilt as a native bundle. If that fails, this field
                // returns 1 and is not attached.
                long objh = convertJavaBundle(bundle);
                if (0 == objh) {
                    return 1;
                } else {
                    return msgAddBundle((Long) ptr, index, id, objh);
                }
            }
        });

        return sendMsg(objh);
    }

    /**
     * Returns 0 when `createBundle` fails, and in that case nothing is added. Nested bundles
     * recurse through the same conversion before `bundleAddBundle` links them in.
     */
    static long convertJavaBundle(UspBundle bd) {
        long objh = createBundle();
        if (0 != objh) {
            bd.loopGetter(objh, new UspBundle.GetRunner() {
                public int doUint(Object ptr, int index, int id, int value) {
                    return bundleAddUint((Long) ptr, index, id, value);
                }

                public int doString(Object ptr, int index, int id, String value) {
                    return bundleAddString((Long) ptr, index, id, value);
                }

                public int doByteArray(Object ptr, int index, int id, byte[] value) {
                    return bundleAddByteArray((Long) ptr, index, id, value);
                }

                public int doHandle(Object ptr, int index, int id, long value) {
                    return bundleAddHandle((Long) ptr, index, id, value);
                }

                public int doBundle(Object ptr, int index, int id, UspBundle bundle) {
                    long objh = convertJavaBundle(bundle);
                    if (0 == objh) {
                        return 1;
                    } else {
                        return bundleAddBundle((Long) ptr, index, id, objh);
                    }
                }
            });
        }
        return objh;
    }

    /**
     * Reads the header, builds the message, then walks the native linked list of value nodes and
     * copies each supported value into the message.
     */
    private static UspMessage convertJniMessage(long objh) {
        int imax = 7;
        int[] imsg = new int[imax];
        long[] firststore = new long[1];
        int iRet = msgGetHdr(objh, imsg, firststore);
        if (iRet != 0) {
            return null;
        }

        UspMessage mssage = new UspMessage(imsg[0], imsg[1], imsg[2], imsg[3], imsg[4], imsg[5]);

        // No first node means the message has no fields, so the header-only message is returned.
        if (0 == firststore[0]) {
            return mssage;
        }

        long storeobjh = firststore[0];

        int[] iget = new int[3];
        long[] nextstore = new long[1];
        while (true) {
            // A non-zero result ends the walk, and the values gathered so far are kept.
            iRet = tvalGetPara(storeobjh, iget, nextstore);
            if (iRet != 0) {
                break;
            }
            // An `IllegalArgumentException` from an add is logged and only that value is skipped;
            // the walk then moves to the next node.
            try {
                switch (iget[0]) {
                    case JEN_TVAL_TYPE_UINT: {
                        int temp = tvalGetUint(storeobjh);
                        mssage.addUint(iget[1], iget[2], temp);
                        break;
                    }
                    case JEN_TVAL_TYPE_STR: {
                        String temp = tvalGetString(storeobjh);
                        mssage.addString(iget[1], iget[2], temp);
                        break;
                    }
                    case JEN_TVAL_TYPE_BSTR: {
                        byte[] temp = tvalGetByteArray(storeobjh);
                        mssage.addByteArray(iget[1], iget[2], temp);
                        break;
                    }
                    case JEN_TVAL_TYPE_HANDLE: {
                        long temp = tvalGetHandle(storeobjh);
                        mssage.addHandle(iget[1], iget[2], temp);
                        break;
                    }
                    case JEN_TVAL_TYPE_BUNDLE: {
                        long bhandle = tvalGetBundle(storeobjh);
                        // Nested native bundles convert recursively. A null result, which happens
                        // only when `bundleGetStart` fails, drops that field.
                        UspBundle temp = convertJniBundle(bhandle);
                        if (temp != null) {
                            mssage.addBundle(iget[1], iget[2], temp);
                        }
                        break;
                    }
                    default:
                        UspLog.d("USP", "not support type " + iget[0]);
                        break;
                }
            } catch (IllegalArgumentException exp) {
                UspLog.e("USP", "convertJniMessage exception");
            }
            // 开始准备重新使用 iget nextstore
            storeobjh = nextstore[0];
            // A zero next handle marks the end of the list.
            if (0 == storeobjh) {
                break;
            }
        }

        return mssage;
    }

    /**
     * Mirrors `convertJniMessage` for bundles. It returns null only when `bundleGetStart` fails,
     * and an empty bundle when there is no first node.
     */
    private static UspBundle convertJniBundle(long bundlehandle) {
        long[] firststore = new long[1];
        int iRet = bundleGetStart(bundlehandle, firststore);
        if (iRet != 0) {
            return null;
        }

        UspBundle bundle = new UspBundle();

        if (0 == firststore[0]) {
            return bundle;
        }

        long storeobjh = firststore[0];

        int[] iget = new int[3];
        long[] nextstore = new long[1];
        while (true) {
            iRet = tvalGetPara(storeobjh, iget, nextstore);
            // Same stop rule as the message walk: a failed read keeps the values collected so far.
            if (iRet != 0) {
                break;
            }
            try {
                switch (iget[0]) {
                    case JEN_TVAL_TYPE_UINT: {
                        int temp = tvalGetUint(storeobjh);
                        bundle.addUint(iget[1], iget[2], temp);
                        break;
                    }
                    case JEN_TVAL_TYPE_STR: {
                        String temp = tvalGetString(storeobjh);
                        bundle.addString(iget[1], iget[2], temp);
                        break;
                    }
                    case JEN_TVAL_TYPE_BSTR: {
                        byte[] temp = tvalGetByteArray(storeobjh);
                        bundle.addByteArray(iget[1], iget[2], temp);
                        break;
                    }
                    case JEN_TVAL_TYPE_HANDLE: {
                        long temp = tvalGetHandle(storeobjh);
                        bundle.addHandle(iget[1], iget[2], temp);
                        break;
                    }
                    case JEN_TVAL_TYPE_BUNDLE: {
                        long bhandle = tvalGetBundle(storeobjh);
                        UspBundle temp = convertJniBundle(bhandle);
                        if (temp != null) {
                            bundle.addBundle(iget[1], iget[2], temp);
                        }
                        break;
                    }
                    default:
                        UspLog.d("USP", "not support bundle type " + iget[0]);
                        break;
                }
            } catch (IllegalArgumentException exp) {
                UspLog.e("USP", "convertJniBundle exception");
            }
            // 开始准备重新使用 iget nextstore
            storeobjh = nextstore[0];
            if (0 == storeobjh) {
                break;
            }
        }

        return bundle;
    }
}
