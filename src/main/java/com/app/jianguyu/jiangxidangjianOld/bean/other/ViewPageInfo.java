/*
 * Describes one pager page by title, tag, fragment class and arguments. All four fields are final,
 * so a page cannot change after it is built.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.other;

import android.os.Bundle;

/** A page of ViewPageFragmentAdapter: title, tag, fragment class and arguments. */
public class ViewPageInfo {

    public final String title;
    public final String tag;
    public final Class<?> clss;
    public final Bundle args;

    /**
     * The title-only form leaves tag, class and arguments null, so anything that builds a fragment
     * from this page gets a null class.
     */
    public ViewPageInfo(String title) {
        this(title, null, null, null);
    }

    public ViewPageInfo(String title, String tag, Class<?> clss, Bundle args) {
        this.title = title;
        this.tag = tag;
        this.clss = clss;
        this.args = args;
    }
}
