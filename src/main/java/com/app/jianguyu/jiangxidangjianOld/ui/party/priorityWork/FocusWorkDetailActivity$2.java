package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;

/**
 * Handles the reminder response. Success shows a fixed toast, and failure shows the message passed
 * to onFail.
 */
class FocusWorkDetailActivity$2 extends HttpSubscriber2 {
    final FocusWorkDetailActivity activity;

    FocusWorkDetailActivity$2(FocusWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        showUrgeSuccess((String) obj);
    }

    public void showUrgeSuccess(String data) {
        ToastUtils.toast(activity.getActivity(), "催办成功");
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.toast(activity.getActivity(), msg);
    }
}
