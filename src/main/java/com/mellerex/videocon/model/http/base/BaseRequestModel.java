/*
 * Base for requests that adds a generic data payload, which stays null until setData assigns it.
 * The JSON form comes from the inherited toString.
 */
package com.mellerex.videocon.model.http.base;

import com.mellerex.videocon.VideoConApplication;

import java.io.Serializable;

/**
 * 请求的Http实体<br />
 * 包含业务通用参数的Model
 */
public class BaseRequestModel extends BaseModel implements Serializable {

    public Object data = null;

    public BaseRequestModel() {
        super();
        VideoConApplication app = VideoConApplication.instance;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
