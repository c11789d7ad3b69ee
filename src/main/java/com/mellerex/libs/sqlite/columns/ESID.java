/*
 * Marks a field as the ID column, kept at runtime for reflection, with an optional ID value.
 */
package com.mellerex.libs.sqlite.columns;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SQL ID 字段标注类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ESID {
	String ID() default "";
}
