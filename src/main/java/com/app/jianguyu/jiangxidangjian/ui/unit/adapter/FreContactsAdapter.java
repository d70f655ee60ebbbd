/*
 * Binds each contact-group entry to a row, setting the checkbox from the entry's checked flag and
 * the title from its group name; convert only delegates to convertItem, so subclasses can replace
 * the binding by overriding convertItem.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit.adapter;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.unit.FreContactGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FreContactsAdapter extends BaseQuickAdapter<FreContactGroup.ListBean, BaseViewHolder> {

    /**
     * The base adapter receives layout id 0 here, and no data list is passed at construction.
     */
    protected FreContactsAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FreContactGroup.ListBean listBean) {
        convertItem(baseViewHolder, listBean);
    }

    protected void convertItem(BaseViewHolder helper, FreContactGroup.ListBean listBean) {
        helper.setChecked(R.id.cbChecked, listBean.isChecked());
        helper.setText(R.id.title, listBean.getGroupName());
    }

}
