/*
 * Shows a paged, pull-to-refresh list of heart detail records for the session user, filtered by a
 * short type taken from the fragment arguments. Every onCreateView call, every refresh gesture and
 * every load-more gesture goes through loadHeartDetails, which sends an id and the current
 * loadMode to the server. loadMode is shared state: it is set just before each request and read
 * again in the response callbacks, which use it to append or replace rows and to pick the refresh
 * indicator to stop.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartDetailBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HeartDetailFragment extends Fragment {
    private RecyclerView recyclerView;
    private HeartDetailAdapter adapter;
    private View rootView;
    private SmartRefreshLayout refreshLayout;
    // 1：刷新，0：加载更多
    private short loadMode = 1;
    /**
     * Filter read from the "type" argument and sent unchanged with every request; getArguments()
     * must be non-null or onCreateView throws.
     */
    private short type;
    private RecyclerEmptyHelper emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree, adapter and listeners are built once and reused when the fragment's view
        // is recreated; only the first-page fetch below runs on every call.
        if (rootView == null) {
            type = getArguments().getShort("type");
            rootView = inflater.inflate(R.layout.oldfragment_heart_detail, container, false);
            adapter = new HeartDetailAdapter(new ArrayList());
            recyclerView = rootView.findViewById(com.evverio.component.R.id.recyclerView);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);


            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            recyclerView.setAdapter(adapter);


            emptyView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                    .setNoDataIcon(R.mipmap.old_no_data)
                    .setLoadingText("无记录")
                    .setFullScreen(false)
                    .build();
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    loadMode = 1;
                    // A refresh always asks from id 0, and bindDetails then replaces the whole
                    // list.
                    loadHeartDetails(0);
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    loadMode = 0;
                    // getId returns a String, so a non-numeric id makes Long.parseLong throw; for
                    // example, a last row with id "42" requests loadHeartDetails(42) with loadMode
                    // 0.
                    if (adapter.getData().size() > 0) {
                        // 以最后一条记录的 id 作为分页起点
                        loadHeartDetails(Long.parseLong(((HeartDetailBean) adapter.getData()
                                .get(adapter.getData().size() - 1)).getId()));
                    } else {
                        // With no rows there is no last id to page from, so the load-more spinner
                        // is stopped and no request is sent.
                        refreshlayout.finishLoadMore();
                    }
                }
            });
        }
        // Reloads the first page on each creation, even when the cached view is reused.
        loadMode = 1;
        loadHeartDetails(0);
        return rootView;
    }


    private void loadHeartDetails(long id) {
        // The helper's loading state is shown before every request, for load-more as well as
        // refresh.
        emptyView.showLoading();
        // The request runs on the IO scheduler and its callbacks run on the main thread, so they
        // may touch views. The id is 0 for a refresh, or the last row's id for load-more.
        RetrofitClient.getInstance().getHttpInterface().getHeartDetailList(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), id, loadMode, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<HeartDetailBean>>(getActivity()) {
                    @Override
                    public void onSuccess(List<HeartDetailBean> data) {
                        bindDetails((List<HeartDetailBean>) data);
                    }

                    @Override
                    public void onCompleted() {
                        // loadMode is read when this callback runs, not when the request was sent.
                        if (refreshLayout != null) {
                            if (loadMode == 0) {
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        if (refreshLayout != null) {
                            if (loadMode == 0) {
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishRefresh();
                            }
                        }
                        // In both modes a failure switches the list area to the helper's failure
                        // state.
                        emptyView.showFailure();
                    }

                    public void bindDetails(List<HeartDetailBean> data) {
                        // Load-more appends only non-empty pages, and an empty page changes
                        // nothing. A refresh with null or no rows shows the no-data state;
                        // otherwise it replaces the list with the new rows.
                        if (loadMode == 0) {
                            if (data != null && data.size() > 0) {
                                adapter.addData(data);
                            }
                        } else {
                            if (data == null || data.size() == 0) {
                                emptyView.showNoData();
                            } else {
                                adapter.setNewData(data);
                            }
                        }
                    }
                });
    }

}
