/*
 * Shows a list of matters, one row per ImportantMatterListBean, with name, status, remark,
 * applicant with village, and creation time. The color is picked from the status and tints both
 * the status text and the status icon. Taps on the delete icon are registered as child clicks and
 * go to whatever item-child listener the owner sets.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.ImportantMatterListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class FourPlusTwoListAdapter extends BaseQuickAdapter {

    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (ImportantMatterListBean)item);
    }

    public FourPlusTwoListAdapter() {
        super(R.layout.item_four_plus_two_list, new ArrayList());
    }

    protected void convertItem(BaseViewHolder helper, ImportantMatterListBean matter){
        // Only a status of 0 gets bp_color_5b8ef2; every other value, such as 1 or 2, gets
        // bp_color_30c617.
        int statusCode = matter.status;
        int color = ContextCompat.getColor(mContext, statusCode == 0 ? R.color.bp_color_5b8ef2:
                R.color.bp_color_30c617);
        helper.setText(R.id.tv_name, matter.name)
                .setText(R.id.tv_status, matter.statusName)
                .setTextColor(R.id.tv_status, color)
                .setText(R.id.tv_remark, matter.remark)
                .setText(R.id.tv_applicant, matter.applicant + "   " + matter.villageName)
                .addOnClickListener(R.id.iv_delete)
                .setText(R.id.tv_createAt, matter.createAt);
        ((ImageView)helper.getView(R.id.iv_status)).setColorFilter(color);
    }
}
