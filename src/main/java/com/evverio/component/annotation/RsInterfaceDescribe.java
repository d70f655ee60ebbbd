/*
 * Runtime-retained type annotation in which name is required and may hold several strings, id
 * defaults to 0 and extra defaults to the one-element array {0}.
 */
package com.evverio.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description: 接口创建都需要对于接口进行描述
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RsInterfaceDescribe {
    String[] name();
    int id() default 0;
    // extra 为扩展类型 可传入多个扩展类型
    int[] extra() default {0};
}
