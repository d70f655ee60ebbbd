/*
 * Binds heart detail records into rows of the olditem_heart_detail layout. The base adapter hands
 * each item over as a plain Object, convert casts it to HeartDetailBean, and bindHeartDetail fills
 * the time, description and score text views from it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.integral;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeartDetailAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw adapter type passes items as Object, so any item that is not a HeartDetailBean
        // throws ClassCastException here.
        this.bindHeartDetail(helper, (HeartDetailBean)item);
    }

    public HeartDetailAdapter(@Nullable List data) {
        super(R.layout.olditem_heart_detail, data);
    }


    /**
     * 绑定一条红心明细记录：时间、描述和分值
     *
     * @param itemBean 红心明细实体
     */
    protected void bindHeartDetail(BaseViewHolder helper, HeartDetailBean itemBean) {
        helper.setText(com.netease.nim.uikit.R.id.tv_time, itemBean.getTime())
                .setText(R.id.tv_description, itemBean.getDescription())
                .setText(R.id.tv_score, itemBean.getScore());
    }
}
