// Stand-in for the vendor SDK's CallLogUri: the Uri of RichAddressBookProvider's call log table.
package com.huawei.rcs.call;

import android.net.Uri;

public final class CallLogUri {
    public static final Uri BASE_CONTENT_URI = Uri.withAppendedPath(RichAddressBookProvider.baseUri, "calllog");
}
