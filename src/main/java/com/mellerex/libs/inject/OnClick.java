package com.mellerex.libs.inject;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 点击事件注入，被注解的方法须与onClick(View)参数一致
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@ViewInjectEvent(listenerType = View.OnClickListener.class, listenerSettr = "setOnClickListener", methodName = "onClick")
public @interface OnClick {

	/**
	 * 对应View的ID
	 * 
	 * @return 对应View的ID数组
	 */
	int[] value();
}
