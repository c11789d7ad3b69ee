/*
 * Callback with no arguments and no result.
 */
package com.mellerex.videocon.view;

public interface VoidCallback {
    void call();
}
