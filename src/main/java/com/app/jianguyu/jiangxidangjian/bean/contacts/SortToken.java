package com.app.jianguyu.jiangxidangjian.bean.contacts;

import java.io.Serializable;

/**
 * The initials (simpleSpell) and the full pinyin (wholeSpell) of a name, for searching.
 */
public class SortToken implements Serializable {
    public String simpleSpell = "";
    public String wholeSpell = "";
}
