/*
 * Lists the warnings for one tab in a pull-to-refresh list. The user can ignore or remind a single
 * row, remind the whole tab, or open a row's unit. The tab code and warning count arrive as
 * arguments set by newInstance and read in initView. Every list request passes tabCode with a
 * flag: true replaces the rows and the total label, false appends a page. Ignore, remind and
 * remind-all open the loading dialog before calling the presenter, and the presenter's callbacks
 * to this view close it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.warningStatus.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.warningStatus.WarningListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.WarningStatusContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.WarningStatusPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class WarningStatusFragment extends BaseFragment<WarningStatusPresenter> implements WarningStatusContact.WarningListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_remind_all)
    TextView tv_remind_all;
    private WarningStatusAdapter adapter;
    private int tabCode;
    private TextDialogLoading loadingDialog;
    private RecyclerEmptyHelper emptyView;
    /**
     * Holds the last list response received. removeWarning decrements its total, so after a
     * load-more it is the newest page's object.
     */
    private WarningListBean warningList;
    private int warningCount;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_warning_status;
    }

    public static WarningStatusFragment newInstance(int tabCode, int warningCount) {
        WarningStatusFragment fragment = new WarningStatusFragment();
        Bundle args = new Bundle();
        // These keys must match the ones initView reads. A missing key reads back from the Bundle
        // as 0.
        args.putInt("tabCode", tabCode);
        args.putInt("warningCount", warningCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Depends on the arguments set by newInstance; without them getArguments() returns null.
        tabCode = getArguments().getInt("tabCode");
        warningCount = getArguments().getInt("warningCount");
        // This is the only place the remind-all button's visibility is changed, and only for a
        // positive count. With a count of 0 it keeps its visibility from the layout.
        if (warningCount > 0) {
            tv_remind_all.setVisibility(View.VISIBLE);
        }
        loadingDialog = new TextDialogLoading(getContext());
        refreshLayout.setOnRefreshListener(this::refreshWarningList);
        refreshLayout.setOnLoadMoreListener(this::loadMoreWarningList);
        // This request is sent before adapter and emptyView are assigned. showWarningList uses
        // both, so the reply must arrive after initView returns.
        mPresenter.getWarningList(true, tabCode);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WarningStatusAdapter();
        // Only fires for the child ids that bindItem registers with addOnClickListener.
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        recyclerView.setAdapter(adapter);
        emptyView = new RecyclerEmptyHelper.Builder(getActivity(), recyclerView)
                .setLoadingText("暂无数据")
                .setFullScreen(true)
                .build();

    }

    private void refreshWarningList(RefreshLayout refreshLayout) {
        mPresenter.getWarningList(true, tabCode);
    }

    private void loadMoreWarningList(RefreshLayout refreshLayout) {
        mPresenter.getWarningList(false, tabCode);
    }

    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // If the item is null, the click does nothing.
        WarningListBean.Record item = adapter.getItem(position);
        if (item != null) {
            if (view.getId() == R.id.tv_ignore) {
                loadingDialog.show();
                // The row position is passed along so that a later removeWarning(position) can
                // delete that same row.
                mPresenter.ignoreWarning(item.unitId, item.type, position);
            } else if (view.getId() == R.id.tv_remind) {
                loadingDialog.show();
                mPresenter.remind(item.unitId, item.type, item.content);
            } else if (view.getId() == R.id.content) {
                // Navigation opens no loading dialog, so no callback needs to close one.
                ARouter.getInstance().build("/party/unitStatus").withString("unitId", adapter.getItem(position).unitId).navigation();

            }
        }
    }

    @OnClick({R.id.tv_remind_all})
    void onClick(View view) {
        if (view.getId() == R.id.tv_remind_all) {
            loadingDialog.show();
            // Reminds the whole tab by tabCode, not by row or unit.
            mPresenter.remindAll(tabCode);
        }
    }

    @Override
    public void showWarningList(WarningListBean warningList, boolean refresh) {
        this.warningList = warningList;
        // On refresh, the rows are replaced and the total label is rebuilt from this response's
        // total; for example, a total of 25 puts 25 in the label. On load-more, the rows are
        // appended and the label is left unchanged.
        if (refresh) {
            refreshLayout.finishRefresh();
            emptyView.showNoData();
            tvNum.setText("共" + warningList.total + "条数据");
            adapter.setNewData(warningList.records);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(warningList.records);
        }
    }

    @Override
    public void removeWarning(int position) {
        loadingDialog.dismissDelayed();
        adapter.remove(position);
        // This guard keeps the count from going negative. A total of 1 becomes 0 and the label is
        // rewritten; a total of 0 stays 0 and the label is left as it is.
        if (warningList.total >= 1) {
            warningList.total--;
            tvNum.setText("共" + warningList.total + "条数据");

        }
    }

    @Override
    public void showEmpty() {
        loadingDialog.dismissDelayed();
    }

    @Override
    public void setRefreshing(boolean success) {
        loadingDialog.dismissDelayed();
        // This method and setLoadMoreEnabled both close the dialog, then show one of two toast
        // texts chosen by success.
        ToastUtils.showLongToastDefault(getContext(), success?"提醒成功":"提醒失败");
    }

    @Override
    public void setLoadMoreEnabled(boolean success) {
        loadingDialog.dismissDelayed();
        ToastUtils.showLongToastDefault(getContext(), success?"提醒成功":"提醒失败");
    }

    /**
     * Row adapter, declared as a non-static inner class of the fragment.
     */
    public class WarningStatusAdapter extends BaseQuickAdapter<WarningListBean.Record, BaseViewHolder> {
        WarningStatusAdapter() {
            super(R.layout.item_warning_status);
        }

        @Override
        protected void convert(BaseViewHolder helper, WarningListBean.Record item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, WarningListBean.Record item) {
            // unitName and content are joined with no separator. The three click registrations
            // route taps on tv_ignore, tv_remind and content to onItemChildClick.
            helper.setText(R.id.tv_name, item.unitName + item.content)
                    .addOnClickListener(R.id.tv_ignore)
                    .addOnClickListener(R.id.tv_remind)
                    .addOnClickListener(R.id.content);
        }
    }
}
