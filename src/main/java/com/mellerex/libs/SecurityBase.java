/*
 * Declares an empty base class that ESCacheUtils extends.
 */
package com.mellerex.libs;

public class SecurityBase {
}
