package com.evverio.component.mvp.callback;

import com.evverio.component.mvp.RefreshView;
import com.evverio.component.mvp.View2;

/**
 * @Description RS框架下加载页应该实现的基础接口
 */
public interface LoadCallback<T> extends RefreshView<T>,View2{
}
