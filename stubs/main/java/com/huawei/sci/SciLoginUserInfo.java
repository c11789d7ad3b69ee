// Stand-in for the vendor SDK's SciLoginUserInfo: a user's account as the engine stores it.
package com.huawei.sci;

public class SciLoginUserInfo {
    public String countryCode;
    public String areaCode;
    public String userName;
    public String authName;
    public String passWord;
}
