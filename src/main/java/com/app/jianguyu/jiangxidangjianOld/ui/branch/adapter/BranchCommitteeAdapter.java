/*
 * Binds each committee member record into the committee item layout: convert casts the untyped
 * list element to BranchUserInfo and passes it to bindUser, which fills the circular portrait, the
 * name, the post and the last replacement date.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.branch.adapter;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.branch.BranchUserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.view.portrait.CircleImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.List;

public class BranchCommitteeAdapter extends BaseQuickAdapter {

    public BranchCommitteeAdapter(@Nullable List data) {
        super(R.layout.oldbranch_committee_item,data);
    }

    @Override
    protected void convert( BaseViewHolder helper, Object item) {
        // Every element of the adapter's list must be a BranchUserInfo, or this cast throws
        // ClassCastException.
        bindUser(helper, (BranchUserInfo) item);
    }

    protected void bindUser( BaseViewHolder helper, BranchUserInfo info) {
        CircleImageView circleImageView = helper.getView(R.id.uri);
        circleImageView.setUserInfo(info.getUserIcon(),info.getUser_name(),true);
        helper.setText(R.id.name, info.getUser_name()).setText(R.id.post, info.getPost_name());
        // A missing replacement time sets an empty string, so a reused row never shows the date of
        // the member it held before.
        if(info.getLast_replacement_time()!=null){
            helper.setText(R.id.time,TimeUtil.getDateTimeString(info.getLast_replacement_time(), "yyyy-MM-dd"));
        }else {
            helper.setText(R.id.time,"");
        }
    }


}
