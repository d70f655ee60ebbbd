package com.app.jianguyu.jiangxidangjianOld.refresh;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.mvp.RefreshView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Pages of a list into its adapter (a refresh replaces, a next page appends), ending the refresh
 * layout's refresh / load-more, plus a status view for the loading and empty states.
 */
public class RefreshListHelper<T> implements RefreshView<T> {

    private final PagingHelper<T> paging;
    private final BaseQuickAdapter adapter;
    private final StatusView statusView;

    public RefreshListHelper(SmartRefreshLayout refreshLayout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        this.paging = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        this.adapter = adapter;
        this.statusView = new StatusView(paging.getPlaceholder());
    }

    /** True when the list can scroll either way, i.e. its items do not fit on the screen. */
    public static boolean isScrollable(RecyclerView recyclerView) {
        return recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1);
    }

    public void setData(boolean isRefresh, List<T> data, boolean hasMore) {
        paging.setData(isRefresh, data, hasMore);
    }

    public void onFail(boolean isRefresh, String msg) {
        paging.onFail(isRefresh, msg);
    }

    /** Load-more driven by the adapter at the list end instead of the refresh layout. */
    public void enableLoadMore(RecyclerView recyclerView, BaseQuickAdapter.RequestLoadMoreListener listener) {
        adapter.setOnLoadMoreListener(listener, recyclerView);
    }

    public void showLoadingStatus() {
        statusView.showLoading();
    }

    public StatusView getStatusView() {
        return statusView;
    }

    /** The empty / loading placeholder; when disabled it shows nothing. */
    public static class StatusView {
        private final RecyclerEmptyHelper helper;
        private boolean enabled = true;

        StatusView(RecyclerEmptyHelper helper) {
            this.helper = helper;
        }

        public StatusView getConfig() {
            return this;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public RecyclerEmptyHelper.Builder getEmptyView() {
            return helper.getEmptyView();
        }

        public Config builder() {
            return new Config(helper.getEmptyView());
        }

        public void showLoading() {
            if (enabled) helper.showLoading();
        }

        public void showEmpty() {
            if (enabled) helper.showNoData();
        }

        public void reset() {
            helper.clear();
        }
    }

    /** Texts and images of the empty and failure states. */
    public static class Config {
        private final RecyclerEmptyHelper.Builder builder;

        Config(RecyclerEmptyHelper.Builder builder) {
            this.builder = builder;
        }

        public Config setEmptyImage(int icon) {
            builder.setEmptyImage(icon);
            return this;
        }

        public Config setEmptyText(String text) {
            builder.setEmptyText(text);
            return this;
        }

        public Config setErrorImage(int icon) {
            builder.setFailureIcon(icon);
            return this;
        }

        /** Without retry a tap on the failure view does nothing. */
        public Config setRetryEnabled(boolean enabled) {
            if (!enabled) builder.setRetryListener(null);
            return this;
        }
    }
}
