// Stand-in for the device location service's listener type (that client library is not served by
// any registry). The tree only passes listeners through; no caller receives a location.
package com.baidu.location;

/**
 * Empty here; Baidu's listener declares onReceiveLocation.
 */
public interface BDLocationListener {
}
