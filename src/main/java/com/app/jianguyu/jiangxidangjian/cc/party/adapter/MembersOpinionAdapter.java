/*
 * Shows one row per member opinion: convert passes each OpinionCollectBean to bindOpinion, which
 * writes the speaker's name and that person's meeting opinion.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.adapter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.party.OpinionCollectBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MembersOpinionAdapter extends BaseQuickAdapter<OpinionCollectBean, BaseViewHolder> {

    public MembersOpinionAdapter() {
        super(R.layout.item_members_opinion_me);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OpinionCollectBean o) {
        bindOpinion(baseViewHolder, o);
    }

    /**
     * The name becomes 我 when the opinion's user id matches the session user; an empty or null
     * opinion shows 暂无意见 instead.
     */
    protected void bindOpinion(BaseViewHolder holder, OpinionCollectBean opinion) {
        holder.setText(R.id.tv_name, (BeiPingSession.getInstance().getUserId().equals(opinion.getUserId()) ? "我" : opinion.getUserName()) + "：")
                .setText(R.id.tv_comment, TextUtils.isEmpty(opinion.getMeetingOpinion()) ? "暂无意见" : opinion.getMeetingOpinion());
    }
}
