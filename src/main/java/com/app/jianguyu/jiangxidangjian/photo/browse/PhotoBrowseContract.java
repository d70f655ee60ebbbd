package com.app.jianguyu.jiangxidangjian.photo.browse;

import com.evverio.component.mvp.View2;

/**
 * 大图查看器 回调接口
 */
public interface PhotoBrowseContract {

    /**
     * 保存监听
     */
    interface SaveView extends View2 {
        /**
         * 保存成功
         */
        void saveSuc(String filePath, boolean isNetwork, boolean isWeChat);

        /**
         * 保存失败
         */
        void saveFail(boolean isWeChat, boolean isNetwork);
    }
}
