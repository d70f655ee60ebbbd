/*
 * Binds each heart-to-heart record into one list row and lets callers patch its like and comment
 * counts in place. convert casts each item to BpHeartToHeartBean and hands it to bindItem.
 * bindItem fills the title, HTML content, date and cover image, then picks one of three layouts
 * from the record's start/end window, join type, appointees and the shared manageMode flag: a take
 * button alone, edit and delete controls, or author details with counts. updateCounts changes the
 * matching bean and asks for just that row to be rebound, which runs bindItem again.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.BpHeartToHeartBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.CustomTextView;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.custom.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.utils.DateUtils2;

public class HeartToHeartListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Chooses between the edit/delete layout and the normal one; it is read only while binding, so
     * changing it alone does not redraw rows already on screen.
     */
    private boolean manageMode = false;

    public HeartToHeartListAdapter() {
        super(R.layout.item_hearttoheart_info);
    }


    /**
     * A negative count means leave that field unchanged, e.g. updateCounts(id, 5, -1) sets likes
     * to 5 and keeps the comment count. Only the first row whose id matches is changed and
     * rebound, and every item must be a BpHeartToHeartBean or the cast fails.
     */
    public void updateCounts(String id, int userLikeNo, int commentNo)
    {
        for (int position = 0; position < getData().size(); ++position)
        {
            BpHeartToHeartBean item = (BpHeartToHeartBean) getData().get(position);
            if (item.getId().equals(id))
            {
                if (userLikeNo >= 0)
                    item.setUserLikeNo(userLikeNo);
                if (commentNo >= 0)
                    item.setCommentNo(commentNo);
                notifyItemChanged(position);
                break;
            }
        }
    }

    protected void bindItem(BaseViewHolder helper, BpHeartToHeartBean bean) {
        helper.setText(R.id.tv_title, bean.getTypeName() + ":" + bean.getTitle());
        CustomTextView html = helper.getView(R.id.tv_content);
        html.setText(TextUtils.isEmpty(bean.getContent()) ? "" : Html.fromHtml(bean.getContent()));
        // Shows only the part of the start time before the first run of whitespace, so a value
        // like "day time" displays as "day".
        String[] strs = bean.getStartTime().split("\\s+");
        if (strs[0] != null) {
            helper.setText(R.id.tv_time, strs[0]);
        } else {
            helper.setText(R.id.tv_time, bean.getStartTime());
        }

        ImageView imgView = helper.getView(R.id.iv_photo);
        //activity在前台时
        if (AppUtils.isAppInForeground(mContext)) {
            // Only the first file is used as the cover; with no files or an empty first path the
            // placeholder is loaded instead.
            if (bean.getFiles() != null && bean.getFiles().size() > 0 && !TextUtils.isEmpty(bean.getFiles().get(0).getPath())) {
                Glide.with(mContext).load(bean.getFiles().get(0).getPath()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder)).into(imgView);
            } else {
                Glide.with(mContext).load(R.drawable.image_placeholder).into(imgView);
            }
        } else {
            // When the app is not in the foreground the placeholder is set directly without going
            // through Glide.
            imgView.setImageResource(R.drawable.image_placeholder);
        }


        boolean bTakable = false;
        // The take button can appear only while the current time lies between start and end
        // inclusive; outside that window it is hidden.
        if (DateUtils2.parseDefaultMillis(bean.getStartTime()) <=
                System.currentTimeMillis()
                && DateUtils2.parseDefaultMillis(bean.getEndTime()) >=
                System.currentTimeMillis()) {
            // An unassigned record with join type 2 is claimable outside manage mode; in manage
            // mode the button shows only for join type 1 when the current user id occurs as a
            // substring of the appointees string.
            if (TextUtils.isEmpty(bean.appointees) &&
                    bean.getJoinType() == 2 && !manageMode)
            {
                helper.setText(R.id.tv_take, "认领").setGone(R.id.tv_take, true);
                bTakable = true;
            }
            else if (bean.getJoinType() == 1 && manageMode &&
                    !TextUtils.isEmpty(bean.appointees) &&
                    bean.appointees.contains(BeiPingSession.getInstance().getUserId())) {
                helper.setText(R.id.tv_take, "服务群众").setGone(R.id.tv_take, true);
            }
            else
                helper.setGone(R.id.tv_take, false);
            helper.addOnClickListener(R.id.tv_take);
        } else {
            helper.setGone(R.id.tv_take, false);
        }

        // bTakable requires manage mode to be off, so in manage mode this reduces to join type 0
        // or an unassigned join type 2. Example: manage mode off, join type 2, no appointees and
        // inside the window gives bTakable true, which skips both branches and hides everything
        // except the take button.
        if (manageMode && (bTakable
                || bean.getJoinType() == 0 ||
                (TextUtils.isEmpty(bean.appointees) && bean.getJoinType() == 2)))
        {
            helper.setGone(R.id.riv_people_icon, false)
                .setGone(R.id.tv_people_name, false)
                .setGone(R.id.ll_people_unit, false)
                .setGone(R.id.tv_thumb_up, false)
                .setGone(R.id.tv_comment, false)
                .setGone(R.id.tv_delete, true)
                .setGone(R.id.tv_edit, true)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete);
        }
        else if (!bTakable)
        {
            helper.setGone(R.id.riv_people_icon, true)
                .setGone(R.id.tv_people_name, true)
                .setGone(R.id.ll_people_unit, true)
                .setGone(R.id.tv_thumb_up, true)
                .setGone(R.id.tv_comment, true)
                .setGone(R.id.tv_delete, false)
                .setGone(R.id.tv_edit, false)
                .setText(R.id.tv_people_name, bean.getUserName())
                .setText(R.id.tv_people_unit, bean.getUnitName())
                .setText(R.id.tv_thumb_up, "点赞 (" + bean.getUserLikeNo() + ")")
                .setText(R.id.tv_comment, "评论 (" + bean.getCommentNo() + ")");
            RoundImageView iconImgView = helper.getView(R.id.riv_people_icon);
            // The third argument is true only when the sex code equals that literal.
            iconImgView.setAvatar(bean.getIcon(), bean.getUserName(),
                    "100351".equals(bean.getSex()),
                    true);
        }
        else
        {
            //hide others
            helper.setGone(R.id.riv_people_icon, false)
                    .setGone(R.id.tv_people_name, false)
                    .setGone(R.id.ll_people_unit, false)
                    .setGone(R.id.tv_thumb_up, false)
                    .setGone(R.id.tv_comment, false)
                    .setGone(R.id.tv_delete, false)
                    .setGone(R.id.tv_edit, false);
        }
    }

    /**
     * Called by BaseQuickAdapter for each row; the item must be a BpHeartToHeartBean.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (BpHeartToHeartBean) item);

    }

    public void setManageMode(boolean bMode)
    {
        manageMode = bMode;
    }
}
