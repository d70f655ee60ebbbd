/*
 * Presenter for paged lists that finds its RefreshView lazily from the parent controller. That is
 * either the controller itself, when its class carries Refresh, or the value of its first declared
 * field carrying Refresh. The three-argument setProvider passes a null view, so the base view
 * field stays empty.
 */
package com.evverio.component.mvp;

import android.app.Activity;

import com.evverio.component.annotation.Refresh;
import com.evverio.component.mvp.controller.Controller2;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;

public class RefreshPresenter<V extends View2, T> extends BasePresenter<V> {
    private RefreshView<T> refresh;
    private boolean isInitRefresh;

    @Override
    public void setProvider(V view, Controller2 controller, Activity context) {
        super.setProvider(null,controller, context);
    }
    protected RefreshView<T> getIRefresh() {
        // The lookup runs once a provider is set, and its result, even null, is cached, so a
        // Refresh field assigned later is never seen.
        if (!isInitRefresh && provider != null) {
            Refresh ano = provider.getClass().getAnnotation(Refresh.class);
            if (ano != null) {
                refresh = (RefreshView<T>) provider;
            } else {
                Field[] fields = provider.getClass().getDeclaredFields();
                try {
                    for (Field field : fields) {
                        field.setAccessible(true);
                        ano = field.getAnnotation(Refresh.class);
                        if (ano != null) {
                            Object refresh1 = field.get(provider);
                            if (refresh1 != null) {
                                refresh = (RefreshView<T>) refresh1;
                            }
                            // The search stops at the first annotated field, even when that
                            // field's value is null.
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.d("必须实现该子类的IRefresh接口");
                }
            }
            isInitRefresh = true;
        }
        return refresh;
    }
}
