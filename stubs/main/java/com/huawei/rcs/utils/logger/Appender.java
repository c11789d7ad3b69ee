// Stand-in for the vendor SDK's logger Appender: an output the SDK's Logger writes traces to.
package com.huawei.rcs.utils.logger;

public abstract class Appender {
    public abstract void printTrace(String reference, int level, String msg);
}
