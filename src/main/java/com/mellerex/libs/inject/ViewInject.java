package com.mellerex.libs.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * view属性注入，可作用与Activity、Fragment、ESAdapterItemHolder属性
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {

	/**
	 * 对应View的ID
	 * 
	 * @return 对应View的ID
	 */
	int value();
	
}
