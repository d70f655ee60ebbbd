/*
 * Shows the reminder list for the "三会一课" meetings. initView sets the title, hides the confirm
 * button, attaches the adapter and an empty-state helper set to loading, then asks the presenter
 * for reminders. The presenter reports back through getRemindSucc or getRemindFail, which either
 * fill the adapter or switch the helper to no-data or failure. Tapping a row opens the
 * create-activity route, prefilled with that row's tag id and name, and each row shows a colour
 * strip chosen from its tag id.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.party.ShykRemindBean;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.contract.RemindContract;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.presenter.ShykRemindPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;

import java.util.ArrayList;

/**
 *  三会一课
 */
@Route(path = "/old/shykRemind")
public class ShykRemindActivity extends BaseActivity<ShykRemindPresenter> implements RemindContract.RemindView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rcv_shyk_remind)
    RecyclerView rcvShykRemind;

    /**
     * Holds the rows once a non-empty result arrives; it stays empty before that.
     */
    private ShykRemindAdapter mAdapter;
    /**
     * Covers the list with loading, no-data or failure states.
     */
    private RecyclerEmptyHelper emptyView;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("三会一课智能提醒");
        tvConfirm.setVisibility(View.GONE);
        rcvShykRemind.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShykRemindAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bean from the adapter's own data, so the position matches what is on
                // screen.
                ShykRemindBean shykRemindBean = (ShykRemindBean) adapter.getData().get(position);
                // Sends the reminder's tag id and tag name as "huodongTags" and "huodongNames"
                // strings.
                ARouter.getInstance().build("/old/createHuodong").withString("huodongTags", shykRemindBean.getTagId()).withString("huodongNames", shykRemindBean.getTagName()).navigation();
            }
        });
        rcvShykRemind.setAdapter(mAdapter);
        emptyView = new RecyclerEmptyHelper.Builder(this,rcvShykRemind)
                .setLoadingText("暂无三会一课提醒")
                .build();
        // Shown before the request so the list is covered until one of the two callbacks runs.
        emptyView.showLoading();
        mPresenter.getShykRemind();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void getRemindFail(Throwable throwable) {
        emptyView.showFailure();
    }

    @Override
    public void getRemindSucc(ArrayList<ShykRemindBean> shykRemindBeanList) {
        // An empty result shows the no-data state and leaves the adapter untouched. A non-empty
        // one replaces the adapter's data wholesale.
        if (shykRemindBeanList.size() > 0) {
            mAdapter.setNewData(shykRemindBeanList);
        } else {
            emptyView.showNoData();
        }
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_shyk_remind;
    }

    private class ShykRemindAdapter extends BaseQuickAdapter<ShykRemindBean, BaseViewHolder> {

        public ShykRemindAdapter(){
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_shyk_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShykRemindBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, ShykRemindBean shykRemindBean) {
            String title = shykRemindBean.getTitle();
            String branch = shykRemindBean.getUnitName();
            // The strip colour depends only on the tag id, as mapped by getTypeColor.
            holder.setBackgroundColor(com.app.jianguyu.jiangxidangjian.R.id.v_remind_type, getTypeColor(shykRemindBean.getTagId()));
            holder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_remind_title, title);
            holder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_remind_time, shykRemindBean.getTipTime());
            holder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_remind_content, shykRemindBean.getContent());
            holder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_belong_branch, "待办支部: " + branch);
        }
    }

    /**
     * Maps tag ids "10" to "13" to four fixed colours. Any other id returns 0, which as an ARGB
     * int is fully transparent, so the strip shows nothing.
     */
    private int getTypeColor(String type) {
        switch (type) {
            case "10":
                return getResources().getColor(R.color.color_f8c751);
            case "11":
                return getResources().getColor(R.color.color_5cade8);
            case "12":
                return getResources().getColor(R.color.color_8fd8c6);
            case "13":
                return getResources().getColor(R.color.color_e58684);
        }
        return 0;
    }
}
