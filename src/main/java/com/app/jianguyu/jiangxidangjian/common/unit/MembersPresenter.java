/*
 * Fetches organisation members through the main-service STSInterface getMembers call, building the
 * request body with createBody from either a MemberRequestBean or key/value Entry pairs. The first
 * two forms deliver the list to the view found with findView and give no callback on failure. The
 * form taking an explicit view reports to that view and passes null when the request fails.
 */
package com.app.jianguyu.jiangxidangjian.common.unit;

import com.app.jianguyu.jiangxidangjian.bean.Entry;
import com.app.jianguyu.jiangxidangjian.bean.MemberRequestBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织班子成员
 */
public class MembersPresenter extends MembersContact.Presenter {

    /**
     * 查询班子成员
     *
     * @param bean
     */
    @Override
    public void getMembers(MemberRequestBean bean) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .getMembers(createBody(bean)), new HttpSubscriber2<List<MemberBean>>() {

            @Override
            public void onSuccess(List<MemberBean> o) {
                handleMembers((List<MemberBean>) o);
            }

            public void handleMembers(List<MemberBean> result) {
                // A MembersView must be attached when the response arrives, because the findView
                // result is called directly.
                findView(MembersContact.MembersView.class).getMembersSuc(result);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    /**
     * 按条件查询班子成员
     *
     * @param entries
     */
    public void getMembers(Entry... entries) {
        // Each Entry becomes one key in the body map, and when two entries share a key the later
        // val wins. Example: (unitId, "a") then (unitId, "b") sends unitId "b". Empty varargs send
        // an empty map.
        Map<String, Object> parmas = new HashMap<>();
        for (Entry p : entries) {
            parmas.put(p.key, p.val);
        }
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .getMembers(createBody(parmas)), new HttpSubscriber2<List<MemberBean>>() {

            @Override
            public void onSuccess(List<MemberBean> o) {
                handleMembers((List<MemberBean>) o);
            }

            public void handleMembers(List<MemberBean> result) {
                findView(MembersContact.MembersView.class).getMembersSuc(result);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    /**
     * 查询班子成员
     *
     * @param bean
     * @param view
     */
    public void getMembers(MemberRequestBean bean, MembersContact.MembersView view) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .getMembers(createBody(bean)), new HttpSubscriber2<List<MemberBean>>() {

            @Override
            public void onSuccess(List<MemberBean> o) {
                handleMembers((List<MemberBean>) o);
            }

            public void handleMembers(List<MemberBean> result) {
                view.getMembersSuc(result);
            }

            @Override
            public void onFail(Throwable e) {
                // Null here, as opposed to a possibly empty list on success, is how the caller
                // learns the request failed.
                view.getMembersSuc(null);
            }
        });
    }

}
