// Stand-in for the vendor SDK's SciCallAudioQosInfo: the audio QoS figures the engine fills in.
package com.huawei.sci;

public class SciCallAudioQosInfo {
    public int delay;
    public int jitter;
    public int lostRatio;
    public int sendLostRatio;
    public int recvBitRate;
    public int sendBitRate;
    public String codec;
}
