/*
 * Marks a field as a table column for runtime reflection, with a required name and an optional
 * type and length.
 */
package com.mellerex.libs.sqlite.columns;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标注表列的注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ESColumn {
	String name();

	String type() default "";

	int length() default 0;
}
