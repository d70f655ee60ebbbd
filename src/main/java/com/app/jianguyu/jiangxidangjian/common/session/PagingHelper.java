package com.app.jianguyu.jiangxidangjian.common.session;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.Component;
import com.evverio.component.mvp.RefreshView;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Puts the pages of a list into its adapter: a refresh replaces the list, a next page is appended;
 * it ends the refresh layout's refresh / load-more and shows the empty, loading or failure state.
 * As a RefreshView it can be the @Refresh field a RefreshPresenter answers to.
 */
public class PagingHelper<T> implements RefreshView<T> {

    /** Starts a load; refresh is true for the first page. */
    public interface Loader {
        void load(boolean refresh);
    }

    private final SmartRefreshLayout refreshLayout;
    private final BaseQuickAdapter adapter;
    private final RecyclerEmptyHelper placeholder;
    private Loader loader;
    private boolean noMoreData;

    public PagingHelper(SmartRefreshLayout refreshLayout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        this(refreshLayout, adapter, emptyHelper(recyclerView, adapter));
    }

    public PagingHelper(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        this(null, recyclerView, adapter);
    }

    public PagingHelper(SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter, RecyclerEmptyHelper placeholder) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        this.placeholder = placeholder;
    }

    private static RecyclerEmptyHelper emptyHelper(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        return new RecyclerEmptyHelper.Builder(recyclerView).build();
    }

    /** The loader is called on pull-to-refresh, on load-more and by requestLoad. */
    public void bindLoader(Loader loader) {
        this.loader = loader;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(layout -> requestLoad(true));
            refreshLayout.setOnLoadMoreListener(layout -> requestLoad(false));
        }
    }

    public void requestLoad(boolean refresh) {
        if (refresh) {
            resetState();
        }
        if (loader != null) {
            loader.load(refresh);
        }
    }

    /** Shows the loading state before the first page. */
    public void init() {
        resetState();
        placeholder.showLoading();
    }

    public void onStartLoad() {
        if (adapter.getData().isEmpty()) {
            placeholder.showLoading();
        }
    }

    /** Back to the first page: more data may follow again. */
    public void resetState() {
        noMoreData = false;
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
    }

    /** Like resetState, and the shown list is dropped. */
    public void reset() {
        resetState();
        adapter.setNewData(null);
    }

    public boolean hasMore() {
        return !noMoreData;
    }

    @Override
    public void setData(boolean isRefresh, List<T> data, boolean isLastPage) {
        if (isRefresh) {
            adapter.setNewData(data);
        } else if (data != null) {
            adapter.addData(data);
        }
        noMoreData = isLastPage;
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            refreshLayout.setNoMoreData(noMoreData);
        }
        if (adapter.getData().isEmpty()) {
            placeholder.showNoData();
        }
    }

    @Override
    public void onFail(boolean isRefresh, String msg) {
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        if (adapter.getData().isEmpty()) {
            placeholder.showFailure();
        } else if (msg != null && !msg.isEmpty()) {
            ToastUtils.showToast(Component.getContext(), msg);
        }
    }

    public RecyclerEmptyHelper getPlaceholder() {
        return placeholder;
    }

    public RecyclerEmptyHelper getStatusView() {
        return placeholder;
    }

    public RecyclerEmptyHelper config() {
        return placeholder;
    }

    public RecyclerEmptyHelper getStatusHelper() {
        return placeholder;
    }

    public RecyclerEmptyHelper getEmptyHelper() {
        return placeholder;
    }
}
