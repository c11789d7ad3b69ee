/*
 * Keeps one shared ESSecurityUtils for the whole process, creating it lazily on the first
 * getInstance call.
 */
package com.mellerex.libs.security;

import com.mellerex.libs.SecurityBase;

public class ESSecurityUtils extends SecurityBase{
	
	private static ESSecurityUtils instance = null;
	
	/**
	 * 获取当前类的唯一实例<br/>
	 * 
	 * @return 当前类的唯一实例
	 */
	public static synchronized ESSecurityUtils getInstance() {
		// Because getInstance is synchronized, this check and the creation run as one step, so
		// concurrent first calls still end up with a single instance.
		if (null == instance) {
			instance = new ESSecurityUtils();
		}
		return instance;
	}
	
}
