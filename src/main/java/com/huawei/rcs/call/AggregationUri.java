package com.huawei.rcs.call;

import android.net.Uri;

/**
 * Uri of the aggregation table
 */
public final class AggregationUri  {
    /**
     * Uri to aggregation table
     */        
    static Uri contentUri = Uri.withAppendedPath(RichAddressBookProvider.baseUri, "aggregation");
}
