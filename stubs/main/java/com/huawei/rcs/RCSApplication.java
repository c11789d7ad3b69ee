// Stand-in for the vendor SDK's RCSApplication, the Application class an app of the SDK extends.
// Minimal for now: the SDK's start comes with the engine stand-in.
package com.huawei.rcs;

import android.app.Application;

public class RCSApplication extends Application {
}
