// Stand-in for the vendor SDK's DmVersionInfo: the client version reported to the device
// management server, e.g. "1.2.88.12-02230000" (version name, then sub model, tag, staff and vendor).
package com.huawei.rcs.system;

public class DmVersionInfo {
    private final String versionName;
    private final String subModel;
    private final String tag;
    private final String staff;
    private final String vendor;

    public DmVersionInfo(String versionName, String subModel, String tag, String staff, String vendor) {
        this.versionName = versionName;
        this.subModel = subModel;
        this.tag = tag;
        this.staff = staff;
        this.vendor = vendor;
    }

    public String getVersionInfo() {
        return versionName + "-" + subModel + tag + staff + vendor;
    }
}
