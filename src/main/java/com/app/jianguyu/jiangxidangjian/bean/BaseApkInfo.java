/*
 * Plain public-field holder for app branding: a name, a title, logo urls, an icon switch and a
 * tag.
 */
package com.app.jianguyu.jiangxidangjian.bean;

public class BaseApkInfo {

    public String name;
    public String title;
    public boolean switchIcon;
    public String logoUrl;
    public String registerLogoUrl;
    public String tag;

}
