/*
 * Casts each list item to MeetingBean and hands it to the overridable bindMeeting; the protected
 * constructor limits creation to subclasses and this package.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.adapter;

import com.app.jianguyu.jiangxidangjian.bean.party.MeetingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ThoughtWorkAdapter extends BaseQuickAdapter {

    protected ThoughtWorkAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindMeeting(baseViewHolder, (MeetingBean) o);
    }

    protected void bindMeeting(BaseViewHolder holder, MeetingBean meeting) {}
}
