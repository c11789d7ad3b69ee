/*
 * Holds one shared Baidu LocationClient and configures it from the library's byte constants:
 * startLocation maps the mode and coordinate bytes to a LocationMode and a coordinate type string,
 * builds a LocationClientOption that requests addresses, registers the given listener and starts
 * the client. initLocation must run before startLocation or stopLocation, since it creates the
 * client they use. The listener, mode, coordinate type and scan interval stay in fields between
 * calls, and stopLocation unregisters the listener stored last.
 */
package com.mellerex.libs.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.mellerex.libs.SecurityBase;

/**
 * 基于百度的封装类
 * 
 */
public class ESLocationUtils extends SecurityBase {

    /**
     * 高精度定位模式，这种定位模式下，会同时使用GPS 、Wi-Fi 和基站定位， 卫星授时模式（室外，精度最高）
     */
    public static final byte LOCATIONMODE_HIGHT_ACCURACY = 0;
    /**
     * 省电模式，这种定位模式下，会同时使用Wi-Fi和基站定位（室内,耗电量小）
     */
    public static final byte LOCATIONMODE_BATTERY_SAVING = 1;
    /**
     * 仅用设备定位模式，这种定位模式下，不需要连接互联网，使用设备上的GPS进行定位（室外,可以节省耗电量，不能定室内地址）
     */
    public static final byte LOCATIONMODE_DEVICE_SENSORS = 2;

    /**
     * gcj02 国测局加密
     */
    public static final byte COORDINATE_SYSTEM_GCJ02 = 64;
    /**
     * bd09 百度墨卡拖坐标
     */
    public static final byte COORDINATE_SYSTEM_BD09 = 66;
    /**
     * bd09ll （百度经纬度坐标）
     */
    public static final byte COORDINATE_SYSTEM_BD09LL = 65;

    /**
     * Created lazily; getInstance is synchronized so concurrent first calls share one instance.
     */
    private static ESLocationUtils instance = null;

    private BDLocationListener locationListener;

    /**
     * Overwritten by every startLocation, since both switches end in a default branch.
     */
    private LocationMode locationMode = LocationMode.Hight_Accuracy;

    private String coordType = "gcj02";

    /**
     * Null until initLocation; each initLocation call replaces it with a new client.
     */
    private LocationClient locationClient;

    /**
     * Zero until setScanSpanTime; values at or below zero are turned into 1000 ms when starting.
     */
    private int scanSpanTime;

    public static synchronized ESLocationUtils getInstance() {
        if (instance == null) {
            instance = new ESLocationUtils();
        }
        return instance;
    }

    /**
     * 初始化定位
     * 
     * @param context
     */
    public void initLocation(Context context) {
        System.out.println("ESLocationUtils.initLocation()");
        locationClient = new LocationClient(context);
    }

    /**
     * 定位监听回调
     * 
     * @param listener
     */
    public void setBDLocationListener(BDLocationListener listener) {
        this.locationListener = listener;
    }

    /**
     * * 定位间隔时间
     * 
     * @param scanSpanTime
     */
    public void setScanSpanTime(int scanSpanTime) {
        this.scanSpanTime = scanSpanTime;
    }

    /**
     * 启动定位
     * 
     * @param locationMode
     *            定位模式
     * @param coordinateSystem
     *            坐标系
     * @param listener
     *            定位回调
     */
    public void startLocation(byte locationMode, byte coordinateSystem, BDLocationListener listener) {
        setBDLocationListener(listener);
        System.out.println("ESLocationUtils.startLocation()");

        // 定位模式
        switch (locationMode) {
            case LOCATIONMODE_BATTERY_SAVING:
                this.locationMode = LocationMode.Battery_Saving;
                break;
            case LOCATIONMODE_DEVICE_SENSORS:
                this.locationMode = LocationMode.Device_Sensors;
                break;
            case LOCATIONMODE_HIGHT_ACCURACY:
            default:
                this.locationMode = LocationMode.Hight_Accuracy;
                break;
        }

        // 坐标系
        switch (coordinateSystem) {
            case COORDINATE_SYSTEM_BD09:
                this.coordType = "bd09";
                break;
            case COORDINATE_SYSTEM_GCJ02:
                this.coordType = "gcj02";
                break;
            case COORDINATE_SYSTEM_BD09LL:
            default:
                this.coordType = "bd09ll";
                break;
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(this.locationMode);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType(this.coordType);// 可选，默认gcj02，设置返回的定位结果坐标系
        // Written back so later starts reuse it: 0 becomes 1000, while 500 is kept as is.
        this.scanSpanTime = this.scanSpanTime <= 0 ? 1000 : this.scanSpanTime;
        option.setScanSpan(this.scanSpanTime);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        locationClient.setLocOption(option);
        // With no listener the client still starts, but no callback is registered here.
        if (this.locationListener != null) {
            locationClient.registerLocationListener(this.locationListener);
        }
        locationClient.start();
    }

    /**
     * 关闭定位
     */
    public void stopLocation() {
        System.out.println("ESLocationUtils.stopLocation()");
        // 取消设置监听，并且关闭定位
        if (locationListener != null) {
            locationClient.unRegisterLocationListener(this.locationListener);
        }
        locationClient.stop();
    }
}
