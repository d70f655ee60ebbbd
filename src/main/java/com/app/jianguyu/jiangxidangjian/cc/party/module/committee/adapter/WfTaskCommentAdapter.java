/*
 * Renders one workflow comment row: the assignee's avatar and name, an optional comment, the unit,
 * the end time reformatted from yyyy-MM-dd HH:mm:ss to MM-dd HH:mm, a post badge and an action
 * label. The action label's text and colour come from the numeric action code. Views whose text
 * would be empty are hidden rather than left blank. convert only forwards to the protected
 * bindComment.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.app.jianguyu.jiangxidangjian.bean.WorkflowComment;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.portrait.CircleImageView;

public class WfTaskCommentAdapter extends BaseQuickAdapter<WorkflowComment, BaseViewHolder> {
    public WfTaskCommentAdapter() {
        super(R.layout.item_request_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkflowComment item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, WorkflowComment item) {
        CircleImageView ivHead = helper.getView(R.id.civ_photo);
        // The third argument is true for every sex code except 100352.
        ivHead.setUserInfo(item.getUserIcon(), item.getAssigneeUserName(), item.getSex() != 100352);
        // A null or empty comment is shown as "" and also hides tv_content.
        helper.setText(R.id.tv_name, item.getAssigneeUserName() + ":")
                .setText(R.id.tv_content, TextUtils.isEmpty(item.getComment()) ? "" : item.getComment())
                .setText(R.id.tv_unit_name, item.getUnitName())
                .setGone(R.id.tv_content, !TextUtils.isEmpty(item.getComment()))
                .setText(R.id.tv_time, DateUtils2.convertDateFormat(item.getEndTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        int action = item.getAction();
        // This default colour stays for any code that sets no colour of its own, such as 100382,
        // 100387, 100389 and 100390.
        int colorId = ContextCompat.getColor(mContext, R.color.bp_color_30c617);
        // A code outside the switch, for example 100388, leaves this empty, and the label is then
        // hidden below.
        String actionMsg = "";
        // Codes 100383 to 100386 all use bp_color_f7534f, and 100383 and 100384 share the same
        // label. 100381 is the only code that uses bp_color_333333.
        switch (action) {
            case 100381:
                colorId = ContextCompat.getColor(mContext, R.color.bp_color_333333);
                actionMsg = "发起申请";
                break;
            case 100382:
                actionMsg = "已同意";
                break;
            case 100383:
                colorId = ContextCompat.getColor(mContext, R.color.bp_color_f7534f);
                actionMsg = "驳回";
                break;
            case 100384:
                actionMsg = "驳回";
                colorId = ContextCompat.getColor(mContext, R.color.bp_color_f7534f);
                break;
            case 100385:
                actionMsg = "撤回";
                colorId = ContextCompat.getColor(mContext, R.color.bp_color_f7534f);
                break;
            case 100386:
                actionMsg = "撤销";
                colorId = ContextCompat.getColor(mContext, R.color.bp_color_f7534f);
                break;
            case 100387:
                actionMsg = "查阅";
                break;
            case 100389:
                actionMsg = "办理";
                break;
            case 100390:
                actionMsg = "发表意见";
                break;
        }
        // The post badge is shown only when a post name is present.
        helper.setText(R.id.tv_agree_status, actionMsg)
                .setGone(R.id.tv_agree_status, !TextUtils.isEmpty(actionMsg))
                .setTextColor(R.id.tv_agree_status, colorId)
                .setText(R.id.rtv_post, item.getPostName())
                .setGone(R.id.rtv_post, !TextUtils.isEmpty(item.getPostName()));
    }

}
