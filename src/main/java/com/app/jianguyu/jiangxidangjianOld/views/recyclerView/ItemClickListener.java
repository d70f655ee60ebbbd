/*
 * Callback that receives the position of a clicked list item.
 */
package com.app.jianguyu.jiangxidangjianOld.views.recyclerView;

public interface ItemClickListener {
    void onItemClick(int position);
}
