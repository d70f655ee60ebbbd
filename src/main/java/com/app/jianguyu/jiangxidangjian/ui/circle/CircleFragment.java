/*
 * Hosts a user's circle list: the fragment hands its root view and the userId argument to
 * CircleController, which does the list work. It reloads that list when a BlankBeanD event arrives
 * on EventBus, and back presses are passed to the controller.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanD;
import com.app.jianguyu.jiangxidangjian.ui.circle.controller.CircleController;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子页面
 */
public class CircleFragment extends BaseFragment {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @AutoInject CircleController circleController;

    /**
     * Stores userId in the arguments so initView can read it back, including after the system
     * recreates the fragment.
     */
    public static CircleFragment newInstance(String userId) {
            CircleFragment fragment = new CircleFragment();
            Bundle args = new Bundle();
            args.putString("userId",userId);
            fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_cricle;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Requires creation through newInstance; without arguments, getArguments() is null and
        // this line throws.
        String userId = getArguments().getString("userId");
        circleController.initUserView(rootView,userId);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Posted when a circle changed (a post published, a comment made in a detail); delivered on
     * the main thread, and reloads the first page through the list's refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleNotifyEvent(BlankBeanD event){
        ((SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout)).autoRefresh();
    }

    @Override
    public boolean onBackPressedSupport() {
        // The controller's answer is returned unchanged, so the controller decides whether back
        // was consumed.
        return circleController.onBackPressedSupport();
    }
}
