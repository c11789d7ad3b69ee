// Stand-in for the vendor SDK's ContactsUri: the Uri of RichAddressBookProvider's contacts table.
package com.huawei.rcs.call;

import android.net.Uri;

public final class ContactsUri {
    public static final Uri BASE_CONTENT_URI = Uri.withAppendedPath(RichAddressBookProvider.baseUri, "eab");
}
