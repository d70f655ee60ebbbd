/*
 * Binds each frequent-contact group to a row that shows the group name and a checkbox reflecting
 * the group's checked flag.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit.adapter;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.FreContactGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FreContactsAdapter extends BaseQuickAdapter<FreContactGroup.ListBean, BaseViewHolder> {
    public FreContactsAdapter(List<FreContactGroup.ListBean> groups) {
        super(R.layout.olditem_fre_contact, groups);
    }

    /**
     * convert only delegates to bindContact, so a subclass can change the binding by overriding
     * bindContact. The checkbox is set from the bean on every bind, so a recycled row never keeps
     * another group's checked state.
     */
    @Override protected void convert(BaseViewHolder baseViewHolder, FreContactGroup.ListBean listBean) {
        bindContact(baseViewHolder, listBean);
    }

    protected void bindContact(BaseViewHolder holder, FreContactGroup.ListBean group) {
        holder.setChecked(R.id.cbChecked, group.isChecked());
        holder.setText(butterknife.R.id.title, group.getGroupName());
    }
}
