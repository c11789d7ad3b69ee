/*
 * Routes calls made on a java.lang.reflect.Proxy listener to target methods registered by name,
 * holding the target weakly; a call whose name is unregistered, or that arrives after the target
 * is collected, returns null.
 */
package com.mellerex.libs.inject;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 事件注入
 * 
 */
public class OnClickHandler implements InvocationHandler {

	private WeakReference<Object> target;

	private final HashMap<String, Method> methodMap = new HashMap<String, Method>();

	public OnClickHandler(Object target) {
		this.target = new WeakReference<Object>(target);
	}

	/**
	 * 添加方法
	 * 
	 * @param name
	 *            方法名
	 * @param method
	 *            方法
	 */
	public void addMethod(String name, Method method) {
		methodMap.put(name, method);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
		Object obj = target.get();
		if (obj != null) {
			String name = method.getName();
			// Lookup is by method name alone, so the interface method's parameter types are not
			// compared, and args are passed through unchanged.
			method = methodMap.get(name);
			if (method != null) {
				return method.invoke(obj, args);
			}
		}
		return null;
	}
}
