/*
 * Immutable value object holding one new-version notice: the version, two download URLs each with
 * an MD5 string, the force flag and a description. It implements Serializable so that
 * UpgradeController can attach it to an Intent as an extra.
 */
package com.huawei.rcs.upgrade;

import java.io.Serializable;

public class UpgradeInfo implements Serializable{
    private String newVersion;
    private String urlStr;
    private String urlMd5;
    private String url2Str;
    private String url2Md5;
    private int forceUpgradeFlag;
    private String newVersionDesc;

    /**
     * Protected, so only this package or subclasses create instances. No argument is checked, so
     * any field may be null.
     */
    protected UpgradeInfo(String newVersion, String urlStr, String urlMd5, String url2Str, String url2Md5, int forceUpgradeFlag, String newVersionDesc) {
        this.newVersion = newVersion;
        this.urlStr = urlStr;
        this.urlMd5 = urlMd5;
        this.url2Str = url2Str;
        this.url2Md5 = url2Md5;
        this.forceUpgradeFlag = forceUpgradeFlag;
        this.newVersionDesc = newVersionDesc;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getUrlMd5() {
        return urlMd5;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public String getUrl2Md5() {
        return url2Md5;
    }

    public String getUrl2Str() {
        return url2Str;
    }

    public int getForceUpgradeFlag() {
        return forceUpgradeFlag;
    }

    public String getNewVersionDesc() {
        return newVersionDesc;
    }

}
