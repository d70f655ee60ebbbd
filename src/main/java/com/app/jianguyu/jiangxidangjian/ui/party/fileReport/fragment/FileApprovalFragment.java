/*
 * Shows a paged list of file-approval items of one type, with pull-to-refresh and load-more, and
 * opens a detail route when an item is tapped. The type comes from the arguments set in
 * newInstance and is passed on every presenter request. Requests start from onResume and from the
 * refresh layout's two listeners. The presenter answers through showApprovalResult, where the
 * refresh flag decides whether the list is replaced or extended.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.FileApprovalBean;
import com.app.jianguyu.jiangxidangjian.ui.party.adapter.FileApprovalAdapter;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.FileApprovalContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.FileApprovalPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;

public class FileApprovalFragment extends BaseFragment<FileApprovalPresenter> implements FileApprovalContact.FileApprovalView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Stays 0 if the fragment was created without arguments.
     */
    private int type;
    private RecyclerEmptyHelper emptyView;
    private FileApprovalAdapter adapter;

    public static FileApprovalFragment newInstance(int type) {
        FileApprovalFragment fragment = new FileApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        adapter = new FileApprovalAdapter(false);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        emptyView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                .setFullScreen(true)
                .setNoDataIcon(R.drawable.ic_empty_rest)
                .setLoadingText("当前未发起审批")
                .build();
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item is marked read and its row redrawn before the detail screen opens.
        this.adapter.getItem(position).setReaded(true);
        this.adapter.notifyItemChanged(position);
        // ARouter resolves the path, and both ids are read from the same tapped item.
        ARouter.getInstance()
                .build("/base/fileReportDetail")
                .withString("workFlowId", this.adapter.getItem(position).workFlowId)
                .withString("fileReportId", this.adapter.getItem(position).getId())
                .navigation();
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        // false asks the presenter for the next page rather than a reload, and the same type is
        // passed as on refresh.
        mPresenter.getFileApprovalList(false, type);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getFileApprovalList(true, type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page, so the list is refreshed after returning from
        // the detail screen.
        mPresenter.getFileApprovalList(true, type);
    }

    @Override
    public void showApprovalResult(boolean refresh, FileApprovalBean bean) {
        if (refresh) {
            refreshLayout.finishRefresh();
            // A null bean, a null list or an empty list all count as no data: the rows are cleared
            // and the empty view is shown.
            if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
                adapter.setNewData(null);
                emptyView.showNoData();
            } else {
                adapter.setNewData(bean.getList());
            }
        } else {
            refreshLayout.finishLoadMore();
            // On load-more with a null bean or null list only the footer stops; the existing rows stay.
            if (bean != null && bean.getList() != null) {
                adapter.addData(bean.getList());
            }
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_file_approval;
    }
}
