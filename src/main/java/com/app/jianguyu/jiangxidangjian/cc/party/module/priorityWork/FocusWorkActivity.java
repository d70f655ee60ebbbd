/*
 * Shows a pull-to-refresh, load-more list of priority work items at route "/party/focusWork".
 * Refresh and every onResume call the presenter's getPriorityWorkList with true; load-more calls
 * it with false. PagingHelper ties the refresh layout, recycler view and adapter together and
 * supplies the empty-state text. Tapping a row opens "/party/focusWorkDetail" with the item's id.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.BpPriorityWork;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PriorityWorkListPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@Route(path = "/party/focusWork")
public class FocusWorkActivity extends BaseActivity<PriorityWorkListPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Autowired
    String title;

    @Refresh
    PagingHelper<BpPriorityWork> refreshHelper;

    private BaseQuickAdapter<BpPriorityWork, BaseViewHolder> mAdapter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_base_recycler;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before title is read. A missing or empty title keeps the layout's default title
        // text.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        refreshLayout.setOnRefreshListener(refreshLayout ->
                mPresenter.getPriorityWorkList(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout ->
                mPresenter.getPriorityWorkList(false));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<BpPriorityWork, BaseViewHolder>
                (R.layout.item_focus_work) {
            @Override
            protected void convert(BaseViewHolder helper, BpPriorityWork item) {
                helper.setText(R.id.tv_item_content, item.superviseMatter)
                        .setText(R.id.tv_progress_content, item.superviseContent)
                        .setText(R.id.tv_require_content, item.superviseRequire)
                        .setText(R.id.tv_issuer_content, item.superviseUserName)
                        .setText(R.id.tv_liable_content, item.dutyUserName)
                        .setText(R.id.tv_status_content, BpPriorityWork.getStatusInfo(item.status))
                        .setTextColor(R.id.tv_status_content, BpPriorityWork.getStatusColor(mContext, item.status))
                        .setText(R.id.tv_num, "NO." + (helper.getAdapterPosition() + 1));
            }
        };
        // getItem returns null for a position outside the data, so navigation is skipped in that
        // case.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BpPriorityWork workBean = mAdapter.getItem(position);
            if (null != workBean) {
                ARouter.getInstance().build("/party/focusWorkDetail").withString("id", workBean.id).navigation();
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The helper is built after the adapter is attached, and its placeholder's empty view gets
        // the "no priority work" text.
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, mAdapter);
        refreshHelper.getPlaceholder()
                .getEmptyView()
                .setEmptyText("暂无任何重点工作哦");
        refreshHelper.resetState();

    }

    /**
     * Reloads every time the activity resumes, so changes made on the detail screen show up when
     * the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getPriorityWorkList(true);
    }
}
