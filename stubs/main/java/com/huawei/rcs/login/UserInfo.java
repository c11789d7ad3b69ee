// Stand-in for the vendor SDK's UserInfo: the account a user logs in with.
package com.huawei.rcs.login;

public class UserInfo {
    public String countryCode;
    public String areaCode;
    public String username;
    public String authname;
    public String password;
}
