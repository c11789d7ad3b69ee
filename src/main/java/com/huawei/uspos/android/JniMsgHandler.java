/*
 * Hands each message queued on the given looper's thread to UspSys.driveMsg, passing its what code
 * and object payload.
 */
package com.huawei.uspos.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.usp.UspSys;

final class JniMsgHandler extends Handler {
    JniMsgHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage( Message msg) {
        UspSys.driveMsg(msg.what, msg.obj);
    }
}
