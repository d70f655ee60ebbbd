/*
 * Builds the 党员圈 feed screen. A RecyclerView with a FriendCircleAdapter sits inside a
 * SmartRefreshLayout. RefreshListHelper ties the two together for loading states and paging, and
 * CirclePresenter does the fetching. Pull-to-refresh calls getAllCircleList(true), load-more calls
 * getAllCircleList(false), and the first load uses the three-argument form.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter.FriendCircleAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.presenter.CirclePresenter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 党员圈: everyone's posts, newest first (the cached first page shown until the server answers);
 * a post opens its detail.
 */
@Route(path = "/old/friendCircle")
public class FriendCircleActivity extends BaseActivity {

    @Presenter(viewNull = true)
    CirclePresenter circlePresenter;
    @Refresh
    RefreshListHelper<MultiItemEntity> refreshHelper;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FriendCircleAdapter adapter = new FriendCircleAdapter(circlePresenter, true);
        recyclerView.setAdapter(adapter);
        // The helper is created after the adapter is set, because it is given both the list and
        // the adapter.
        refreshHelper = new RefreshListHelper<>(refreshLayout, recyclerView, adapter);
        refreshLayout.setOnRefreshListener(layout -> circlePresenter.getAllCircleList(true));
        refreshHelper.enableLoadMore(recyclerView, () -> circlePresenter.getAllCircleList(false));
        // The loading state is shown before the first request, so the screen is not empty while it
        // runs.
        refreshHelper.showLoadingStatus();
        circlePresenter.getAllCircleList(true, true, true);
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_friend_circle;
    }
}
