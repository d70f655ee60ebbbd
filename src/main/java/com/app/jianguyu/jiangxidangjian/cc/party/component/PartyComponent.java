/*
 * Handles calls from the CC component bus addressed to "ComponentParty", choosing a party screen
 * to open by action name. Actions that only open a screen send success at once and return false.
 * Actions that route through ARouter and pass the callId along return true, leaving the call open
 * until a result is sent with that id. VillageListAction first loads the area bound to the user's
 * unit, then opens either the village sentiment page or the village list. An unknown action gets
 * the unsupported-action error.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.component;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.AreaBean;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.CreateOrganizeLifeActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.area.AreaContact;
import com.app.jianguyu.jiangxidangjian.common.area.AreaPresenter;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;

public class PartyComponent implements IComponent {
    @Override
    public boolean onCall(final CC cc) {
        switch (cc.getActionName()) {
            case "showActivityEventMeeting": {
                CCUtil.navigateTo(cc, EventMeetingActivity.class);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case "showActivityCreateOrganizeLife": {
                CCUtil.navigateTo(cc, CreateOrganizeLifeActivity.class);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case "applyJoinOrgan": {
                // Parameters are cast to String, so a missing parameter is passed as null and a
                // value of another type throws ClassCastException.
                ARouter.getInstance().build("/party/OrganizationJoin")
                        .withBoolean("isPartyMember", true)
                        .withString("callId", cc.getCallId())
                        .withString("unitId", (String) cc.getParamItem("unitId"))
                        .withString("unitName", (String) cc.getParamItem("unitName"))
                        .navigation();
                // Returning true tells CC that the result will be sent later; the callId is
                // forwarded so the routed screen can send it.
                return true;
            }
            case "switchUnitAction": {
                ARouter.getInstance().build("/party/switchUnit")
                        .withString("callId", cc.getCallId())
                        .navigation();
                return true;
            }
            case "selectEnumAction":
                ARouter.getInstance().build("/party/SelectEnum")
                        .withString("callId", cc.getCallId())
                        .withString("id", (String) cc.getParamItem("id"))
                        .withString("name", (String) cc.getParamItem("name"))
                        .navigation();
                return true;
            case "UnitDetailAction":
                ARouter.getInstance().build("/party/unitStatus")
                        .withString("callId", cc.getCallId())
                        .withString("unitId", (String) cc.getParamItem("unitId"))
                        .withBoolean("applyJoin", (Boolean) cc.getParamItem("applyJoin"))
                        .navigation();
                return true;
            case "CommitteeManageAction":
                // No callId is forwarded here, so success is sent right away instead of leaving
                // the call open.
                ARouter.getInstance().build("/party/CommitteeManage")
                        .withString("type", (String) cc.getParamItem("type"))
                        .navigation();
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            case "VillageListAction": {
                // The calling context must be a BaseActivity, or this cast throws
                // ClassCastException.
                final BaseActivity activity = (BaseActivity) cc.getContext();
                TextDialogLoading dialog = new TextDialogLoading(activity);
                dialog.showLoading();
                AreaPresenter presenter = new AreaPresenter();
                presenter.setProvider(activity);
                AreaContact.AreaListView areaListView = new AreaContact.AreaListView() {
                    @Override
                    public void getDataSuc(ArrayList<AreaBean> areas) {
                        // Both callbacks dismiss the loading dialog before acting on the result.
                        dialog.dismissDelayed();
                        if(!ContextUtils.isEmpty(areas)) {
                            // Only the first area is used: level 5 opens the sentiment page with
                            // its id and name, and any other level opens the list page with the
                            // whole area as a Parcelable.
                            AreaBean area = areas.get(0);
                            if(area.level == 5) {
                                ARouter.getInstance().build("/party/villageSentiment")
                                        .withString("areaId", area.id)
                                        .withString("areaName", area.name)
                                        .navigation(activity);
                            }
                            else {
                                ARouter.getInstance().build("/party/villageList")
                                        .withParcelable("area", area)
                                        .navigation(activity);
                            }
                        }
                        else {
                            // A null or empty area list shows a toast instead of navigating.
                            ToastUtils.showToast(activity, "暂未绑定地区信息");
                        }
                    }

                    @Override
                    public void getDataFail(String s, String des) {
                        dialog.dismissDelayed();
                        ToastUtils.showToast(activity, des);
                    }
                };
                // The presenter receives a loader that requests area info for the session's unit,
                // along with the view whose callbacks handle success and failure.
                presenter.view(() -> loadAreaInfo(presenter), areaListView);
                // Success is sent before the area request finishes, so the caller does not wait on
                // loading or navigation.
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            default:
                CC.sendCCResult(cc.getCallId(), CCResult.errorUnsupportedActionName());
        }

        // Reached by every action that has already sent its result, including the
        // unsupported-action error, so CC does not wait for another.
        return false;
    }

    private static void loadAreaInfo(AreaPresenter presenter) {
        presenter.getAreaInfo(RequestParams.create()
                .put("unitId", UserSession.ensureInstance().getUnitId())
                .getParams());
    }

    @Override
    public String getName() {
        // The component name CC callers must use to reach this class.
        return "ComponentParty";
    }
}
