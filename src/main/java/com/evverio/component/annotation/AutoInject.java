/*
 * Field marker retained at runtime so that reflection can find it, with an optional label that
 * defaults to an empty string.
 */
package com.evverio.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description: 用来进行注入Provider的注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AutoInject {
    public String label() default "";
}
