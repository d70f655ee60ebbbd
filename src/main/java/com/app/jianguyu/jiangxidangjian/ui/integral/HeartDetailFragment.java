/*
 * Shows a paged list of records from the server in a RecyclerView wrapped by a SmartRefreshLayout.
 * initView reads the "type" argument, wires the adapter and empty-state helper, then requests the
 * first page with start id 0. A pull-down reloads from id 0 and replaces the list; load-more sends
 * the last item's id as a cursor and appends the result. The refreshType field is shared state:
 * each listener sets it before calling loadHeartDetails, the request body carries it, and the
 * response callback reads it again to choose between append and replace.
 */
package com.app.jianguyu.jiangxidangjian.ui.integral;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.HeartDetailBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HeartDetailFragment extends BaseFragment {
    private HeartDetailAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Read from the "type" argument and sent as "infoType" in every request; it stays 0 when the
     * fragment has no arguments.
     */
    private short infoType;
    /**
     * 刷新的状态：1 为下拉刷新，0 为加载更多
     */
    private short refreshType = 1;
    private RecyclerEmptyHelper statusLayout;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if(getArguments()!=null){
            infoType = getArguments().getShort("type");
        }
        adapter = new HeartDetailAdapter(new ArrayList<>());
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Wraps the RecyclerView so the fragment can switch between a loading view and a no-data
        // view.
        statusLayout = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                .setLoadingText("无记录")
                .build();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // The first load uses start id 0 while refreshType still holds its initial 1, so the
        // response replaces the adapter's empty list.
        loadHeartDetails(0);
        statusLayout.showLoading();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Must be set before loading, because showList reads refreshType when the response arrives
        // to decide between setNewData and addData.
        refreshType = 1;
        loadHeartDetails(0);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        refreshType = 0;
        // The cursor is the id of the last shown item, parsed from a string; for example a last id
        // of "57" sends id 57 with refreshType 0. With an empty list there is nothing to page
        // from, so the load-more animation is ended at once.
        if(adapter.getData().size()>0)
            loadHeartDetails(Long.parseLong(adapter.getData().get(adapter.getData().size()-1).getId()));
        else
            refreshLayout.finishLoadMore();
    }

    /**
     * Posts a JSON body with userId from the session, the start id, refreshType and infoType; the
     * result arrives in the HttpSubscriber2 callbacks below.
     */
    private void loadHeartDetails(long startIndex) {
        Map<String, Object> datasMap = new HashMap<>();
        datasMap.put("userId", BeiPingSession.getInstance().getUserId());
        datasMap.put("id", startIndex);
        datasMap.put("refreshType", refreshType);
        datasMap.put("infoType", infoType);
        org.json.JSONObject jsonObject = new org.json.JSONObject(datasMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(HttpInterface.class).getHeartDetailList(requestBody), new HttpSubscriber2<List<HeartDetailBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(List<HeartDetailBean> o) {
                showList(o);
            }

            @Override
            public void onFail(Throwable e) {
                // Both indicators are finished because either gesture may have started this
                // request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                statusLayout.showNoData();
            }

            @SuppressLint("SetTextI18n")
            void showList(List<HeartDetailBean> data) {
                // Stops both indicators before the data is applied. A null list leaves the adapter
                // unchanged.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                statusLayout.showNoData();
                if (data!=null) {
                    // A refreshType of 0 appends the page to the existing rows; any other value
                    // replaces them.
                    if(refreshType == 0){
                        adapter.addData(data);
                    }else{
                        adapter.setNewData(data);
                    }
                }
            }
        });
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_heart_detail;
    }

}
