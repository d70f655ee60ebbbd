/*
 * Base fragment that is a Controller2, forwarding subscription tracking, watching and released
 * state to its own RSControllerProxy and releasing them in onDestroy. Each lifecycle callback is
 * also reported to the LifecycleManager singleton: most after the super call, while destroy-view,
 * destroy and detach are reported before it. Fragmentation visibility changes reuse the same
 * channel, invisibility as a pause and visibility as an attach event. It is its own controller
 * parent and ignores setControllerParent.
 */
package com.evverio.component.rx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evverio.component.base.BaseFragment;
import com.evverio.component.lifecycle.LifecycleManager;
import com.evverio.component.mvp.Unsubscribable;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.mvp.controller.RSControllerProxy;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import rx.Subscription;

public abstract class RxSupportFragment extends SwipeBackFragment implements Controller2 {
    private RSControllerProxy proxy;

    protected boolean isOpenSwipe() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // onAttach has run by now, so getContext returns the host; the class does not override
        // getContext, so Controller2's getContext is satisfied by Fragment.getContext.
        proxy = new RSControllerProxy(getContext());
        super.onCreate(savedInstanceState);
        LifecycleManager.getInstance().onFragmentPreCreated(this,savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching is reported to LifecycleManager as onFragmentSaved; the attach event itself
        // comes from onSupportVisible.
        LifecycleManager.getInstance().onFragmentSaved(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LifecycleManager.getInstance().onFragmentActivityCreated(this,savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LifecycleManager.getInstance().onFragmentCreated(this,savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        LifecycleManager.getInstance().onFragmentStarted(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleManager.getInstance().onFragmentResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LifecycleManager.getInstance().onFragmentPaused(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        LifecycleManager.getInstance().onFragmentStopped(this);
    }

    @Override
    public void onDestroyView() {
        LifecycleManager.getInstance().onFragmentViewDestroyed(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Subscriptions and watched objects are released before LifecycleManager hears of the
        // destroy.
        unSubscribe();
        LifecycleManager.getInstance().onFragmentDestroyed(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LifecycleManager.getInstance().onFragmentDetached(this);
        super.onDetach();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Becoming invisible is reported as a pause, so a fragment that is hidden and then paused
        // reports onFragmentPaused twice.
        LifecycleManager.getInstance().onFragmentPaused(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LifecycleManager.getInstance().onFragmentAttached(this);
    }

    @Override
    public Subscription addSubscription(Subscription subscription) {
        return proxy.addSubscription(subscription);
    }

    @Override
    public Unsubscribable watch(Unsubscribable controller) {
        return proxy.watch(controller);
    }

    @Override
    public void setControllerParent(Controller2 controller) {
    }

    @Override
    public boolean isUnSubscribe() {
        return proxy.isUnSubscribe();
    }

    @Override
    public void unSubscribe() {
        proxy.unSubscribe();
    }

    public List<BaseFragment> getEffectiveFragments() {
        // Reads the child FragmentManager, so only fragments nested in this one are returned,
        // filtered to BaseFragment instances; empty list when there are none.
        List<Fragment> fmList = getChildFragmentManager().getFragments();
        List<BaseFragment> effectiveFmList = new ArrayList<>();
        if (!ContextUtils.isEmpty(fmList)) {
            for (Fragment item : fmList) {
                if (item != null && item instanceof BaseFragment) {
                    effectiveFmList.add((BaseFragment) item);
                }
            }
        }
        return effectiveFmList;
    }

    @Override
    public Controller2 getControllerParent() {
        return this;
    }
}
