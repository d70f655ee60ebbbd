/*
 * Renders heart detail records into item_heart_detail rows showing the time, description and score
 * of each record.
 */
package com.app.jianguyu.jiangxidangjian.ui.integral;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.HeartDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeartDetailAdapter extends BaseQuickAdapter<HeartDetailBean, BaseViewHolder>
{

    HeartDetailAdapter(@Nullable List<HeartDetailBean> data)
    {
        super(R.layout.item_heart_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeartDetailBean item)
    {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, HeartDetailBean item)
    {
        // The time is cut to its first 16 characters, so it must be at least that long. A
        // 19-character timestamp loses its last 3 characters.
        helper.setText(R.id.tv_time, item.getTime().substring(0, 16))
                .setText(R.id.tv_description, item.getDescription())
                .setText(R.id.tv_score, item.getScore());
    }
}
