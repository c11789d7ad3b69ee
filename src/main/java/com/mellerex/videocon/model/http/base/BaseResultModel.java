/*
 * Base for HTTP responses: rcd starts at -1 and msg starts as an empty string until they are
 * assigned. toString renders the response, including subclass fields, as JSON through ESGsonUtils.
 */
package com.mellerex.videocon.model.http.base;

import com.mellerex.libs.utils.ESGsonUtils;

import java.io.Serializable;

/**
 * 返回的实体<br/>
 * 包含业务通用返回参数的Model
 *
 */
public class BaseResultModel extends BaseModel implements Serializable {

	private static final long serialVersionUID = 1773022558385239695L;

	/**
     * 接口返回码
     */
    public int rcd = -1;

    /**
     * 错误提示信息
     */
    public String msg = "";

    @Override
    public String toString() {
        return ESGsonUtils.getInstance().toJson(this);
    }
}
