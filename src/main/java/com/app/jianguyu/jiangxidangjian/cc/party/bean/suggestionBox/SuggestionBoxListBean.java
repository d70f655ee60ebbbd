/*
 * Lighter summary of one suggestion-box entry for list rows, carrying a subset of the detail
 * record's fields and no behaviour.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox;

public class SuggestionBoxListBean {

    public String id;
    public String typeName;
    public String subTypeName;
    public String originType;
    public String originName;
    public String userName;
    public String name;
    public String mobile;
    public String adviceContext;
    public String replyStatus;
    public String createAt;
}
