package com.huawei.rcs.call;

/**
 * 视频Qos数据
 */
public class VideoQosInfo extends AudioQosInfo {

    /**
     * 发送分辨率高
     */
    private int sendResHeight = 0;

    /**
     * 发送分辨率长
     */
    private int sendResWidth = 0;

    /**
     * 发送帧率
     */
    private int sendFramRate = 0;

    /**
     * 接收分辨率高
     */
    private int recvResHeight = 0;

    /**
     * 接收分辨率长
     */
    private int recvResWidth = 0;

    /**
     * 接收帧率
     */
    private int recvFramRate = 0;

    /**
     * 接收帧率
     * 
     * @return 接收帧率
     */
    public int getRecvFramRate() {
        // Values default to 0 until a setter runs. The setters are protected, so code outside this
        // package and class family can only read these values.
        return recvFramRate;
    }

    /**
     * 接收分辨率高
     * 
     * @return 接收分辨率高
     */
    public int getRecvResHeight() {
        return recvResHeight;
    }

    /**
     * 接收分辨率长
     * 
     * @return 接收分辨率长
     */
    public int getRecvResWidth() {
        return recvResWidth;
    }

    /**
     * 发送帧率
     * 
     * @return 发送帧率
     */
    public int getSendFramRate() {
        return sendFramRate;
    }

    /**
     * 发送分辨率高
     * 
     * @return 发送分辨率高
     */
    public int getSendResHeight() {
        return sendResHeight;
    }

    /**
     * 发送分辨率长
     * 
     * @return 发送分辨率长
     */
    public int getSendResWidth() {
        return sendResWidth;
    }

    /**
     * 接收帧率
     * 
     * @param recvFramRate 视频Qos数据
     */
    protected void setRecvFramRate(int recvFramRate) {
        // The value is stored as given, with no range check, so a negative or zero frame rate is
        // kept as it is.
        this.recvFramRate = recvFramRate;
    }

    /**
     * @param recvResHeight 视频Qos数据
     */
    protected void setRecvResHeight(int recvResHeight) {
        this.recvResHeight = recvResHeight;
    }

    /**
     * @param recvResWidth 视频Qos数据
     */
    protected void setRecvResWidth(int recvResWidth) {
        this.recvResWidth = recvResWidth;
    }

    /**
     * @param sendFramRate 视频Qos数据
     */
    protected void setSendFramRate(int sendFramRate) {
        this.sendFramRate = sendFramRate;
    }

    /**
     * @param sendResHeight 视频Qos数据
     */
    protected void setSendResHeight(int sendResHeight) {
        this.sendResHeight = sendResHeight;
    }

    /**
     * @param sendResWidth 视频Qos数据
     */
    protected void setSendResWidth(int sendResWidth) {
        this.sendResWidth = sendResWidth;
    }

}
