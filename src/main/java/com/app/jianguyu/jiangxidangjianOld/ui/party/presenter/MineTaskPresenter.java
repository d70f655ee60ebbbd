/*
 * Fetches the task list for a given year, month and type, and hands it to getMineTaskSuc, or hands
 * the failure's message to getMineTaskFail.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.party.MineTaskBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.MineTaskContract;
import com.evverio.component.mvp.BasePresenter;

import java.util.List;

public class MineTaskPresenter extends BasePresenter<MineTaskContract.MineTaskView> {

    public void getMonthTaskList(int year, int month, int type) {
        // type 2 is requested as type 3
        int taskType = 3;
        // Any other type passes through unchanged, e.g. type 1 is sent as 1 and type 3 stays 3, so
        // types 2 and 3 send the same request.
        if (type == 2) {
            taskType = 3;
        } else {
            taskType = type;
        }


        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getMonthlyTaskList(year, month, taskType), new HttpSubscriber<List<MineTaskBean>>(context, "result") {
            @Override
            public void onSuccess(List<MineTaskBean> mineTaskBeen) {
                handleSuccess(mineTaskBeen);
            }

            public void handleSuccess(List<MineTaskBean> mineTaskBean) {
                view.getMineTaskSuc(mineTaskBean);
            }

            @Override
            public void onFail(Throwable t) {
                view.getMineTaskFail(t.getMessage());
            }
        });
    }
}
