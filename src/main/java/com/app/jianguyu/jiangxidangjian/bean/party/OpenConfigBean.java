/*
 * Carries one public configuration value, the portal logo string, read directly as a field.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

public class OpenConfigBean {

    public String appPortalLogo;

}
