/*
 * Base activity that is the root of a controller chain: subscription tracking, watching, context
 * and released state are all forwarded to an RSControllerProxy built on the activity itself.
 * onDestroy releases everything through unSubscribe before the platform teardown. It reports
 * itself as its own controller parent and ignores setControllerParent. Post-create, activity
 * results and permission results are also relayed to the LifecycleManager singleton, and
 * swipe-back stays off unless a subclass overrides isOpenSwipe to return true.
 */
package com.evverio.component.rx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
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

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

import rx.Subscription;

public abstract class RxSupportActivity extends SwipeBackActivity implements Controller2 {

    private RSControllerProxy proxy;

    protected boolean isOpenSwipe() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The proxy is created before super.onCreate so Controller2 calls made from code running
        // inside it find the proxy set.
        proxy = new RSControllerProxy(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Applied after super.onPostCreate; a subclass returning true from isOpenSwipe enables the
        // swipe-back gesture.
        setSwipeBackEnable(isOpenSwipe());
        LifecycleManager.getInstance().onActivityPreCreated(this,savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LifecycleManager.getInstance().onActivityResult(this,requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LifecycleManager.getInstance().onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    /**
     * Collects the fragments held by the support FragmentManager that are BaseFragment instances,
     * skipping nulls and other types; returns an empty list, not null, when there are none.
     */
    public List<BaseFragment> getEffectiveFragments() {
        List<Fragment> fmList = getSupportFragmentManager().getFragments();
        List<BaseFragment> effectiveFmList = new ArrayList<>();

        if (!ContextUtils.isEmpty(fmList)){
            for (Fragment item : fmList){
                if (item != null && item instanceof BaseFragment){
                    effectiveFmList.add((BaseFragment) item);
                }
            }
        }

        return effectiveFmList;
    }

    @Override
    public Subscription addSubscription(Subscription subscription) {
        return proxy.addSubscription(subscription);
    }

    @Override
    protected void onDestroy() {
        unSubscribe();
        super.onDestroy();
    }

    @Override
    public Unsubscribable watch(Unsubscribable controller) {
        return proxy.watch(controller);
    }

    @Override
    public Context getContext() {
        return proxy.getContext();
    }

    @Override
    public void setControllerParent(Controller2 controller) {
    }

    @Override
    public Controller2 getControllerParent() {
        // Returning itself makes the activity the top of any parent chain that reaches it.
        return this;
    }

    @Override
    public boolean isUnSubscribe() {
        return proxy.isUnSubscribe();
    }

    @Override
    public void unSubscribe() {
        proxy.unSubscribe();
    }
}
