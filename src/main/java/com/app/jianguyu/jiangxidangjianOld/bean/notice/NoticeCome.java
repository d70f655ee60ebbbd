package com.app.jianguyu.jiangxidangjianOld.bean.notice;

/**
 * Posted when a push notice arrives or is opened, so the notice lists refresh.
 */
public class NoticeCome {

    private boolean noticeCome;

    public NoticeCome(boolean noticeCome) {
        this.noticeCome = noticeCome;
    }

    public boolean isNoticeCome() {
        return noticeCome;
    }
}
