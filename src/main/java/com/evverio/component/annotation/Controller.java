/*
 * Runtime-retained marker for both fields and types, carrying an optional value string that
 * reflection can read.
 */
package com.evverio.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记 Controller 的字段或类型
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface Controller {
    public String value() default "";
}
