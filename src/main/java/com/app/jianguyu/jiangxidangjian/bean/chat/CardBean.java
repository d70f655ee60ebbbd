/*
 * A chat card with the account it points to, a display name and a content line. The account is set
 * only through the three-value constructor and has no getter, unlike name and content.
 */
package com.app.jianguyu.jiangxidangjian.bean.chat;

import java.io.Serializable;

public class CardBean implements Serializable {

    private String name;
    private String content;
    private String account;

    public CardBean() {
    }

    public CardBean(String account, String name, String content) {
        this.account = account;
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
