/*
 * Runs a thread named SAThread with its own Looper and publishes a Handler bound to it as
 * ClientApi.mSAHandler.
 */
package com.huawei.rcs.client;

import android.os.Handler;
import android.os.Looper;

final class SAThread extends Thread {
    @Override
    public final void run() {
        this.setName("SAThread");
        Looper.prepare();
        ClientApi.mSAHandler = new Handler();
        Looper.loop();
    }
}
