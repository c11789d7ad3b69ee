package com.mellerex.libs.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * view事件注入
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ViewInjectEvent {

	/**
	 * 监听器类型，比如onClick
	 * 
	 * @return Class
	 */
	Class<?> listenerType();

	/**
	 * 监听器的设置，比如setOnClickListener
	 * 
	 * @return String
	 */
	String listenerSettr();

	/**
	 * 触发之后最终调用的方法名，比如“onClick”
	 * 
	 * @return String
	 */
	String methodName();
}
