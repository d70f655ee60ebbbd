/*
 * Base fragment that follows BaseActivity: onCreate registers the EventBus and network hooks,
 * creates the presenter and injects fields, and onDestroy undoes these steps. The view is inflated
 * once in onCreateView and kept in rootView. Binding, initView and initData run at most once,
 * either straight away or, for lazy fragments, when onSupportVisible first reports the fragment as
 * visible. Dialogs go to the host activity's ordering agent when the host has one, and Rx work
 * runs on IO and delivers on the main thread.
 */
package com.evverio.component.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evverio.component.base.it.IOperation;
import com.evverio.component.base.it.OperationProxy;
import com.evverio.component.base.order.DialogShowOrderAgent;
import com.evverio.component.base.order.IDialogShowOrder;
import com.evverio.component.mvp.PresenterInjector;
import com.evverio.component.mvp.Unsubscribable;
import com.evverio.component.mvp.View2;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.mvp.controller.LifecycleController;
import com.evverio.component.mvp.controller.ViewController;
import com.evverio.component.rx.RxSupportFragment;
import com.evverio.component.status.NetStateObserver;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public abstract class BaseFragment<P extends Unsubscribable> extends RxSupportFragment implements IOperation, IDialogShowOrder, NetStateObserver, ViewController, LifecycleController {
    private Unbinder mUnBinder;
    private OperationProxy operationProxy;
    private DialogShowOrderAgent dialogOrderAgent;
    protected P mPresenter;

    protected View rootView;


    /**
     * Guards loadViewData so that binding and data loading happen only once per fragment instance,
     * even if onCreateView or onSupportVisible run again.
     */
    protected boolean isLoadData;

    public static final String ARG_MSG = "ARG_MSG";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the cached rootView without running
        // setup again.
        if(rootView==null){
            rootView = inflater.inflate(setLayoutID(), container, false);
            // Non-lazy fragments load at once. Lazy fragments load now only if they are already
            // visible; otherwise onSupportVisible loads them later.
            if(!isLazyLoad() || isSupportVisible()){
                loadViewData(savedInstanceState);
            }
        }
        return rootView;
    }

    public void loadViewData(@Nullable Bundle savedInstanceState){
        if(!isLoadData){
            isLoadData = true;
            // Binding runs against rootView, so it must follow inflation; initView and then
            // initData follow in that order.
            operationProxy.bind(this, rootView);
            operationProxy.initView(savedInstanceState);
            operationProxy.initData();
        }
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        PresenterInjector presenterInjector = new PresenterInjector();
        operationProxy = new OperationProxy(this);
        super.onCreate(savedInstanceState);


        if(useEventBus()){
            EventBus.getDefault().register(this);
        }
        if(isNetRecoveryData()){
            Component.getInstance().registerNetObserver(this);
        }

        // Because a fragment's onCreate runs before its onCreateView, the presenter and the
        // injected fields exist before initView runs.
        mPresenter = presenterInjector.createPresenter(this, this);

        if(this instanceof View2) {
            presenterInjector.injectFields(this, this, (View2) this);
        }else{
            presenterInjector.injectFields(this, this, null);
        }

    }


    @CallSuper
    @Override
    public void onDestroy() {
        // Unregisters under the same hooks as onCreate, so their return values must not change
        // during the fragment's life; the views are then unbound through the proxy.
        super.onDestroy();
        if(isNetRecoveryData()){
            Component.getInstance().unRegisterNetObserver(this);
        }
        if(useEventBus()){
            EventBus.getDefault().unregister(this);
        }
        operationProxy.unBind(this);
    }


    /**
     * rx线程管理必备方法
     * @param o 被观察者
     * @param e 观察者
     * @param <T> 传递数据类型
     */
    protected <T> void subscribeOn(Observable<T> o, Subscriber<T> e){
        // The work runs on IO and delivers on the main thread. A Controller2 subscriber gets this
        // fragment as its parent and is watched.
        addSubscription(o.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e));

        if(e instanceof Controller2){
            ((Controller2) e).setControllerParent(this);
            watch((Controller2) e);
        }
    }








    /**
     * 打开或关闭软键盘
     *
     * @param open true 打开，false 关闭
     */
    public void showKeyboard(boolean open) {
        // Uses getContext and getActivity, so it must be called only while the fragment is
        // attached.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (open) {
                if (getActivity().getCurrentFocus() == null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } else {
                    imm.showSoftInput(getActivity().getCurrentFocus(), 0);
                }
            } else {
                if (getActivity().getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    protected boolean useEventBus() {
        return false;
    }

    protected boolean isNetRecoveryData(){
        return false;
    }


    /**
     * Return true to defer loadViewData until the fragment first becomes visible.
     */
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onNetConnected(int netType) {
        // Reruns view setup with no saved state when the network returns; this happens only when
        // isNetRecoveryData returns true.
        operationProxy.initView(null);
    }

    @Override
    public void onNetDisconnected() {

    }

    @Override
    public void bind(Object root, View rootView) {
        // Binds ButterKnife against the root view passed in from loadViewData.
        mUnBinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void unBind(Object root) {
        if (mUnBinder != null && mUnBinder != Unbinder.EMPTY) {
            // Any exception from unbinding, for example from unbinding twice, is printed and
            // swallowed so that onDestroy can finish.
            try {
                mUnBinder.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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
    public void onSupportVisible() {
        super.onSupportVisible();
        // A lazy load happens here only once onCreateView has produced rootView. If the fragment
        // becomes visible first, onCreateView handles the load through isSupportVisible.
        if(isLazyLoad() && rootView != null){
            loadViewData(null);
        }
    }


    @Override
    public void show(Dialog dialog) {
        // Uses the host activity's ordering agent when it has one, so fragment and activity
        // dialogs share one ordering; otherwise a local agent is created lazily.
        if(getActivity() != null && getActivity() instanceof  IDialogShowOrder){
            ((IDialogShowOrder)getActivity()).show(dialog);
        }else{
            if(dialogOrderAgent == null){
                dialogOrderAgent = new DialogShowOrderAgent();
            }
            dialogOrderAgent.show(dialog);
        }
    }
}
