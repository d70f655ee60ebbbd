/*
 * Carries one public come flag, set by the constructor and writable directly afterwards.
 */
package com.app.jianguyu.jiangxidangjian.bean.notice;

import java.io.Serializable;

public class NoticeCome implements Serializable {

    public boolean come;

    public NoticeCome(boolean come) {
        this.come = come;
    }
}
