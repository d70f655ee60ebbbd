/*
 * Lists the return history of one record page by page. initView injects recordId, sets up a
 * refresh layout that only loads more, builds the adapter and requests page 1. Each load-more
 * gesture asks for the next page and appends it. pageNum is the cursor shared by both callbacks,
 * and a page with fewer than 20 items switches load-more off as the last page.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.ReturnBean;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PriorityWorkPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 退回记录
 */
public class FocusWorkReturnRecordActivity extends BaseActivity<PriorityWorkPresenter> {

    @BindView(R.id.titleBar)
    CommTitleBar tvBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Autowired
    String recordId;
    /**
     * Last page requested; it is rolled back when a load-more fails, so the same page is asked for
     * again.
     */
    int pageNum = 1;
    private BaseQuickAdapter<ReturnBean, BaseViewHolder> adapter;
    private RecyclerEmptyHelper statusView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_base_recycler;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setTitle("退回记录");
        // Must come before the first request below, which sends recordId.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh is off, so the list only grows through load-more until the activity is
        // opened again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        adapter = new BaseQuickAdapter<ReturnBean, BaseViewHolder>(R.layout.item_focus_work_return) {
            @Override
            protected void convert(BaseViewHolder helper, ReturnBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, ReturnBean item) {
                helper.setText(R.id.tv_name, item.modifyByStr)
                        .setText(R.id.tv_time, item.modifyAt)
                        .setText(R.id.tv_reason, item.returnReason)
                        .setText(R.id.tv_content, item.progressInfo)
                        .setText(R.id.tv_return_name, item.reportUserName);


            }
        };
        recyclerView.setAdapter(adapter);

        statusView = new RecyclerEmptyHelper.Builder(recyclerView).setLoadingText("暂无退回记录").build();

        statusView.showLoading();
        mPresenter.listPageReturnReport(pageNum, recordId, this::onListResult);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request: starting from page 1, the first load-more asks for page
        // 2.
        pageNum++;
        mPresenter.listPageReturnReport(pageNum, recordId, (isSuccess, list) -> onLoadMoreResult(refreshLayout, isSuccess, list));
    }

    private void onLoadMoreResult(RefreshLayout refreshLayout, boolean isSuccess, List<ReturnBean> list) {
        // Example: page 3 fails, pageNum drops back to 2, and the next load-more asks for page 3
        // again. finishLoadMore is still called so the loading state ends.
        if (!isSuccess || list == null) {
            pageNum--;
            refreshLayout.finishLoadMore();
            return;
        }
        adapter.addData(list);
        refreshLayout.finishLoadMore();
        // A short page means there is no more data; an empty but non-null page also lands here and
        // stops further loads.
        if (list.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    private void onListResult(boolean isSuccess, List<ReturnBean> list) {
        // A null or empty first page shows the no-data view and disables load-more, since there is
        // nothing to page past.
        if (ContextUtils.isEmpty(list)) {
            statusView.showNoData();

            refreshLayout.setEnableLoadMore(false);
            return;
        }
        if (list.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
        }
        // setNewData replaces the adapter's list, while the load-more path uses addData to append.
        adapter.setNewData(list);
    }


}
