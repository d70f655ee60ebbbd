package com.evverio.component.mvp;

/**
 * 基础视图
 */
public interface BaseView extends View2 {
}
