package com.evverio.component.mvp.callback;

import com.evverio.component.mvp.View2;

/**
 * @param <T> 获取数据结果返回
 */
public interface ResultCallback<T> extends View2{

    /**
     * @param data 获取数据结果返回
     * */
    public void getDataSuc(T data);

    /**
     * Does nothing by default, so a failure is ignored unless the implementer overrides this.
     */
    default public void getDataFail(String code,String msg){
    }
}
