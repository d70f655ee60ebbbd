/*
 * Wraps one IOperation, and once delegates are added through setProxy, forwards calls to them
 * instead of the wrapped source. initView, initData, bind and unBind run on every non-null
 * delegate in insertion order and skip the source entirely. With no delegates, they go to the
 * source alone. setLayoutID instead picks the first delegate with a nonzero ID and falls back to
 * the source.
 */
package com.evverio.component.base.it;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.evverio.component.utils.ContextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 接口操作代理辅助类
 */
public class OperationProxy implements IOperation {

    private IOperation source;
    /**
     * The list is copy-on-write, so a delegate added by setProxy during a forwarded call does not
     * break the loop. The new delegate is not visited in that pass.
     */
    private CopyOnWriteArrayList<IOperation> realList;
    private boolean isProxyOperation;

    public OperationProxy(IOperation source) {
        this.source = source;
    }

    @Override
    public int setLayoutID() {
        // For example, delegates returning 0 then R give R, while all zeros give the source's ID.
        // The winning delegate's setLayoutID is invoked twice.
        if (!ContextUtils.isEmpty(realList)) {
            for (IOperation operation : realList) {
                if (operation != null && operation.setLayoutID() != 0) {
                    return operation.setLayoutID();
                }
            }
        }
        return source.setLayoutID();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (!ContextUtils.isEmpty(realList)) {
            for (IOperation operation : realList) {
                if (operation != null) {
                    operation.initView(savedInstanceState);
                }
            }
            return;
        }
        source.initView(savedInstanceState);
    }

    @Override
    public void setProxy(IOperation operation) {
        if (realList == null) {
            realList = new CopyOnWriteArrayList<>();
        }
        // The flag is set on the first delegate, and no method here clears it.
        isProxyOperation = true;
        realList.add(operation);
    }

    @Override
    public void initData() {
        if (!ContextUtils.isEmpty(realList)) {
            for (IOperation operation : realList) {
                if (operation != null) {
                    operation.initData();
                }
            }
            return;
        }
        source.initData();
    }

    @Override
    public void unBind(Object fgA) {
        if (!ContextUtils.isEmpty(realList)) {
            for (IOperation operation : realList) {
                if (operation != null) {
                    operation.unBind(fgA);
                }
            }
            return;
        }
        source.unBind(fgA);
    }

    @Override
    public void bind(Object fgA, View mRootView) {
        if (!ContextUtils.isEmpty(realList)) {
            for (IOperation operation : realList) {
                if (operation != null) {
                    operation.bind(fgA, mRootView);
                }
            }
            return;
        }
        source.bind(fgA, mRootView);
    }

    @Override
    public boolean isProxyOperation() {
        return isProxyOperation;
    }
}
