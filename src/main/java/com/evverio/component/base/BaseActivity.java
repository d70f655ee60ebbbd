/*
 * Base activity that performs common setup in onCreate and undoes it in onDestroy. onCreate runs
 * in a fixed order: portrait lock, optional full screen, EventBus and network-observer
 * registration, presenter creation and field injection through PresenterInjector, then layout,
 * ButterKnife binding, initView, LifecycleManager attach and initData, with OperationProxy
 * supplying the layout and view steps. The hooks useEventBus, isNetRecoveryData, isFullScreen and
 * isWhiteBar switch parts on or off. startActivity and finish add custom transitions, while
 * startActivityOld and oldFinish skip them. Rx work runs on the IO scheduler and delivers on the
 * main thread.
 */
package com.evverio.component.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evverio.component.R;
import com.evverio.component.base.it.IOperation;
import com.evverio.component.base.it.OperationProxy;
import com.evverio.component.base.order.DialogShowOrderAgent;
import com.evverio.component.base.order.IDialogShowOrder;
import com.evverio.component.lifecycle.LifecycleManager;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.PresenterInjector;
import com.evverio.component.mvp.View2;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.mvp.controller.ControllerActivity;
import com.evverio.component.rx.RxSupportActivity;
import com.evverio.component.status.NetStateObserver;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.ContextUtils;
import com.orhanobut.logger.Logger;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public abstract class BaseActivity<P extends BasePresenter> extends RxSupportActivity implements IOperation, IDialogShowOrder, NetStateObserver, ControllerActivity {
    private Unbinder mUnBinder;
    private OperationProxy operationProxy;
    private Activity activity;
    private DialogShowOrderAgent dialogOrderAgent;
    // 包含Activity常驻内存请手动确保此属性的值是否使用到位
    // 否则会产生内存泄漏
    public P mPresenter;
    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 先构建injector 并   注入必要字段
        PresenterInjector presenterInjector = new PresenterInjector();
        operationProxy = new OperationProxy(this);

        super.onCreate(savedInstanceState);
        activity = this;

        // Orientation is locked to portrait except for translucent activities on API 26, where the
        // platform rejects a fixed-orientation request from a non-opaque activity.
        if(Build.VERSION.SDK_INT != 26 || !ContextUtils.isTranslucent(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (isFullScreen()) {
            StatusBarUtils.setFullScreen(this);
        }
        // Registration here is undone in onDestroy under the same hooks. useEventBus and
        // isNetRecoveryData must therefore return the same value for the activity's whole life, so
        // that each register has a matching unregister.
        if(useEventBus()){
            EventBus.getDefault().register(this);
        }
        if(isNetRecoveryData()){
            Component.getInstance().registerNetObserver(this);
        }

        Logger.d(getClass().getName()+" onActivityCreate-----");
        // 生产Presenter
        mPresenter = (P) presenterInjector.createPresenter(this, this);

        // 注入自动注入的字段
        if(this instanceof View2){
            // Injection runs only after the presenter exists. The activity is passed as the View2
            // target only when it implements View2; otherwise null is passed.
            presenterInjector.injectFields(this, this, (View2)this);
        }else{
            presenterInjector.injectFields(this, this, null);
        }

        // The content view must be set before bind, because ButterKnife.bind(this) looks views up
        // in the activity's current layout. Binding must also come before initView so that the
        // bound fields are usable there.
        setContentView(operationProxy.setLayoutID());
        operationProxy.bind(this, null);
        operationProxy.initView(savedInstanceState);

        LifecycleManager.getInstance().onActivityAttached(this);

        operationProxy.initData();
    }





    @CallSuper
    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onCreate, checking the same hook values, and then
        // unbinds the views through the proxy.
        super.onDestroy();
        Logger.d(getClass().getName()+" onActivityDestroy-----");

        if(isNetRecoveryData()){
            Component.getInstance().unRegisterNetObserver(this);
        }

        if(useEventBus()){
            EventBus.getDefault().unregister(this);
        }

        operationProxy.unBind(this);
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch through startActivity gets the opening transition pair; startActivityOld
        // launches without it.
        super.startActivity(intent);
        animationForNew();
    }


    @Override
    public void finish() {
        // finish also applies the closing transition pair; oldFinish finishes without it.
        super.finish();
        animationForOld();
    }

    public void oldFinish(){
        super.finish();
    }


    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 修改Fragment动画默认为横向动画
        return new DefaultHorizontalAnimator();
    }

    public void animationForNew(){
        overridePendingTransition(R.anim.main_translatex100to0, R.anim.main_translatex0tof100 );
    }

    public void animationForOld(){
        overridePendingTransition(R.anim.main_translatexf100to0, R.anim.main_translatex0to100);
    }






    /**
     * rx线程管理必备方法
     * @param o 被观察者
     * @param e 观察者
     * @param <T> 传递数据类型
     */
    protected <T> void subscribeOn(Observable<T> o, Subscriber<T> e){
        // Subscribes immediately: the work runs on the IO scheduler, results arrive on the main
        // thread, and the Subscription is handed to the Rx base class through addSubscription.
        addSubscription(o.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e));

        // A Controller2 subscriber additionally gets this activity as its parent and is passed to
        // watch.
        if(e instanceof Controller2){
            ((Controller2) e).setControllerParent(this);
            watch((Controller2) e);
        }
    }






    public void startActivityOld(Intent intent){
        super.startActivity(intent);
    }



    /**
     * 打开或关闭软键盘
     *
     * @param open true 打开，false 关闭
     */
    public void showKeyboard(boolean open) {
        // When opening with nothing focused, the code falls back to a forced toggle. When closing
        // with nothing focused, it does nothing, because no window token is available.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (open) {
                if (getCurrentFocus() == null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } else {
                    imm.showSoftInput(getCurrentFocus(), 0);
                }
            } else {
                if (getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Override this to return true to register as a network observer, after which each reconnect
     * reruns initView.
     */
    protected boolean isNetRecoveryData(){
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate, after the content view exists, and is skipped for full-screen
        // activities. Because isWhiteBar defaults to true, it runs unless a subclass overrides one
        // of the two hooks.
        if (!isFullScreen() && isWhiteBar()) {
            StatusBarUtils.setWhiteBar(this);
        }
    }

    /**
     * 状态栏 字体图标 深色模式
     */
    protected boolean isWhiteBar() {
        return true;
    }

    /**
     * 是否全屏显示，默认否
     */
    public boolean isFullScreen() {
        return false;
    }


    protected boolean useEventBus() {
        return false;
    }


    @Override
    public void bind(Object root, View rootView) {
        // Ignores both arguments and binds ButterKnife to this activity's own views, keeping the
        // Unbinder for unBind.
        mUnBinder = ButterKnife.bind(this);
    }

    @Override
    public void unBind(Object root) {
        // Skips a binder that is missing or is ButterKnife's Unbinder.EMPTY placeholder.
        if (mUnBinder != null && mUnBinder != Unbinder.EMPTY) {
            mUnBinder.unbind();
        }
    }

    @Override
    public void onNetConnected(int netType) {
        // On reconnect, view setup runs again with no saved state; onNetDisconnected does nothing.
        operationProxy.initView(null);
    }

    @Override
    public void onNetDisconnected() {

    }

    /**
     * Set in onCreate, so this returns null before onCreate has run.
     */
    public Activity getActivity(){
        return activity;
    }

    @Override
    public void setProxy(IOperation proxy) {
        operationProxy.setProxy(proxy);
    }

    @Override
    public boolean isProxyOperation() {
        return operationProxy.isProxyOperation();
    }


    @Override
    public void show(Dialog dialog) {
        // The agent is created on first use and then reused, so all dialogs shown by this
        // activity, including those routed here by BaseFragment.show, share one ordering agent.
        if(dialogOrderAgent == null){
            dialogOrderAgent = new DialogShowOrderAgent();
        }
        dialogOrderAgent.show(dialog);
    }


    public void loadRootFragment(@NonNull ISupportFragment fragment, boolean addStack, boolean reCheckData){
        // Loads the fragment into android.R.id.content, the window's content frame, rather than
        // into a container from the layout.
        super.loadRootFragment(android.R.id.content, fragment, addStack, reCheckData);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
