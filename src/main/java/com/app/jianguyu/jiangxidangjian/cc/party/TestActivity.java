/*
 * Shows a screen of test buttons, each opening one routed party screen through ARouter, some with
 * extras or a request code. On start it asks the user component to show its login screen when no
 * session is logged in. It also requests storage permission when read access is missing. One
 * button instead loads the user's area with AreaPresenter and picks the target screen from the
 * first area returned, showing a loading dialog until an answer comes back.
 */
package com.app.jianguyu.jiangxidangjian.cc.party;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.AreaBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.area.AreaContact;
import com.app.jianguyu.jiangxidangjian.common.area.AreaPresenter;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.billy.cc.core.component.CC;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.Map;

public class TestActivity extends BaseActivity {
    @Override
    public int setLayoutID() {
        return R.layout.activity_test;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The login screen is only launched. initView does not wait for it and goes on to the
        // permission check either way.
        if (!UserSession.getInstance().isLoggedIn()) {
            CC.obtainBuilder("ComponentUser")
                    .setActionName("showActivityLogin")
                    .build()
                    .call();
        }


        // Only read access is checked, but read and write are requested together. When read is
        // already granted, no request is made even if write is not.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            RequestHelper.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::onPermissionResult);
        }
    }

    /**
     * Picks one of two toasts based only on the allGranted flag; the per-permission map is not
     * consulted.
     */
    private void onPermissionResult(boolean allGranted, Map map) {
        if (allGranted) {
            ToastUtils.showToast(getActivity(), "请求权限通过");
        } else {
            ToastUtils.showToast(getActivity(), "请求权限被拒绝");
        }
    }

    /**
     * Every id listed here reaches this method, which dispatches by id through one if-else chain.
     * An id listed without a matching branch does nothing when clicked.
     */
    @OnClick({R.id.btn1, R.id.btn_letter_report, R.id.btn2, R.id.btn0, R.id.btn3, R.id.btn4, R.id.trainList, R.id.placeList,R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn18, R.id.btn19, R.id.btn20, R.id.btn21,R.id.btn22, R.id.btn23, R.id.btn24, R.id.btn25, R.id.btn26, R.id.btn_village_statistics, R.id.btn27, R.id.btn28, R.id.btn29, R.id.btn30,R.id.btn_gd_wy, R.id.btn_duty_report, R.id.btn_flow,R.id.btn_flow2, R.id.btn_twin_help, R.id.btn_suggest_box_party_member, R.id.btn_suggest_box_party_work, R.id.btn_warning_status})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn1) {
            // Routes given this activity as the context start from it; routes called with no
            // argument use ARouter's default context.
            ARouter.getInstance().build("/party/DevelopmentWeb")
                    .navigation(TestActivity.this);
        } else if (id == R.id.btn_letter_report) {
            ARouter.getInstance().build("/party/LetterReport")
                    .navigation();
        } else if (id == R.id.btn2) {
            ARouter.getInstance().build("/party/TrainLaunch")
                    .navigation(TestActivity.this);
        } else if (id == R.id.btn0) {
            ARouter.getInstance().build("/party/CreateOrganizeLife")
                    .navigation(TestActivity.this);
        } else if (id == R.id.btn3) {
            ARouter.getInstance().build("/party/OrganizeLifeDetail")
                    .navigation(TestActivity.this);
        } else if (id == R.id.btn4) {
            ARouter.getInstance().build("/party/OrganizationJoin")
                    .withBoolean("isPartyMember", true)
                    .navigation(TestActivity.this);
        } else if (id == R.id.btn5) {
            // Started with request code 1000, asking for single selection with a confirm step.
            ARouter.getInstance().build("/party/OfficerSelection2")
                    .withBoolean("singleSelect", true)
                    .withBoolean("needConfirm", true)
                    .navigation(TestActivity.this, 1000);
        } else if (id == R.id.btn6) {
            ARouter.getInstance().build("/party/OrganizationJoin")
                    .withBoolean("isPartyMember", false)
                    .navigation(TestActivity.this);
        } else if (id == R.id.btn7) {
            ARouter.getInstance().build("/party/villageSentiment")
                    .navigation(TestActivity.this);
        } else if (id == R.id.btn8) {
            // Started with request code 7.
            ARouter.getInstance().build("/party/FileSelection")
                    .navigation(TestActivity.this, 7);
        } else if (id == R.id.btn9) {
            ARouter
                    .getInstance().build("/party/CommitteeManage")
                    .navigation();
        } else if (id == R.id.btn10) {
            ARouter.getInstance().build("/party/NeedDo")
                    .navigation(TestActivity.this);
        } else if (id == R.id.btn11) {
            ARouter.getInstance().build("/party/ElectionDelayedApply")
                    .navigation();
        } else if (id == R.id.btn12) {
            ARouter.getInstance().build("/party/ElectionDelayedApplyDetail")
                    .navigation();
        } else if (id == R.id.btn13) {
            ARouter.getInstance().build("/party/AddCandidate")
                    .navigation();
        } else if (id == R.id.btn18) {
            ARouter.getInstance().build("/party/ThoughtWork")
                    .navigation();
        } else if (id == R.id.btn19) {
            ARouter.getInstance().build("/party/OrganizeLife")
                    .navigation();
        } else if (id == R.id.btn20) {
            ARouter.getInstance().build("/party/focusWork")
                    .navigation();
        } else if (id == R.id.btn21) {
            ARouter.getInstance().build("/party/TagSelect")
                    .navigation();
        } else if (id == R.id.btn22) {
            ARouter.getInstance().build("/party/FourPlusTwoList")
                    .navigation();
        } else if (id == R.id.trainList) {
            ARouter.getInstance().build("/party/TrainList")
                    .navigation();
        } else if (id == R.id.placeList) {
            ARouter.getInstance().build("/party/PlaceList")
                    .navigation();
        } else if (id == R.id.btn_suggest_box_party_member) {
            ARouter.getInstance().build("/party/SuggestionBoxPartyMember")
                    .navigation();
        } else if (id == R.id.btn_suggest_box_party_work) {
            ARouter.getInstance().build("/party/SuggestionBox")
                    .navigation();
        } else if (id == R.id.btn_warning_status) {
            ARouter.getInstance().build("/party/WarningStatus")
                    .navigation();
        } else if (id == R.id.btn23) {
            ARouter.getInstance().build("/party/ThreeAffairPublicListWeb")
                    .withBoolean("isPartyWork", true)
                    .navigation();
        } else if (id == R.id.btn24) {
            ARouter.getInstance().build("/party/FourPlusTwoLoader")
                    .navigation();
        } else if (id == R.id.btn25) {
            ARouter.getInstance().build("/party/PovertyReliefList")
                    .navigation();
        } else if (id == R.id.btn26) {
            // Shown before the request and dismissed with dismissDelayed both in the failure
            // callback and in openAreaTarget, so any answer routed to either one closes it.
            TextDialogLoading loadingDialog = new TextDialogLoading(this);
            loadingDialog.show();
            AreaPresenter presenter = new AreaPresenter();
            // The activity is set as the presenter's provider before view() is called with it.
            presenter.setProvider(this);
            // view() receives the loader that issues the area request and the callback object that
            // handles its answer.
            presenter.view(() -> loadAreaInfo(presenter), new AreaContact.AreaListView() {
                @Override
                public void getDataSuc(ArrayList<AreaBean> areas) {
                    // Success data is cast to ArrayList without a check (by the generic callback's
                    // bridge). A value of any other type throws ClassCastException here.
                    openAreaTarget(areas);
                }

                @Override
                public void getDataFail(String tag, String message) {
                    loadingDialog.dismissDelayed();
                    ToastUtils.showToast(TestActivity.this.getActivity(), message);
                }

                // Only the first area is used. Level 5 opens the village sentiment screen with
                // that area's id and name; any other level opens the village list with the whole
                // AreaBean as a Parcelable. For example, a first area of level 5 with id A goes to
                // villageSentiment with areaId A, while one of level 4 goes to villageList. An
                // empty list shows a toast instead.
                void openAreaTarget(ArrayList<AreaBean> areas) {
                    loadingDialog.dismissDelayed();
                    if (!ContextUtils.isEmpty(areas)) {
                        AreaBean area = areas.get(0);
                        if (area.level == 5) {
                            ARouter.getInstance().build("/party/villageSentiment")
                                    .withString("areaId", area.id)
                                    .withString("areaName", area.name)
                                    .navigation(TestActivity.this.getActivity());
                        } else {
                            // 跳转列表
                            ARouter.getInstance().build("/party/villageList")
                                    .withParcelable("area", area)
                                    .navigation(TestActivity.this.getActivity());
                        }
                    } else {
                        ToastUtils.showToast(TestActivity.this.getActivity(), "暂未绑定地区信息");
                    }
                }
            });

        } else if (id == R.id.btn_village_statistics) {
            ARouter.getInstance().build("/party/ActivityRemind")
                    .navigation();
        } else if (id == R.id.btn27) {
            // The four OrganizeLifeGD buttons open the same route and differ only in the
            // activityType extra.
            ARouter.getInstance().build("/party/OrganizeLifeGD")
                    .withInt("activityType", 151114)
                    .navigation();
        } else if (id == R.id.btn28) {
            ARouter.getInstance().build("/party/OrganizeLifeGD")
                    .withInt("activityType", 1)
                    .navigation();
        } else if (id == R.id.btn29) {
            ARouter.getInstance().build("/party/OrganizeLifeGD")
                    .withInt("activityType", 2)
                    .navigation();
        } else if (id == R.id.btn30) {
            ARouter.getInstance().build("/party/OrganizeLifeGD")
                    .withInt("activityType", 3)
                    .navigation();
        } else if (id == R.id.btn_gd_wy) {
            // Opens the same route as btn9, with type "GD" added.
            ARouter.getInstance().build("/party/CommitteeManage")
                    .withString("type", "GD")
                    .navigation();
        } else if (id == R.id.btn_duty_report) {
            ARouter.getInstance()
                    .build("/party/DutyReportActivity")
                    .navigation();
        } else if (id == R.id.btn_flow) {
            ARouter.getInstance()
                    .build("/party/TwoReportOneCommit")
                    .navigation();
        } else if (id == R.id.btn_flow2) {
            // The page address is the HTTP base URL with the relative path appended as is;
            // fullscreen 2 is passed to the web screen along with it.
            String service = HttpRetrofit.getInstance().getBaseUrl();
            String url = service + "app/relation_transfer/zxcy_index";
            ARouter.getInstance()
                    .build("/party/DevelopmentWeb")
                    .withString("url", url)
                    .withInt("fullscreen", 2)
                    .navigation();
        } else if (id == R.id.btn_twin_help) {
            ARouter.getInstance()
                    .build("/party/TwinHelp")
                    .navigation();
        }
    }

    /**
     * Builds the request from the current session's unit id, read when the loader runs, and hands
     * its parameter map to the presenter's area lookup.
     */
    private static void loadAreaInfo(AreaPresenter presenter) {
        RequestParams params = RequestParams.create()
                .put("unitId", UserSession.ensureInstance().getUnitId());
        presenter.getAreaInfo(params.getParams());
    }
}
