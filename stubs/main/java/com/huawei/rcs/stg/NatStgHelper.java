// Stand-in for the vendor SDK's NatStgHelper: the NAT traversal plug-in an app hands to the engine
// through SysApi.loadStg.
package com.huawei.rcs.stg;

public class NatStgHelper {
}
