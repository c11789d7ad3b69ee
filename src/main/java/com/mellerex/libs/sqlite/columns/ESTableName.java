/*
 * Marks a class with its table name, kept at runtime for reflection; getTableName is optional.
 */
package com.mellerex.libs.sqlite.columns;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SQL表名称注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ESTableName {
	String getTableName() default "";
}
