/*
 * Fetches the study columns for a unit and a column type through the community API and passes the
 * list to the attached view's showColumns. On failure nothing happens, so the view is not called
 * and keeps its initial state.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn.presenter;

import com.app.jianguyu.jiangxidangjian.bean.study.StudyBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.contract.StudyEducationContract;
import com.evverio.component.mvp.BasePresenter;

import java.util.List;

public class GetStudyEducationColumnPresenter extends BasePresenter<StudyEducationContract.StudyListView> {

    public GetStudyEducationColumnPresenter() {
    }

    /**
     * The request runs through subscribeOn from BasePresenter, with an HttpSubscriber built on the
     * presenter's context.
     */
    public void getStudyEducationColumn(String unitId,int type) {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().listColumn(unitId, type), new HttpSubscriber<List<StudyBean>>(getContext()) {

            @Override
            public void onSuccess(List<StudyBean> studyBeans) {
                showColumns(studyBeans);
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    private void showColumns(List<StudyBean> studyBeans) {
        view.showColumns(studyBeans);
    }
}
