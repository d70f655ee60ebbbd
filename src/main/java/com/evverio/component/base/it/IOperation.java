/*
 * Contract for a screen that supplies its layout, builds its view and binds, either by itself or
 * through delegates added with setProxy. Only setLayoutID, initView, setProxy and isProxyOperation
 * have no default body.
 */
package com.evverio.component.base.it;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public interface IOperation {

    /**
     * 装载的视图 资源id
     */
    int setLayoutID();

    /**
     * 初始化视图
     */
    void initView(@Nullable Bundle savedInstanceState);

    /**
     * 设置代理
     */
    void setProxy(IOperation operation);

    /**
     * 初始化数据
     */
    default void initData() {
    }

    /**
     * 取消绑定
     */
    default void unBind(Object target) {
    }

    /**
     * 绑定视图
     */
    default void bind(Object fgA, View mRootView) {
    }

    /**
     * 是否是代理模式
     */
    boolean isProxyOperation();
}
