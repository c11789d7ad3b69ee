// Stand-in for the vendor SDK's LoginCfg: a user's login flags.
package com.huawei.rcs.login;

public class LoginCfg {
    public boolean isRememberPassword;
    public boolean isAutoLogin;
    public boolean isVerified;
}
