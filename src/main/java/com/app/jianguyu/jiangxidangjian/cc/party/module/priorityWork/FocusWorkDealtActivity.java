/*
 * Lists priority work items awaiting action at route "/party/focusWorkDealt", with pull-to-refresh
 * (true) and load-more (false) calling the presenter's getPriorityWorkListTodo. Each onResume
 * resets the paging helper and reloads from the start. FocusWorkDealtAdapter draws each
 * BpPriorityWork with the item_remind_activity layout. Tapping a row opens
 * "/party/focusWorkDetail" with the item's id.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.BpPriorityWork;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.PriorityWork;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PriorityWorkDealtPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@Route(path = "/party/focusWorkDealt")
public class FocusWorkDealtActivity extends BaseActivity<PriorityWorkDealtPresenter> {

    @BindView(R.id.title_bar)
    CommTitleBar tvBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Refresh
    PagingHelper<BpPriorityWork> refreshHelper;

    private FocusWorkDealtAdapter mAdapter;

    /**
     * A static nested class, so it holds no reference to the activity; it reads colours through
     * the adapter's own mContext.
     */
    static class FocusWorkDealtAdapter extends BaseQuickAdapter<BpPriorityWork, BaseViewHolder> {
        public FocusWorkDealtAdapter() {
            super(R.layout.item_remind_activity);
        }

        @Override
        protected void convert(BaseViewHolder helper, BpPriorityWork item) {
            bindWork(helper, item);
        }

        /**
         * Status text comes from statusStr. The colour from PriorityWork.getStatusColor is applied
         * to both the status text and the status icon's tint.
         */
        protected void bindWork(BaseViewHolder helper, BpPriorityWork item) {
            ImageView imgTaskStatus = helper.getView(R.id.img_msg_status);
            helper.setText(R.id.tv_activity_status, item.statusStr);
            helper.setTextColor(R.id.tv_activity_status, PriorityWork.getStatusColor(mContext, item.status));
            imgTaskStatus.setColorFilter(PriorityWork.getStatusColor(mContext, item.status));
            // The period reads "superviseSignerDate~completeDate". A null date appears as the text
            // "null", because of string concatenation.
            helper.setText(R.id.tv_message_title, "重点工作编号：" + item.superviseCode)
                    .setText(R.id.tv_message_content, item.superviseMatter)
                    .setText(R.id.tv_activity_time, item.superviseSignerDate + "~" + item.completeDate)
                    .setGone(R.id.tv_activity_unit, false);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_focus_dealt;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mAdapter = new FocusWorkDealtAdapter();
        refreshLayout.setOnRefreshListener(r -> {
            mPresenter.getPriorityWorkListTodo(true);
        });

        refreshLayout.setOnLoadMoreListener(r -> {
            mPresenter.getPriorityWorkListTodo(false);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The empty view's text is set here. The list itself is first loaded in onResume, not in
        // initView.
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, mAdapter);
        refreshHelper.getPlaceholder()
                .getEmptyView()
                .setEmptyText("暂无待办提醒哦");
        // getItem returns null for a position outside the data, so the null check prevents
        // navigating without an id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BpPriorityWork workBean = mAdapter.getItem(position);
            if (null != workBean) {
                ARouter.getInstance().build("/party/focusWorkDetail")
                        .withString("id", workBean.id).navigation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the paging state before the reload makes each return to the screen start again
        // from the first page.
        refreshHelper.resetState();
        mPresenter.getPriorityWorkListTodo(true);
    }
}
