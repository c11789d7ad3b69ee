// Stand-in for the vendor SDK's RCSApplication, the Application class an app of the SDK extends.
// It does the SDK's own start (LoginApi.init: the engine, the USP modules, the login callbacks)
// before the app's setup in its onCreate.
package com.huawei.rcs;

import android.app.Application;

import com.huawei.rcs.login.LoginApi;
import com.huawei.sci.FileUtils;

public class RCSApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The second argument is the SDK's configuration path (ClientApi.initiateApi's configFile).
        LoginApi.init(this, FileUtils.getAppPath(this));
    }
}
