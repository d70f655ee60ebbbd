/*
 * Holds one suggestion's text in a public field that is read and written directly.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import java.io.Serializable;

public class ActivitySuggestBean implements Serializable {

    public String content;
}
