/*
 * Pairs a type string, such as NEWS, with a map of string parameters.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class TargetEvent {

    public static final String NEWS = "news";
    public Map<String, String> params;
    public String type;

    public TargetEvent(@TargetType String type, Map<String, String> params) {
        this.type = type;
        this.params = params;
    }

    /**
     * Source-only marker on the constructor's type argument; it has no members and leaves nothing
     * at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TargetType {
    }

}
