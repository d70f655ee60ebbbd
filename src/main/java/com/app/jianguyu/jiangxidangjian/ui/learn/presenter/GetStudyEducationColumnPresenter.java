/*
 * Loads the study columns for one unit from two different endpoints, and both deliver into the
 * same view callback. Each request wraps the unit id in a one-element unitIds array and asks for
 * page 1 with up to 999 rows. Failures, null responses and empty record lists all become a single
 * null result.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn.presenter;

import com.app.jianguyu.jiangxidangjian.bean.study.StudyColumnBean;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.learn.constact.StudyEducationContact;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;

import java.util.HashMap;
import java.util.Map;

public class GetStudyEducationColumnPresenter extends BasePresenter<StudyEducationContact.StudyEducationView> {

    public void getStudyEducationColumn(String unitId) {
        Map<String, Object> map = new HashMap<>();
        // The body expects an array of unit ids, so the single id is wrapped in a one-element
        // array.
        map.put("unitIds", new String[]{unitId});

        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(CommunityInterface.class).listColumn(createBody(map), 1, 999), new HttpSubscriber2<StudyColumnBean>() {
            @Override
            public void onSuccess(StudyColumnBean t) {
                handleColumnResult(t);
            }

            @Override
            public void onFail(Throwable e) {
                // A failure takes the same path as an empty response, so the view receives null.
                handleColumnResult(null);
            }

            private void handleColumnResult(StudyColumnBean studyColumnBean) {
                // Records that are null or empty both give null. For example, a response with 0
                // records reaches the view as null, not as an empty list.
                if (studyColumnBean != null&&!ContextUtils.isEmpty(studyColumnBean.records)) {
                    view.getStudyEducationColumnSuc(studyColumnBean.records);
                } else {
                    view.getStudyEducationColumnSuc(null);
                }

            }
        });
    }


    /**
     * Same flow as getStudyEducationColumn against another endpoint. Because the callback is the
     * same, the view cannot tell which of the two requests produced a result.
     */
    public void getStudySystemColumnList(String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("unitIds", new String[]{unitId});

        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(CommunityInterface.class).getStudySystemColumnList(createBody(map), 1, 999), new HttpSubscriber2<StudyColumnBean>() {
            @Override
            public void onSuccess(StudyColumnBean t) {
                handleColumnResult(t);
            }

            @Override
            public void onFail(Throwable e) {
                handleColumnResult(null);
            }

            private void handleColumnResult(StudyColumnBean studyColumnBean) {
                if (studyColumnBean != null&&!ContextUtils.isEmpty(studyColumnBean.records)) {
                    view.getStudyEducationColumnSuc(studyColumnBean.records);
                } else {
                    view.getStudyEducationColumnSuc(null);
                }

            }
        });
    }
}
