package com.mellerex.libs.network;

import com.android.volley.Response;

/**
 * 网络请求结果与错误的监听器
 * @param <T> 请求结果的类型
 */
public interface ESNetworkListener<T> extends Response.Listener<T>, Response.ErrorListener {
}
