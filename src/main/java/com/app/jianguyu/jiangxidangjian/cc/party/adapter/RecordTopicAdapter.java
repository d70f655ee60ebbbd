/*
 * Lists meeting record topics, writing each topic's title, abstract and result into a row and
 * exposing its delete icon as a child click target.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.adapter;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecordTopicAdapter extends BaseQuickAdapter<ActivityRecordBean.MeetingRecordTopicVoListBean, BaseViewHolder> {

    /**
     * Read during binding: true shows iv_delete, and false hides it with GONE.
     */
    private boolean deletable = false;

    public RecordTopicAdapter() {
        super(R.layout.item_activity_record_topic);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityRecordBean.MeetingRecordTopicVoListBean o) {
        bindTopic(baseViewHolder, o);
    }

    protected void bindTopic(BaseViewHolder holder, ActivityRecordBean.MeetingRecordTopicVoListBean meetingTopic) {
        holder.setText(R.id.tv_topic_title, meetingTopic.getTopicContent())
                .addOnClickListener(R.id.iv_delete)
                .setText(R.id.tv_content_abstract, meetingTopic.getContentAbstract())
                .setText(R.id.tv_topic_content, meetingTopic.getTopicResult())
                .setGone(R.id.iv_delete, deletable);
    }

    /**
     * Only rows bound after this call pick up the new flag, so the caller has to refresh the list
     * for rows already shown.
     */
    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }
}
