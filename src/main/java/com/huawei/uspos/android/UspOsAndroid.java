package com.huawei.uspos.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.usp.UspSys;
import com.huawei.usp.UspSysInterface;

public class UspOsAndroid implements UspSysInterface {
    // Delivers native messages back to UspSys on the main thread
    private static final Handler mJniMsgHandler = new JniMsgHandler(Looper.getMainLooper());
    @Override
    public void loadThirdLibrary() {
        UspSys.loadLibrary("hw_sys");
        UspSys.loadLibrary("cryptotsc");
        UspSys.loadLibrary("ssltsc");
        // Libraries load in this order, which is kept because later ones may link against those
        // loaded before them.
        UspSys.loadLibrary("usptls");
    }

    // Returns 0 if the message was queued, 1 otherwise
    @Override
    public int sendMessage( int what,   Object obj){
        Message msg = mJniMsgHandler.obtainMessage( what,  obj);
        // Handler.sendMessage returns false when the main looper is quitting, so that case yields
        // 1.
        return mJniMsgHandler.sendMessage(msg) ? 0:1;
    }

}
