/*
 * Extends CommitteePresenter with two requests on GDCommitteeInterface. getFlowList turns a list
 * of steps, each possibly holding sub nodes, into one flat list for a StepView, marking level,
 * position, expansion and editability, and then reports a code based on the step count.
 * getTowStepApplication loads one TwoStepApplication detail. Failures are tagged with the method
 * name, so the receiving view can tell which request failed.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.TwoStepApplication;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.GDCommitteeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GDCommitteePresenter extends CommitteePresenter {

    public void getFlowList(HashMap<String,Object> params) {
        subscribeOn(HttpRetrofit.getService(GDCommitteeInterface.class).flowList(params),new HttpSubscriber2<List<RSMap>>(){


            @Override
            public void onSuccess(List<RSMap> step) {

                // In the output, each step is followed directly by its sub nodes. For example,
                // steps with 2, 0 and 1 subs give [S1, a, b, S2, S3, c].
                List<RSMap> list = new ArrayList<>();
                RSMap lastStep = null;
                int position = 0;
                for (RSMap aStep : step) {
                    list.add(aStep);
                    aStep.setLevel(1);
                    // position counts steps only and starts at 1; sub nodes get none.
                    aStep.put("position",++position);
                    aStep.setExpanded(true);
                    List<RSMap> subs = aStep.with().getList("transSubNodeVos");
                    // a step stays editable only while the previous step's nodeState is 151003
                    boolean editable = lastStep == null || lastStep.with().getInt("nodeState") == 151003;
                    // Once a step is forced to 151010 it becomes lastStep. Because 151010 is not
                    // 151003, every later step is forced too, so editability stops at the first
                    // break and never resumes.
                    if (!editable){
                        aStep.put("nodeState",151010);
                    }
                    // A step whose transSubNodeVos is missing gets no children and adds nothing
                    // after itself. Each sub node takes its parent's editable value as editMode.
                    if (subs != null) {
                        for (RSMap sub : subs) {
                            sub.put("editMode" , editable);
                        }
                        aStep.setChildren(subs);
                        list.addAll(subs);
                    }
                    // The next iteration reads this step's nodeState after it may already have
                    // been rewritten above.
                    lastStep = aStep;
                }
                findView(CommitteeContact.StepView.class).getDataSuc(list);
                // More than 3 steps gives 156941, otherwise 156942. So 4 steps give 156941, while
                // 3 steps or an empty list give 156942.
                findView(CommitteeContact.StepView.class).onStepChanged(step.size() > 3 ? 156941 : 156942);
            }
            @Override
            public void onFail(String msg) {
                findView(CommitteeContact.StepView.class).getDataFail("getFlowList" , msg);
            }
        });

    }

    public void getTowStepApplication(String id) {
        subscribeOn(HttpRetrofit.getService(GDCommitteeInterface.class).twoStepApplicationDetail(id),new HttpSubscriber2<TwoStepApplication>(){

            @Override
            public void onSuccess(TwoStepApplication twoStepApplication) {
                findView(CommitteeContact.TwoStepApplicationView.class).getDataSuc(twoStepApplication);
            }
            @Override
            public void onFail(String msg) {
                findView(CommitteeContact.TwoStepApplicationView.class).getDataFail("getTowStepApplication" , msg);
            }
        });

    }


}
