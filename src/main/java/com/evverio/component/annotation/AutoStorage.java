/*
 * Runtime-retained field marker, readable through reflection, with an optional label that defaults
 * to an empty string.
 */
package com.evverio.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记需要自动存储的字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AutoStorage {
    public String label() default "";
}
