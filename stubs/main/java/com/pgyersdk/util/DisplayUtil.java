// Stand-in for the feedback SDK's display helper (SDK not served by any registry).
package com.pgyersdk.util;

import android.content.Context;

public class DisplayUtil {

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
