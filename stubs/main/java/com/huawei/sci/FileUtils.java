// Stand-in for the vendor SDK's sci FileUtils: the app's work path and file deletion.
package com.huawei.sci;

import android.content.Context;

import java.io.File;

public class FileUtils {
    /** The app's data directory, without a trailing "/". */
    public static String getAppPath(Context context) {
        return context.getApplicationInfo().dataDir;
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
