// Stand-in for the feedback SDK's preference helper (SDK not served by any registry). Its put
// takes no context, so the stand-in keeps the values in memory for the life of the process.
package com.pgyersdk.util;

import java.util.HashMap;
import java.util.Map;

public class PreferenceUtil {

    public static final Map<String, String> values = new HashMap<String, String>();

    public static void put(String key, String value) {
        values.put(key, value);
    }
}
