// Stand-in for the vendor SDK's SciCallVideoQosInfo: the video QoS figures the engine fills in.
package com.huawei.sci;

public class SciCallVideoQosInfo {
    public int delay;
    public int jitter;
    public int lostRatio;
    public int sendLostRatio;
    public int recvBitRate;
    public int sendBitRate;
    public int recvFramRate;
    public int sendFramRate;
    public int sendResWidth;
    public int sendResHeight;
    public int recvResWidth;
    public int recvResHeight;
    public String codec;
}
