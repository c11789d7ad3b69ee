package com.mellerex.libs.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 设置activity或fragment的最外层布局
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {

	/**
	 * 布局layout的R.id
	 * 
	 * @return 布局layout的R.id
	 */
	int value();
	
}
