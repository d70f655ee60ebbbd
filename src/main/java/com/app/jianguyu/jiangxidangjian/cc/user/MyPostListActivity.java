/*
 * Shows the current user's leader posts as a vertical list. initView asks the presenter for
 * user-center info and then builds a BaseQuickAdapter whose rows show each post's name and unit
 * name. The presenter answers through getUserCenterInfoSuc, which hands the bean's leader post
 * list to the adapter.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.user.contact.UserContact;
import com.app.jianguyu.jiangxidangjian.cc.user.presenter.UserPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;

/**
 * Registered with ARouter under this path, so other modules open the screen by path rather than by
 * class.
 */
@Route(path = "/user/MyPostList")
public class MyPostListActivity extends BaseActivity<UserPresenter> implements UserContact.UserCenterView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseQuickAdapter<UserCenterInfoBean.LeaderPostListBean, BaseViewHolder> adapter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_my_post_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mPresenter.getUserCenterInfo();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<UserCenterInfoBean.LeaderPostListBean, BaseViewHolder>(R.layout.item_post_item) {
            @Override
            protected void convert(BaseViewHolder helper, UserCenterInfoBean.LeaderPostListBean item) {
                bindPostItem(helper, item);
            }

            // Called from convert for every row; it fills the two text views from the row's bean.
            protected void bindPostItem(BaseViewHolder holder, UserCenterInfoBean.LeaderPostListBean item) {
                holder.setText(R.id.tv_post_name, item.getPostName())
                        .setText(R.id.tv_unit_name, item.getUnitName());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    //用户信息
    @Override
    public void getUserCenterInfoSuc(UserCenterInfoBean userCenterInfoBean) {
        // A null reply leaves the list as it was.
        if (userCenterInfoBean != null) {
            // setNewData replaces the whole list, so a repeated reply does not append duplicate
            // rows.
            adapter.setNewData(userCenterInfoBean.getLeaderPostList());
        }
    }


    @Override
    public void updateUserCenterInfoSuc(boolean isSuccess) {

    }

}
