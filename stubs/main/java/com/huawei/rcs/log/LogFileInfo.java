// Stand-in for the vendor SDK's LogFileInfo: where and how the SDK writes its log files.
package com.huawei.rcs.log;

public class LogFileInfo {
    public long fileCount;
    public long fileSize;
    public String fileDir;
    public String fileName;
    public boolean closeCache;
}
