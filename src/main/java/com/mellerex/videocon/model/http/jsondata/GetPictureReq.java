/*
 * Request for pictures that gives the screen resolution and platform, both empty by default. Its
 * toString emits the request JSON from HttpRequestUtil rather than BaseModel's format.
 */
package com.mellerex.videocon.model.http.jsondata;

import com.mellerex.videocon.util.HttpRequestUtil;
import com.mellerex.videocon.model.http.base.BaseModel;

/**
 * 获取图片接口 请求对象
 */
public class GetPictureReq extends BaseModel {
    private static final long serialVersionUID = 7661366096687308816L;
    /**
     * 屏幕分辨率
     */
    public String dpi = "";
    // 操作系统
    public String platform = "";

    @Override
    public String toString() {
        return HttpRequestUtil.buildRequestJson(this);
    }
}
