/*
 * Gives the app's two route interceptors under the priority keys 8 and 9.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.app.jianguyu.jiangxidangjian.common.interceptor.RouterInterceptor;

import java.util.Map;

/**
 * The interceptors of the app module, by priority (as arouter-compiler writes them).
 */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        // Spelled with its full package because the import already names the other
        // RouterInterceptor. Each priority key holds one class, so the two need distinct numbers.
        interceptors.put(8, com.app.jianguyu.jiangxidangjianOld.common.interceptor.RouterInterceptor.class);
        interceptors.put(9, RouterInterceptor.class);
    }
}
