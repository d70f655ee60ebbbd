/*
 * Lists a unit's party members in three tabs on a ViewPager. The first two tabs are
 * MemberManageTabFragment pages given their index as type plus the unit name and id; the third is
 * a MemberManageLostFragment. Each page is stored in fragments when the pager creates it, so
 * onNewIntent can forward new extras. The title bar's right button is shown only through EventBus:
 * securityComplete posts an ActiveFlag and onSecurityAuthEvent applies it. The button opens a
 * code-verification dialog that reruns the check on success.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.AppSession;
import com.app.jianguyu.jiangxidangjian.event.ActiveFlag;
import com.app.jianguyu.jiangxidangjian.utils.FormValidator;
import com.app.jianguyu.jiangxidangjian.views.dialog.BpVerificationCodeDialog;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/base/memberManager")
public class MemberManageActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.pager)
    ViewPager viewPager;
    /**
     * One slot per tab title. A slot stays null until the pager asks getItem for that position.
     */
    private BaseFragment[] fragments;
    @Autowired
    String unitId;
    @Autowired
    String unitName;
    @Autowired
    String title;
    BpVerificationCodeDialog codeDialog;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // An empty or missing title keeps the one the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        String[] titles = {"在册党员", "流动党员", "失联党员"};
        fragments = new BaseFragment[titles.length];
        // Position 2 builds the lost-members page with no extras. Positions 0 and 1 build a tab
        // page whose type equals its position, so the second tab gets type 1.
        BaseFragmentStatePagerAdapter adapter = new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment;
                if (position == 2) {
                    fragment = (BaseFragment) ARouter.getInstance().build(
                            "/base/MemberManageLostFragment").navigation();
                } else {
                    fragment = (BaseFragment) ARouter.getInstance().build(
                            "/base/MemberManageTabFragment")
                            .withInt("type", position)
                            .withString("unitName", unitName)
                            .withString("unitId", TextUtils.isEmpty(unitId)
                                    ? AppSession.getInstance().getUnitId() : unitId)
                            .navigation();
                }
                // Recording the page here is what lets onNewIntent reach it later.
                fragments[position] = fragment;
                return fragment;
            }
        };
        viewPager.setAdapter(adapter);
        tabStrip.setupWithViewPager(viewPager);
        // Falls back to the session's unit name so the dialog tip always has a name to show.
        unitName = TextUtils.isEmpty(unitName) ? AppSession.getInstance().getUnitName() : unitName;
        titleBar.setTitleBarRightListener(v -> {
            codeDialog = new BpVerificationCodeDialog.Builder(this)
                    .setTip("查看党组织:" + unitName)
                    .setGetCodeListener(v1 -> {
                        // The code is sent to the signed-in user's own mobile.
                        String phoneNum = AppSession.getInstance().getUserInfo().getMobile();
                        CC.obtainBuilder("ComponentUser")
                                .setActionName("getVerifyCodeAction")
                                .setContext(this)
                                .addParam("mobile", phoneNum)
                                .addParam("type", 100007)
                                .build()
                                .callAsyncCallbackOnMainThread((cc, result) -> {
                                    // On success the dialog shows the masked number and starts its
                                    // countdown. Otherwise it shows the component's error message.
                                    if (result.isSuccess()) {
                                        codeDialog.showToast("验证码已发送至手机：" +
                                                FormValidator.maskPhone(getActivity(), phoneNum, true) +
                                                "，请在90秒内完成验证", false);
                                        codeDialog.startCountDown();
                                    } else {
                                        codeDialog.showToast(result.getErrorMessage(), true);
                                    }
                                });
                    })
                    .setPositiveListener((BaseDialog dialog, View v1) -> {
                        // Only closes the dialog; it does not verify anything.
                        dialog.dismiss();
                    })
                    .setNegativeListener((BaseDialog dialog, View v1) -> {
                        // Checks the typed code, using the same type value as the request.
                        CC.obtainBuilder("ComponentUser")
                                .setActionName("verifyCodeAction")
                                .setContext(this)
                                .addParam("code", codeDialog.getCode())
                                .addParam("type", 100007)
                                .build()
                                .callAsyncCallbackOnMainThread((cc, result) -> {
                                    if (result.isSuccess()) {
                                        ToastUtils.showCenteredToast(this, "验证身份信息成功");
                                        // Rerunning the check posts a fresh flag, which the
                                        // subscriber below applies to the button.
                                        securityComplete();
                                        dialog.dismiss();
                                    } else {
                                        codeDialog.showToast(result.getErrorMessage(), true);
                                    }
                                });
                    }).build();
            codeDialog.show();
        });
        // The first check on entry sets the button's visibility from the current security state.
        securityComplete();
    }

    /**
     * Asks the user component whether the security check is complete. Success maps to true and any
     * failure to false, and the result is posted as an event rather than applied to the title bar
     * directly.
     */
    private void securityComplete() {
        CC.obtainBuilder("ComponentUser").setActionName("securityCompleteAction")
                .setContext(this)
                .build()
                .callAsyncCallbackOnMainThread((cc, result) -> {
                    boolean flag = result.isSuccess();
                    EventBus.getDefault().post(new ActiveFlag(flag));
                });
    }

    /**
     * Receives every ActiveFlag on the default bus, including the ones this screen and
     * MemberInfoActivity post, and shows the right button only when the flag is active.
     */
    @Subscribe
    public void onSecurityAuthEvent(ActiveFlag flag) {
        titleBar.setRightShow(flag.active);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_menber_manage;
    }

    /**
     * Opts into the base class's EventBus handling, which the subscriber above depends on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // These overwrite the fields even with null and skip the session fallback. Pages created
        // later by getItem read the updated values.
        unitName = intent.getStringExtra("unitName");
        unitId = intent.getStringExtra("unitId");
        for (BaseFragment f : fragments) {
            // pages the pager has not created yet are still empty
            if (f != null) {
                f.onNewBundle(intent.getExtras());
            }
        }
    }
}
