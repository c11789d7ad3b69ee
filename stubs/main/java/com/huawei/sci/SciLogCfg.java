// Stand-in for the vendor SDK's SciLogCfg: the log settings handed to SciSys.init.
package com.huawei.sci;

public class SciLogCfg {
    public long fileCount;
    public long fileSize;
    public String fileName;
    public String filePath;
    public boolean closeCache;
}
