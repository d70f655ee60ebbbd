/*
 * Shows heart-to-heart entries in a single-layout list. convert reads the ListBean out of each
 * MultiItemResult and uses the row's tag to choose which controls are visible. updateItem and
 * removeItem find a row by entry id and change it in place. Edit and delete taps are left to the
 * adapter's child-click listener.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.HeartToHeartListBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Heart-to-heart entries; each row is a MultiItemResult holding a ListBean, tagged 1 for the
 * user's own list (edit and delete) and 2 for the organisation's (author and counters).
 */
public class HeartToHeartListAdapter extends BaseQuickAdapter<MultiItemResult, BaseViewHolder> {

    public HeartToHeartListAdapter() {
        super(R.layout.item_hearttoheart_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemResult item) {
        // Every row's data must be a ListBean; any other type fails this cast.
        HeartToHeartListBean.ListBean bean = (HeartToHeartListBean.ListBean) item.getData();
        // Only a tag equal to 1 counts as the user's own list. A null tag, or tag 2, shows the
        // organisation layout.
        boolean own = Integer.valueOf(1).equals(item.getTag());
        // setGone makes a view visible when its flag is true and gone when it is false. So the
        // take button and people icon are always hidden, edit and delete show only on the user's
        // own rows, and the author, unit and counters show only on others' rows.
        helper.setText(R.id.tv_title, bean.getTypeName() + ":" + bean.getTitle())
                .setText(R.id.tv_content, TextUtils.isEmpty(bean.getContent()) ? "" : Html.fromHtml(bean.getContent()))
                .setText(R.id.tv_time, bean.getStartTime())
                .setGone(R.id.tv_take, false)
                .setGone(R.id.tv_delete, own)
                .setGone(R.id.tv_edit, own)
                .setGone(R.id.riv_people_icon, false)
                .setGone(R.id.tv_people_name, !own)
                .setGone(R.id.ll_people_unit, !own)
                .setGone(R.id.tv_thumb_up, !own)
                .setGone(R.id.tv_comment, !own)
                .setText(R.id.tv_people_name, bean.getUserName())
                .setText(R.id.tv_people_unit, bean.getUnitName())
                .setText(R.id.tv_thumb_up, "点赞 (" + bean.getSupporterCount() + ")")
                .setText(R.id.tv_comment, "评论 (" + bean.getComentCount() + ")")
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete);
        // Only the first attached picture is shown.
        List<HeartToHeartListBean.ListBean.FileBean> files = bean.getFile();
        // With no files the url is null, and Glide shows the placeholder, which is also set as the
        // error image.
        String url = files != null && !files.isEmpty() ? files.get(0).getFileUrl() : null;
        Glide.with(mContext).load(url).apply(new RequestOptions().placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)).into((ImageView) helper.getView(R.id.iv_photo));
    }

    /**
     * Applies an edited entry or new counts to the row with the same id. A count below 0 keeps the
     * row's count; an entry without title carries counts only.
     */
    public void updateItem(HeartToHeartListBean.ListBean changed) {
        // Example: a changed entry with comentCount 5, supporterCount -1 and a null title updates
        // only the comment count to 5 and leaves everything else as it was.
        for (int i = 0; i < getData().size(); i++) {
            HeartToHeartListBean.ListBean bean = (HeartToHeartListBean.ListBean) getData().get(i).getData();
            // Only the first row with a matching id is updated. If no row matches, nothing
            // changes.
            if (bean.getId() != changed.getId()) continue;
            if (changed.getComentCount() >= 0) bean.setComentCount(changed.getComentCount());
            if (changed.getSupporterCount() >= 0) bean.setSupporterCount(changed.getSupporterCount());
            if (changed.getTitle() != null) {
                bean.setTitle(changed.getTitle());
                bean.setContent(changed.getContent());
                bean.setAddress(changed.getAddress());
                bean.setType(changed.getType());
                bean.setTypeName(changed.getTypeName());
                bean.setStartTime(changed.getStartTime());
                bean.setEndTime(changed.getEndTime());
                bean.setFile(changed.getFile());
            }
            // The header count is added because the RecyclerView position includes header views,
            // while i indexes the data only.
            notifyItemChanged(i + getHeaderLayoutCount());
            return;
        }
    }

    /** Removes the row with the entry's id. */
    public void removeItem(HeartToHeartListBean.ListBean removed) {
        // If no row has the id, the list stays unchanged. Only the first match is removed.
        for (int i = 0; i < getData().size(); i++) {
            if (((HeartToHeartListBean.ListBean) getData().get(i).getData()).getId() == removed.getId()) {
                remove(i);
                return;
            }
        }
    }
}
