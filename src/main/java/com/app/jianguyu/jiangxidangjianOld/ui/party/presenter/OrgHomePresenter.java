/*
 * Builds the organisation home list from one service call. The result's three groups
 * (organisational life, daily work and study) each become a header item followed by that group's
 * entries, always in that order. A null or empty group is left out together with its header.
 * Before the daily-work group is added, the entry with function code LA_BMLD takes its count from
 * the phone-record plugin when that plugin is installed. The finished list goes to
 * notifyDataChanged, and failures produce no callback.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.app.jianguyu.jiangxidangjian.bean.branch.BranchResultBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.OrganWorkResult;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.MultiItemListContract;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.PluginManager;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.dahua.PhoneRecordPlugin;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织活动首页presenter
 */
public class OrgHomePresenter extends BasePresenter<MultiItemListContract.MultiItemListView> {

    public void loadOrgHomeData(){
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().orgHomeFuns(),
                new HttpSubscriber<OrganWorkResult>(context) {
                    @Override
                    public void onSuccess(OrganWorkResult organWorkResult) {
                        handleSuccess(organWorkResult);
                    }

                    public void handleSuccess(OrganWorkResult organWorkResult) {
                        // Header rows are MultiItemResult objects with item type 1 and the section
                        // title, so headers and entries share one list; e.g. two orgin entries and
                        // one study entry give [header, orgin, orgin, header, study].
                        List<MultiItemEntity> list = new ArrayList<>();

                        List<BranchResultBean.OrginBean> orgin = organWorkResult.getOrgin();
                        if (orgin != null && orgin.size() > 0) {
                            list.add(new MultiItemResult(1, "组织生活"));
                            list.addAll(orgin);
                        }

                        List<BranchResultBean.OtherBean> daywork = organWorkResult.getDaywork();
                        if (daywork != null && daywork.size() > 0) {
                            for (BranchResultBean.OtherBean bean : daywork) {
                                // A count is changed only when the code matches and the plugin is
                                // present, and then it is overwritten with the plugin's unread
                                // record count; every other entry keeps the count from the server.
                                if ("LA_BMLD".equals(bean.getFunCode())
                                        && PluginManager.getInstance().hasPlugin("com.guotailimin.plugin.dahua")) {
                                    bean.setCount(((PhoneRecordPlugin) PluginManager.getInstance().getPlugin("com.guotailimin.plugin.dahua")).getUnreadRecordCount());
                                }
                            }
                            list.add(new MultiItemResult(1, "日常工作"));
                            list.addAll(daywork);
                        }

                        List<BranchResultBean.StudyBean> study = organWorkResult.getStudy();
                        if (study != null && study.size() > 0) {
                            list.add(new MultiItemResult(1, "学习教育"));
                            list.addAll(study);
                        }

                        view.notifyDataChanged(list);
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }
}
