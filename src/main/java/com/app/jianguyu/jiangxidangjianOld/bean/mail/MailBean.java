package com.app.jianguyu.jiangxidangjianOld.bean.mail;

/** A mail of the party-member mailbox as the mail lists return it. */
public class MailBean {

    private int mail_id;
    private String mail_title;
    private String mail_content;

    public int getMail_id() {
        return mail_id;
    }

    public String getMail_title() {
        return mail_title;
    }

    public String getMail_content() {
        return mail_content;
    }
}
