/*
 * Shows member counts per category for one unit and a tab page per member type. initView sets the
 * title, prepares the unit picker dialog, loads the user's units into unitNames and userUnitList,
 * and requests counts with an empty permission id. Each count response fills the count labels,
 * rebuilds titles from the response's user types, and then rebuilds the fragments and tabs through
 * initTabData. Choosing a unit in the dialog, or receiving a new intent that carries a unitName,
 * requests counts again with that unit's permission id. The unit request and the count requests
 * run independently, so the unit list may not have arrived yet when counts are first shown.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PartManagerCount;
import com.app.jianguyu.jiangxidangjian.bean.user.UserUnitBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.app.jianguyu.jiangxidangjian.views.custom.PickValueView;
import com.evverio.component.base.BaseActivity;
import com.netease.nim.uikit.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers this activity under this path, so other screens can open it by path.
 */
@Route(path = "/old/memberManager")
public class MemberManageActivity extends BaseActivity implements PickValueView.OnSelectedChangeListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.iv_site)
    ImageView ivSite;
    @BindView(com.gtlm.app.comm.R.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_change_unit)
    TextView tvChangeUnit;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.iv_all_menber)
    ImageView ivAllMenber;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_all_menber)
    TextView tvAllMenber;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.iv_activists_member)
    ImageView ivActivistsMember;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_activists_member)
    TextView tvActivistsMember;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.iv_develop_member)
    ImageView ivDevelopMember;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_develop_member)
    TextView tvDevelopMember;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.iv_probationary_menber)
    ImageView ivProbationaryMenber;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_probationary_menber)
    TextView tvProbationaryMenber;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.iv_official_menber)
    ImageView ivOfficialMenber;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_official_menber)
    TextView tvOfficialMenber;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.pager)
    ViewPager pager;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_search)
    TextView tv_search;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_apply_member)
    TextView tv_apply_member;
    /**
     * Most fields below are filled by the two network callbacks and read by the dialog and tab
     * code, all on the activity's thread.
     */
    private Context mContext;
    private ViewPageFragmentAdapter mTabsAdapter;
    /**
     * Replaced by the server's unit list only when that list has more than one entry;
     * getPermissionId searches it by unit name.
     */
    private List<UserUnitBean> userUnitList = new ArrayList<>();
    private List<PartManagerCount.UserTypeListBean> userTypeList = new ArrayList<>();
    private String unitName;
    /**
     * Stays null unless the user has more than one unit, because handleUnits fills it only in that
     * case.
     */
    private String[] unitNames;
    private View rollSelectView;//自定义的滚动选择器view；
    private LinearLayout pvLayout;
    private PickValueView pickString;//(选择器)控件
    /**
     * Reused for every opening of the unit dialog; each show() creates a new dialog that uses the
     * same rollSelectView.
     */
    private AlertDialog.Builder builder;
    /**
     * Blocks a second unit dialog while one is open; the dialog's own buttons reset it.
     */
    private boolean isDialogShow;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles in userTypeList order, so that index i in titles and index i in fragments
     * describe the same member type.
     */
    private String[] titles;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_menber_manage;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        tvBarTitle.setText("党员管理");
        initDialog();
        // The unit list and the first counts are requested in parallel; the empty permission id is
        // sent as-is for the first count request.
        userUnits();
        unitMemberCountInfo("");

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with a non-empty unitName changes the screen; the unit name is shown in
        // the search box and its permissionId extra drives a new count request.
        if (StringUtils2.isNotEmpty(intent.getStringExtra("unitName"))) {
            tv_search.setText(intent.getStringExtra("unitName"));

            unitMemberCountInfo(intent.getStringExtra("permissionId"));
        }
    }

    /**
     * Rebuilds the pager from scratch: old fragments and tabs are dropped first, so repeated count
     * responses do not stack duplicate tabs. Each fragment receives its type's search key and the
     * current permission id.
     */
    private void initTabData(String permissionId) {
        fragments.clear();
        if (mTabsAdapter != null) {
            mTabsAdapter.removeAll();
        }
        for (PartManagerCount.UserTypeListBean userTypeListBean : userTypeList) {
            MemberManageFragment fragment = MemberManageFragment.newInstance(userTypeListBean.getSearchKey(), permissionId);
            fragments.add(fragment);
        }
        // Setting the limit to the number of types keeps every page alive, so switching tabs does
        // not recreate fragments.
        pager.setOffscreenPageLimit(userTypeList.size());
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pagerTabstrip, pager, fragments);
        pagerTabstrip.setSlidingRatio(0.4f);
        pagerTabstrip.setAllowWidthFull(false);
        // Relies on titles having been rebuilt from the same userTypeList just before this call.
        mTabsAdapter.addAllTab(titles);
    }

    /**
     * Inflates the picker layout once and attaches it to the builder. Because a View can have only
     * one parent, the dialog buttons detach rollSelectView after each use so that the next show()
     * can attach it again.
     */
    private void initDialog() {
        // Non-cancelable, so the dialog closes only through its buttons, which are the only places
        // that detach the view and reset isDialogShow.
        builder = new AlertDialog.Builder(this).setCancelable(false);
        builder.setIcon(StringUtils2.getDialogIcon());
        rollSelectView = LayoutInflater.from(this).inflate(com.app.jianguyu.jiangxidangjian.R.layout.olddialog_roll_select, null);
        pvLayout = rollSelectView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.Main_pvLayout);
        pickString = rollSelectView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.pickString);
        pickString.setOnSelectedChangeListener(this);
        builder.setView(rollSelectView);
    }


    /**
     * Stores the listener's old argument as the current choice; the positive button reads it
     * later.
     */
    @Override
    public void onSelected(PickValueView view, Object old, Object newValue, Object type) {
        unitName = (String) old;
    }


    /**
     * All three clickable views share this handler and are told apart by view id.
     */
    @OnClick({R.id.img_back, com.app.jianguyu.jiangxidangjian.R.id.tv_change_unit, com.app.jianguyu.jiangxidangjian.R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_change_unit:
                if (!isDialogShow) {
                    // unitNames is null when the user has one unit or none. Any exception from
                    // setValues is printed and swallowed, so the dialog still opens.
                    try {
                        pickString.setValues(unitNames, tvUnitName.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showDialog(pickString);
                    // The buttons are set again on the shared builder before each show(), which
                    // replaces the previous listeners.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The label changes only for a non-empty choice, but a count
                                    // request is still sent; an unknown name gives an empty
                                    // permission id.
                                    if (StringUtils2.isNotEmpty(unitName)) {
                                        tvUnitName.setText(unitName);
                                    }
                                    unitMemberCountInfo(getPermissionId(unitName));
                                    ((ViewGroup) rollSelectView.getParent()).removeView(rollSelectView);
                                    // Reset only after the picker view has been detached, so a
                                    // reopened dialog can attach it again.
                                    isDialogShow = false;
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((ViewGroup) rollSelectView.getParent()).removeView(rollSelectView);
                                    isDialogShow = false;
                                }
                            })
                            .show();
                    // Set after show() returns; the button callbacks run later and set it back to
                    // false.
                    isDialogShow = true;
                }
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.ll_search:
                ARouter.getInstance().build("/old/searchMember").navigation();
                break;

        }
    }

    /**
     * Returns the first unit whose name equals unitName, or an empty string if none matches, for
     * example before the unit list has loaded.
     */
    private String getPermissionId(String unitName) {
        String permissionId = "";
        for (UserUnitBean unitBean : userUnitList) {
            if (unitName.equals(unitBean.getUnit_name())) {
                permissionId = unitBean.getPermission_id();
                break;
            }
        }
        return permissionId;
    }

    /**
     * Hides every child of the picker container and then shows only the given view, so one dialog
     * layout can host different pickers.
     */
    private void showDialog(View view) {
        for (int i = 0; i < pvLayout.getChildCount(); i++) {
            View v = pvLayout.getChildAt(i);
            v.setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the units the signed-in user can manage, using the session's phone and token.
     */
    private void userUnits() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface()
                .userUnits(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken()),
                new HttpSubscriber<List<UserUnitBean>>(MemberManageActivity.this, "orgList") {
            @Override
            public void onSuccess(List<UserUnitBean> result) {
                handleUnits(result);

            }

            // Failures are ignored here, so the picker keeps whatever unitNames held before.
            @Override
            public void onFail(Throwable throwable) {

            }

            public void handleUnits(List<UserUnitBean> result) {
                // With one unit or none, nothing is stored, so userUnitList stays empty and
                // unitNames stays null. Two or more units give a name array in server order.
                if (result.size() > 1) {
                    unitNames = new String[result.size()];
                    for (int i = 0; i < result.size(); i++) {
                        unitNames[i] = result.get(i).getUnit_name();
                    }
                    userUnitList = result;
                }
            }
        });

    }

    /**
     * Requests counts for one unit; permissionId is final because the callback passes it on to the
     * tab fragments.
     */
    private void unitMemberCountInfo(final String permissionId) {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface()
                .unitMemberCountInfo(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), permissionId),
                new HttpSubscriber<PartManagerCount>(MemberManageActivity.this) {
            @Override
            public void onSuccess(PartManagerCount result) {

                handleMemberCounts(result);
            }

            @Override
            public void onFail(Throwable throwable) {

            }

            // Sets each known count label by its category name; names not listed in the switch are
            // skipped, and labels whose names are missing keep their old text.
            public void handleMemberCounts(PartManagerCount result) {
                List<PartManagerCount.UserNumberListBean> userNumberListBeans = result.getUserNumberList();
                for (PartManagerCount.UserNumberListBean userNumberListBean : userNumberListBeans) {
                    // Concatenating with an empty string turns the count into its decimal text,
                    // for example 42 becomes "42".
                    String count = "" + userNumberListBean.getCount();
                    String name = userNumberListBean.getName();
                    switch (name) {
                        case "总人数":
                            tvAllMenber.setText(count);
                            break;
                        case "正式党员":
                            tvOfficialMenber.setText(count);
                            break;
                        case "预备党员":
                            tvProbationaryMenber.setText(count);
                            break;
                        case "入党积极分子":
                            tvActivistsMember.setText(count);
                            break;
                        case "发展对象":
                            tvDevelopMember.setText(count);
                            break;
                        case "入党申请人":
                            tv_apply_member.setText(count);
                            break;
                    }
                }
                // The user types in the response decide both the tab titles and the fragments, so
                // a different list from the server changes the tabs.
                userTypeList = result.getUserTypeList();
                titles = new String[userTypeList.size()];
                for (int i = 0; i < userTypeList.size(); i++) {
                    titles[i] = userTypeList.get(i).getName();
                }
                initTabData(permissionId);
            }

        });

    }

    /**
     * Formats a count in units of ten thousand with one decimal: 12345 becomes 1.2345, which
     * prints as "1.2万", and 0 gives "0.0万".
     */
    private String intToWan(int num) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");//保留一位小数
        // Float division keeps the fraction; integer division by 10000 would cut 12345 down to 1.
        float f = num / 10000f;
        String p = decimalFormat.format(f);//format 返回的是字符串
        p += "万";
        return p;
    }
}
