/*
 * Shows a grouped attendee list with three item types: plain section titles, expandable branch
 * headers and the people listed under them. Each row casts its entity to the class matching its
 * type. Branch rows mark their name view selected while their entity reports itself expanded, so
 * the layout can show open or closed state after a redraw.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.adapter;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ExpandableBranchBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ExpandedPersonBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.ArrayList;

/**
 * Raw adapter type, so convert casts each item and every item must be a MultiItemEntity.
 */
public class AttendanceAndParticipantsAdapter extends BaseMultiItemQuickAdapter{
    public AttendanceAndParticipantsAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_unexpandable_title);
        addItemType(1, R.layout.item_expandable_branch);
        addItemType(2, R.layout.item_expanded_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemEntity) item);
    }

    protected void bindItem(BaseViewHolder helper, MultiItemEntity itemResult) {
        switch (itemResult.getItemType()) {
            case 0: {
                // Type 0 items must be MultiItemResult<String>, whose data is the title text.
                MultiItemResult<String> unexpandableTitle = (MultiItemResult<String>) itemResult;
                helper.setText(R.id.tv_title, unexpandableTitle.getData());
            }
            break;
            case 1: {
                // Type 1 items must be ExpandableBranchBean and also implement IExpandable, since
                // the selected state is read from isExpanded.
                ExpandableBranchBean expandableBranchBean = (ExpandableBranchBean) itemResult;
                helper.setText(R.id.tv_branch, expandableBranchBean.getUnitName())
                        .getView(R.id.tv_branch).setSelected(((IExpandable) itemResult).isExpanded());
            }
            break;
            case 2: {
                ExpandedPersonBean expandedPersonBean = (ExpandedPersonBean) itemResult;
                helper.setText(R.id.tv_name, expandedPersonBean.getName());
                CircleImageView circleImageView = helper.getView(R.id.iv_photo);
                // The flag is false only when sex equals 100352, so any other value gives true.
                circleImageView.setUserInfo(expandedPersonBean.getIcon(), expandedPersonBean.getName(), expandedPersonBean.getSex() == 100352 ? false : true);
            }
            break;
        }
    }
}
