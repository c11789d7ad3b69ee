// Stand-in for the vendor SDK's DefaultTlsHelper: the TLS plug-in an app hands to the engine
// through SysApi.loadTls.
package com.huawei.rcs.tls;

public class DefaultTlsHelper {
}
