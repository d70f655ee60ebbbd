/*
 * Read-only holder for an error code and its description; neither field has a setter.
 */
package com.app.jianguyu.jiangxidangjian.bean;

public class ErrorBean {

    private String error_description;
    private String error;

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }
}
