/*
 * Sends two study requests through the shared main HTTP service and hands each result to the view
 * callback found when the response arrives. On failure, each request passes null to the same
 * success callback, so a view must read null as "no data or error". The custom content request
 * builds a JSON body whose keys depend on whether unit ids were given.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.BpLearningListBean;
import com.app.jianguyu.jiangxidangjian.bean.study.DWBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.StudyInterface;
import com.app.jianguyu.jiangxidangjian.ui.learn.constact.BpCustomLearnStudyContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BpCustomLearnStudyPresenter extends BpCustomLearnStudyContact.Presenter {
    @Override
    public void getParentUnitsParty(String unitId) {
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(StudyInterface.class).parentUnitsPartyById(unitId, ""), new HttpSubscriber2<List<DWBean>>() {
            @Override
            public void onSuccess(List<DWBean> t) {
                handleParentUnits(t);
            }

            @Override
            public void onFail(Throwable e) {
                // A failed request is reported through the success callback with null rather than
                // through a separate error callback.
                findView(BpCustomLearnStudyContact.ParentUnitsView.class).getParentUnitsPartySuc(null);
            }

            private void handleParentUnits(List<DWBean> dwBeans) {
                findView(BpCustomLearnStudyContact.ParentUnitsView.class).getParentUnitsPartySuc(dwBeans);
            }
        });
    }

    @Override
    public void getCustomContentList(String columnId, String keyword, int current, int pageSize, String[] unitList) {
        Map<String, Object> map = new HashMap<>();
        // Without unit ids the body holds only columnId. With them it holds columnType 1 and the
        // id array, and columnId is dropped. For example, unitList {"u1"} yields {columnType: 1,
        // unitIds: ["u1"]}.
        if(unitList==null){
            map.put("columnId", columnId);
        }else {
            map.put("columnType", 1);
            map.put("unitIds", unitList);
        }
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(StudyInterface.class).getCustomContentList(createBody(map), current, pageSize), new HttpSubscriber2<BpLearningListBean>() {
            @Override
            public void onSuccess(BpLearningListBean t) {
                handleCustomContent(t);
            }

            @Override
            public void onFail(Throwable e) {
                findView(BpCustomLearnStudyContact.CustomContentView.class).getCustomContentListSuc(null);
            }

            private void handleCustomContent(BpLearningListBean bpLearningListBeans) {
                // A successful call with a null body sends no callback at all, unlike the failure
                // path, which sends null.
                if(bpLearningListBeans!=null){
                    findView(BpCustomLearnStudyContact.CustomContentView.class).getCustomContentListSuc(bpLearningListBeans.getList());
                }
            }
        });
    }


}
