// Stand-in for the vendor SDK's SciCfgLogin: a user's login flags as the engine stores them (1 on, 0 off).
package com.huawei.sci;

public class SciCfgLogin {
    public long remPass;
    public long autoLogin;
    public long verified;
}
