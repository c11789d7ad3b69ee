/*
 * Callback that receives a single string result.
 */
package com.mellerex.videocon.view;

public interface StringCallback {
    void call(String res);
}
