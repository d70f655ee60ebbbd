/*
 * Declares the view callbacks for posting a notice: a bare success signal, or the failure cause.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice.contract;

import com.evverio.component.mvp.View2;

/**
 * 通知公告
 */
public interface NoticeContract {
    interface NoticeView extends View2 {
        void onNoticeSuscess();
        void onNoticeFail(Throwable e);
    }
}
