/*
 * Immutable holder of a single code string.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class CodeHolder {
    private String code;

    public CodeHolder(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
