/*
 * Request naming a dictionary category and key. Its toString returns the request JSON built by
 * HttpRequestUtil, not BaseModel's plain JSON form.
 */
package com.mellerex.videocon.model.http.jsondata;

import com.mellerex.videocon.util.HttpRequestUtil;
import com.mellerex.videocon.model.http.base.BaseModel;

/**
 * 获取配置接口请求的实体
 */
public class GetDictionaryDataReq extends BaseModel {

    // 字典大类标志
    public String stype = "";

    // 字典键
    public String pkey = "";

    @Override
    public String toString() {
        return HttpRequestUtil.buildRequestJson(this);
    }
}
