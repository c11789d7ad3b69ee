/*
 * Serializable base for HTTP models whose toString returns the JSON form produced by ESGsonUtils,
 * so every subclass prints its fields.
 */
package com.mellerex.videocon.model.http.base;

import com.mellerex.libs.utils.ESGsonUtils;

import java.io.Serializable;

/**
 * Http中的一些Model基类<br/>
 * 重写了基类的方法
 *
 */
public class BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return ESGsonUtils.getInstance().toJson(this);
	}
}
