/*
 * Binds workflow comment records into list rows: convert casts each item to WorkflowComment and
 * hands it to bindComment, which fills the avatar, name, unit, action, time, post and comment
 * text. The list starts empty, and each comment's assignee is compared with the session user to
 * decide how the name reads.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.adapter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.WorkflowComment;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.ArrayList;

public class ElectionDelayedApplyAdapter extends BaseQuickAdapter {

    public ElectionDelayedApplyAdapter() {
        super(R.layout.item_election_delayed_party, new ArrayList<WorkflowComment>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindComment(baseViewHolder, (WorkflowComment) o);
    }

    protected void bindComment(BaseViewHolder holder, WorkflowComment comment) {
        CircleImageView imageView = holder.getView(R.id.civ_photo);
        // An empty or null icon is passed on as an empty string, so the avatar view is not given
        // null for the picture.
        if (!TextUtils.isEmpty(comment.getUserIcon())) {
            imageView.setUserInfo(comment.getUserIcon(), comment.getAssigneeUserName(), comment.getSex() == 100351);
        } else {
            imageView.setUserInfo("", comment.getAssigneeUserName(), comment.getSex() == 100351);
        }
        // The name shows 我 (me) when the session user id equals the assignee, otherwise the
        // assignee's name, and is followed by a full-width colon in both cases; the time is the
        // start time cut from year-to-seconds down to month-day hour:minute.
        holder.setText(R.id.tv_name, (BeiPingSession.getInstance().getUserId().equals(comment.getAssignee()) ? "我" : comment.getAssigneeUserName()) + "：")
                .setText(R.id.tv_unitName, TextUtils.isEmpty(comment.getUnitName()) ? "" : comment.getUnitName())
                .setText(R.id.tv_actionName, comment.getActionName())
                .setText(R.id.tv_endTime, DateUtils2.convertDateFormat(comment.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"))
                .setText(R.id.tv_postName, comment.getPostName());
        // When action is 100381, tv_content is cleared so a recycled view shows no earlier text.
        // Otherwise an empty comment shows "暂无意见".
        if (comment.getAction() != 100381) holder.setText(R.id.tv_content, TextUtils.isEmpty(comment.getComment()) ? "暂无意见" : comment.getComment());
        else holder.setText(R.id.tv_content, "");
    }

}
