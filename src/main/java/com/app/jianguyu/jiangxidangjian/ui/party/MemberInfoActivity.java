/*
 * Shows one party member's details in a form. The member is either passed in ready-made through
 * the intent or fetched by userId through the presenter, and both paths end in setUserInfo.
 * setUserInfo first asks the user component whether the security check is complete, stores and
 * broadcasts that flag, and only then fills the form and shows the title bar's right button if the
 * flag is true. That button opens a verification-code dialog: one listener requests a code for the
 * signed-in user's phone, and another verifies the typed code and reloads the member.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.common.session.AppSession;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.event.ActiveFlag;
import com.app.jianguyu.jiangxidangjian.utils.FormValidator;
import com.app.jianguyu.jiangxidangjian.views.dialog.BpVerificationCodeDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.titlebar.CommTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is opened through this router path, so its extras are filled by ARouter.inject
 * rather than read from the intent by hand.
 */
@Route(path = "/base/memberInfo")
public class MemberInfoActivity extends BaseActivity<UnitTreePresenter> {

    /**
     * Only used to fetch the member when no user object came with the intent, or after a
     * successful code check.
     */
    @Autowired
    String userId;
    /**
     * The lost reason and date rows stay hidden unless these strings are non-empty.
     */
    @Autowired
    String lostReason;
    @Autowired
    String lostDate;
    /**
     * Set from the intent and replaced by each successful fetch; the dialog tip reads its name.
     */
    @Autowired
    UserDetailBean user;


    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;
    /**
     * Kept in a field so the asynchronous code callbacks can reach the dialog that started them.
     * Each tap on the right button builds a new one.
     */
    BpVerificationCodeDialog codeDialog;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the null check below, because it fills user, userId and the lost fields
        // from the intent.
        ARouter.getInstance().inject(this);
        if (user != null) {
            setUserInfo(user);
        } else {
            requestUserInfo();
        }
        // Stays hidden until the security check inside setUserInfo reports success.
        titleBar.setRightShow(false);
        titleBar.setTitleBarRightListener(v -> {
            codeDialog = new BpVerificationCodeDialog.Builder(this)
                    .setTip("查看党员:" + user.name)
                    .setGetCodeListener(v1 -> {
                        // The code goes to the signed-in user's own mobile, not to the member
                        // being viewed.
                        String phoneNum = AppSession.getInstance().getUserInfo().getMobile();
                        CC.obtainBuilder("ComponentUser")
                                .setActionName("getVerifyCodeAction")
                                .setContext(this)
                                .addParam("mobile", phoneNum)
                                .addParam("type", 100007)
                                .build()
                                .callAsyncCallbackOnMainThread((cc, result1) -> {
                                    // On success the dialog starts its resend countdown and shows
                                    // the masked number. Otherwise it shows the component's error
                                    // message.
                                    if (result1.isSuccess()) {
                                        codeDialog.startCountDown();
                                        codeDialog.showToast("验证码已发送至手机：" +
                                                FormValidator.maskPhone(getActivity(), phoneNum, true) +
                                                "，请在90秒内完成验证", false);
                                    } else {
                                        codeDialog.showToast(result1.getErrorMessage(), true);
                                    }
                                });
                    })
                    .setPositiveListener((BaseDialog dialog, View v1) -> {
                        // This button only closes the dialog; it does not verify anything.
                        dialog.dismiss();
                    })
                    .setNegativeListener((BaseDialog dialog, View v1) -> {
                        // Sends the typed code for checking, with the same type value used when
                        // requesting it.
                        CC.obtainBuilder("ComponentUser")
                                .setActionName("verifyCodeAction")
                                .setContext(this)
                                .addParam("code", codeDialog.getCode())
                                .addParam("type", 100007)
                                .build()
                                .callAsyncCallbackOnMainThread((cc, result1) -> {
                                    if (result1.isSuccess()) {
                                        ToastUtils.showCenteredToast(this, "验证身份信息成功");
                                        // Refetching runs setUserInfo again, which repeats the
                                        // security check and refills the form.
                                        requestUserInfo();
                                        dialog.dismiss();
                                    } else {
                                        codeDialog.showToast(result1.getErrorMessage(), true);
                                    }
                                });
                    }).build();
            codeDialog.show();
        });
    }

    /**
     * Fetches the member's details by userId through the presenter. On success it stores and
     * renders them; on failure it only shows a toast and leaves the form as it was.
     */
    private void requestUserInfo() {
        mPresenter.view(() -> mPresenter.getUserInfo(userId),
                new UnitTreeContact.UserDetailView() {
                    @Override
                    public void showUserDetail(UserDetailBean bean) {
                        user = bean;
                        setUserInfo(user);
                    }

                    @Override
                    public void onUserDetailFail(String error) {
                        ToastUtils.showCenteredToast(getActivity(), "获取用户信息失败");
                    }
                });
    }

    /**
     * The form is filled inside the callback, so nothing appears until the security check returns.
     * It is filled whether the check succeeds or fails; only the right button depends on the
     * result.
     */
    public void setUserInfo(UserDetailBean user) {
        this.user = user;
        CC.obtainBuilder("ComponentUser").setActionName("securityCompleteAction")
                .setContext(this)
                .build()
                .callAsyncCallbackOnMainThread((cc, result) -> {
                    boolean flag = result.isSuccess();
                    // The flag is saved under "hidePrivacy" and posted as an ActiveFlag, so
                    // subscribers such as MemberManageActivity can update their own buttons.
                    SharedStorage.getInstance().put("hidePrivacy", flag);
                    EventBus.getDefault().post(new ActiveFlag(flag));
                    titleBar.setRightShow(flag);
                    // Each row falls back to "" when its value is empty or its nested object is
                    // null. Phone and ID card go through the masking helpers with false instead.
                    rsFormGroup.setContent("name", TextUtils.isEmpty(user.name) ? "" : user.name);
                    rsFormGroup.setContent("phone", FormValidator.maskPhone(this, user.mobile, false));
                    rsFormGroup.setContent("cardID", FormValidator.maskIdCard(this, user.idcard, false));
                    rsFormGroup.setContent("sex", TextUtils.isEmpty(user.sexStr) ? "" : user.sexStr);
                    rsFormGroup.setContent("party", user.partyUnit != null && !TextUtils.isEmpty(user.partyUnit.name) ?
                            user.partyUnit.name : "");
                    rsFormGroup.setContent("role", user.detail != null && !TextUtils.isEmpty(user.detail.partyMemberTypeStr) ?
                            user.detail.partyMemberTypeStr : "");
                    rsFormGroup.setContent("birthTime", user.detail != null && !TextUtils.isEmpty(user.detail.birthday) ?
                            user.detail.birthday : "");
                    // These two are only null-checked, but an empty string passes through
                    // unchanged and gives the same blank row.
                    rsFormGroup.setContent("joinTime", user.partyMember != null && user.partyMember.joinTime != null ?
                            user.partyMember.joinTime : "");
                    rsFormGroup.setContent("correctionTime", user.partyMember != null && user.partyMember.positiveTime != null ?
                            user.partyMember.positiveTime : "");
                    rsFormGroup.setContent("edu", user.detail != null && !TextUtils.isEmpty(user.detail.educationStr) ?
                            user.detail.educationStr : "");
                    // The lost rows are revealed only for non-empty values, but their content is
                    // set in every case, possibly to null.
                    if (!TextUtils.isEmpty(lostReason)) {
                        rsFormGroup.getForm("lostReason").setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(lostDate)) {
                        rsFormGroup.getForm("lostDate").setVisibility(View.VISIBLE);
                    }
                    rsFormGroup.setContent("lostReason", lostReason);
                    rsFormGroup.setContent("lostDate", lostDate);
                });
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_member_info;
    }
}
