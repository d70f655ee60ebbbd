/*
 * Shows a paged list of priority work items and opens the detail route for a tapped item.
 * Pull-to-refresh calls the presenter with true and load-more calls it with false. onResume also
 * calls it with true, so the first load happens there after initView, and the list is requested
 * again each time the screen comes back. RefreshListHelper wraps the refresh layout, list and
 * adapter and supplies the loading and empty views.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.PriorityWork;
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.PriorityWorkListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @ClassName FocusWorkActivity <br>
 * @Description 重点工作列表<br>
 */
@Route(path = "/old/focusWork")
public class FocusWorkActivity extends BaseActivity<PriorityWorkListPresenter> {
    @Refresh
    RefreshListHelper<PriorityWork> refreshHelper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    private BaseQuickAdapter<PriorityWork, BaseViewHolder> mAdapter;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("重点工作");
        refreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getPriorityWorkList(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getPriorityWorkList(false));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the work's matter, content, requirement, issuer, liable person and
        // status, with the status text and colour both taken from PriorityWork for the status
        // value.
        mAdapter = new BaseQuickAdapter<PriorityWork, BaseViewHolder>(com.app.jianguyu.jiangxidangjian.R.layout.olditem_focus_work) {
            @Override
            protected void convert(BaseViewHolder helper, PriorityWork item) {
                bindWork(helper, item);
            }

            protected void bindWork(BaseViewHolder itemHolder, PriorityWork work) {
                // The NO. label is the adapter position plus one, so the first row reads "NO.1".
                itemHolder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_item_content, work.superviseMatter)
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_progress_content, work.superviseContent)
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_require_content, work.superviseRequire)
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_issuer_content, work.superviseName)
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_liable_content, work.dutyName)
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_status_content, PriorityWork.getStatusInfo(work.status))
                        .setTextColor(com.app.jianguyu.jiangxidangjian.R.id.tv_status_content, PriorityWork.getStatusColor(mContext, work.status))
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_num, "NO." + (itemHolder.getAdapterPosition() + 1));
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem gives null for a position outside the data, and such taps are ignored.
            PriorityWork item = mAdapter.getItem(position);
            if (item != null) {
                // The detail screen receives the work's id under the "id" key.
                ARouter.getInstance().build("/old/focusWorkDetail")
                        .withString("id", item.id)
                        .navigation();
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The helper is created only once all views and the adapter exist. It shows the loading
        // status once here, while the later reloads from onResume do not show it again.
        refreshHelper = new RefreshListHelper<>(refreshLayout, recyclerView, mAdapter);
        refreshHelper.getStatusView().getEmptyView().setEmptyText("暂无任何重点工作哦");
        refreshHelper.showLoadingStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getPriorityWorkList(true);
    }

    @OnClick(com.netease.nim.uikit.R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_base_recycler;
    }
}
