package com.evverio.component.mvp;

/**
 * 分页视图: setData with a page of items, onFail with the failure text.
 */
public interface PageView<T> extends RefreshView<T> {
}
