/*
 * Empty listener type, stored by the video sharing API but never invoked.
 */
package com.huawei.rcs.videoshare;

public interface VideoShareSessionListener {
}
