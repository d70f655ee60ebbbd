/*
 * Shows the shop settings form: the user's masked mobile number, plus an entry whose title and
 * action depend on whether a payment password exists. The form is filled only when the session's
 * mobile number is non-empty. In that case the code asks the presenter whether a password exists
 * and registers click handling; an empty number leaves the form without any of these. Each click
 * asks the presenter again instead of reusing the first answer. The salt from that answer is
 * passed on to whichever password screen the click routes to.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopContact;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;

@Route(path = "/shop/ShopSetting")
public class ShopSettingActivity extends BaseActivity {
    @BindView(R.id.formGroup)
    RSFormGroup formGroup;
    @Presenter
    ShopPresenter shopPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_shop_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        String mobile = BeiPingSession.getInstance().getUserInfo().getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            // Keeps the first three and last four digits of an 11-digit run and masks the middle
            // four, e.g. 12345678901 becomes 123****8901. A value without such a run is shown
            // unchanged.
            formGroup.setContent("mobile", mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            // The first lambda starts the existence query and the ExitPwdView lambda receives its
            // answer. exist picks the "modify payment password" title, otherwise the "set payment
            // password" title.
            shopPresenter.view(
                    () -> shopPresenter.isExitPayPwd(),
                    (ShopContact.ExitPwdView) (exist, salt) -> formGroup.setTitle("modifyPwd", exist ? "修改支付密码" : "设置支付密码"));
            // tag is the key of the clicked form item; any key other than the two handled below
            // does nothing.
            formGroup.setOnFormClickListener((tag, form, formView) -> {
                switch (tag) {
                    case "modifyPwd":
                        shopPresenter.view(() ->
                                        shopPresenter.isExitPayPwd(),
                                (ShopContact.ExitPwdView) (exist, salt) -> {
                                    // If a password exists, the password screen opens in state 1
                                    // with the salt. Otherwise a centered dialog asks whether to
                                    // set one up now.
                                    if (exist) {
                                        ARouter.getInstance()
                                                .build("/shop/PayPwdSet")
                                                .withString("salt", salt)
                                                .withInt("state", 1)
                                                .navigation();
                                    } else {
                                        new BPCenterDialog.Builder(ShopSettingActivity.this, 4, "您还未设置支付密码，是否去设置")
                                                .setLeftText("取消")
                                                .setRightText("去设置")
                                                .setRightListener((dialog, view) -> {
                                                    // Closes the prompt first, then opens the
                                                    // authorization screen with the salt from the same
                                                    // answer.
                                                    dialog.dismiss();
                                                    ARouter.getInstance().build("/shop/PayAuth")
                                                            .withString("salt", salt).navigation();
                                                })
                                                .build()
                                                .show();
                                    }
                                });
                        break;
                    case "setPwd":
                        shopPresenter.view(() ->
                                        shopPresenter.isExitPayPwd(),
                                (ShopContact.ExitPwdView) (exist, salt) -> {
                                    // This entry always goes to authorization; exist is not
                                    // consulted, only the salt is forwarded.
                                    ARouter.getInstance().build("/shop/PayAuth").withString("salt", salt).navigation();
                                });
                        break;
                }
            });
        }
    }
}
