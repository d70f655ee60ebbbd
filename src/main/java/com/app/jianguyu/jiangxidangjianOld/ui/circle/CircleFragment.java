/*
 * Lists one user's circle posts with paging, and the user is chosen by the "userId" argument that
 * newInstance stores. getUserCircleList is called with true to reload from the first page: on
 * start, on pull-to-refresh and on each CircleRefreshEvent. It is called with false when the list
 * asks for more. Items are spaced 15dp apart by a divider drawn at every position. The presenter,
 * adapter and refresh helper work on the same list, and the helper shows a loading status until
 * the first page is handled.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjianOld.event.CircleRefreshEvent;
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter.FriendCircleAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.presenter.CirclePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.R;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.recycler.DrawableDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Presenter(viewNull = true)
    CirclePresenter circlePresenter;
    @Refresh
    RefreshListHelper<MultiItemEntity> refreshHelper;
    private FriendCircleAdapter adapter;
    int itemSpacing;
    private String userId;

    /**
     * Create the fragment through this method: initView reads "userId" from the arguments, and
     * getArguments() returns null on an instance that has no arguments, which would throw.
     */
    public static CircleFragment newInstance(String userId) {
        CircleFragment answerFragment = new CircleFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        answerFragment.setArguments(args);
        return answerFragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // A null userId passed to newInstance is kept as null and sent to every request.
        userId = getArguments().getString("userId");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                circlePresenter.getUserCircleList(userId, true);
            }
        });
        // The 15dp gap is converted to pixels for this screen, for example 45 px at a density of
        // 3.0.
        itemSpacing = DensityUtils.dp2px(getContext(), 15f);
        // shouldDrawDividerAt returns true for every position, so every item gets the same gap.
        recyclerView.addItemDecoration(new DrawableDividerItemDecoration() {
            @Override
            public int getDividerHeight() {
                return itemSpacing;
            }

            @Override
            protected boolean shouldDrawDividerAt(int position) {
                return true;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FriendCircleAdapter(circlePresenter, true);
        recyclerView.setAdapter(adapter);
        refreshHelper = new RefreshListHelper<>(refreshLayout, recyclerView, adapter);
        // Loading more asks for the next page with false, unlike refresh, which starts again from
        // the first page.
        refreshHelper.enableLoadMore(recyclerView, new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                circlePresenter.getUserCircleList(userId, false);
            }
        });

        // The status view's config is turned off, the loading status is shown, and only then is
        // the first page requested, all on the helper that was just built.
        refreshHelper.getStatusView().getConfig().setEnabled(false);
        refreshHelper.showLoadingStatus();
        circlePresenter.getUserCircleList(userId, true);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The handler runs on the main thread whatever thread posted the event, because it touches
     * views. It reloads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleNotifyEvent(CircleRefreshEvent event) {
        circlePresenter.getUserCircleList(userId, true);
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_answer;
    }
}
