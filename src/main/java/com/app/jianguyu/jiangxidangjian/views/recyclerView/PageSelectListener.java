/*
 * Callback that receives the position of a newly selected page.
 */
package com.app.jianguyu.jiangxidangjian.views.recyclerView;

/**
 * RecyclerView 页面选择监听
 */

public interface PageSelectListener {

    void onPageSelected(int position);
}
