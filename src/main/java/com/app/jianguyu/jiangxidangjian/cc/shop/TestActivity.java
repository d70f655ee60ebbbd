/*
 * A manual test screen for the payment password flows. Five buttons start the modify, set or pay
 * flow, or open the shop web page or the balance screen. Each flow first asks the presenter
 * whether a payment password exists, stores the returned salt in the salt field, then routes or
 * shows dialogs based on exist. The pay flow chains a bottom confirm sheet, then a bottom password
 * sheet driven by a custom keyboard. Completing the password entry there opens the "payment
 * password incorrect" dialog.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopContact;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopPresenter;
import com.app.jianguyu.jiangxidangjian.cc.shop.view.RsKeyboardController;
import com.app.jianguyu.jiangxidangjian.cc.shop.view.RsKeyboardView;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.views.PasswordInputView;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.titlebar.CommTitleBar;

public class TestActivity extends BaseActivity {
    /**
     * Replaced each time showPayPwdDialog builds a sheet and null before the first one, which is
     * why focusInput and resetPwdInput check it.
     */
    PasswordInputView pwdInput;
    RsKeyboardView keyboardView;
    @Presenter
    ShopPresenter shopPresenter;
    /**
     * Salt from the most recent existence answer. The forgot-password link on the password sheet
     * reads it, so it is still null if no answer has arrived yet.
     */
    private String salt;

    @Override
    public int setLayoutID() {
        return R.layout.activity_test;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Points the shared HTTP client at the management base address before this screen triggers
        // any request.
        HttpRetrofit.getInstance().updateBaseUrl(HttpRetrofit.manageUrl, 1, false);
        if (!BeiPingSession.getInstance().isLoggedIn()) {
            // A logged-out user is sent to the user component's login action; the permission
            // request below still runs.
            CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
        }
        // Asks for storage and camera permissions at once under request code 150.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 150);
    }

    @OnClick({R.id.btn_modify_pwd, R.id.btn_set_pwd, R.id.btn_pay, R.id.btn_shop_main, R.id.btn_pay_balance})
    public void onViewClicked(View view) {
        // Dispatch is by the clicked view's id; an id not listed here does nothing.
        int id = view.getId();
        if (id == R.id.btn_pay) {
            pay();
        } else if (id == R.id.btn_modify_pwd) {
            modifyPayPwd();
        } else if (id == R.id.btn_set_pwd) {
            setPayPwd();
        } else if (id == R.id.btn_shop_main) {
            // Passing type "shop" makes the web screen load the mall address without a token.
            ARouter.getInstance()
                    .build("/shop/FShopWeb")
                    .withString("type", "shop")
                    .navigation();
        } else if (id == R.id.btn_pay_balance) {
            ARouter.getInstance()
                    .build("/shop/Balance")
                    .navigation();
        }
    }

    private void queryPayPwdExit() {
        shopPresenter.isExitPayPwd();
    }

    /**
     * 设置密码
     */
    protected void setPayPwd() {
        // The set flow routes to authorization whatever exist is; only the salt matters.
        shopPresenter.view(() ->
                        queryPayPwdExit(),
                (ShopContact.ExitPwdView) (exist, salt) -> openPayAuth(exist, salt));
    }

    private void openPayAuth(boolean exist, String salt) {
        this.salt = salt;
        ARouter.getInstance()
                .build("/shop/PayAuth")
                .withString("salt", salt)
                .navigation();
    }

    private void queryPayPwdExitForModify() {
        shopPresenter.isExitPayPwd();
    }

    /**
     * 修改支付密码
     */
    protected void modifyPayPwd() {
        shopPresenter.view(() ->
                        queryPayPwdExitForModify(),
                (ShopContact.ExitPwdView) (exist, salt) -> onModifyPwdChecked(exist, salt));
    }

    private void onModifyPwdChecked(boolean exist, String salt) {
        this.salt = salt;
        // Same branching as the settings screen: an existing password opens the password screen in
        // state 1, a missing one offers a setup prompt.
        if (exist) {
            ARouter.getInstance()
                    .build("/shop/PayPwdSet")
                    .withString("salt", salt)
                    .withInt("state", 1)
                    .navigation();
        } else {
            new BPCenterDialog.Builder(this, 4, "您还未设置支付密码，是否去设置")
                    .setLeftText("取消")
                    .setRightText("去设置")
                    .setRightListener((dialog, view) -> openPayAuthFromDialog(salt, dialog, view))
                    .build()
                    .show();
        }
    }

    /**
     * Dismisses the prompt, then opens authorization with the salt captured when the prompt was
     * built.
     */
    private static void openPayAuthFromDialog(String salt, BaseDialog dialog, View view) {
        dialog.dismiss();
        ARouter.getInstance().build("/shop/PayAuth")
                .withString("salt", salt).navigation();
    }

    private void queryPayPwdExitForPay() {
        shopPresenter.isExitPayPwd();
    }

    /**
     * 支付
     */
    protected void pay() {
        shopPresenter.view(() ->
                        queryPayPwdExitForPay(),
                (ShopContact.ExitPwdView) (exist, salt) -> showPayConfirm(exist, salt));
    }

    private void showPayConfirm(boolean exist, String salt) {
        this.salt = salt;
        if (exist) {
            // Bottom sheet without padding; only rtv_confirm is registered for the click callback.
            BaseDialog dialog = new BaseDialog.Builder(getActivity())
                    .setContentLayout(R.layout.dialog_pay_cofirm)
                    .clearPadding()
                    .setGravity(Gravity.BOTTOM)
                    .setClickViewIds(new int[]{R.id.rtv_confirm})
                    .setOnClickListener2((dialog1, v) -> onConfirmPayClicked(dialog1, v))
                    .build();
            CommTitleBar titleBar = dialog.getViewHolder().getView(R.id.titleBar);
            // Views of the sheet are reached through the built dialog's view holder. payType is
            // fixed to the "balance" label.
            RSFormGroup rsFormGroup = dialog.getViewHolder().getView(R.id.formGroup);
            rsFormGroup.setContent("payType", "余额");
            BeiPingUserInfo userInfo = BeiPingSession.getInstance().getUserInfo();
            // Masks the middle four digits as in the settings screen, e.g. 12345678901 becomes
            // 123****8901. An empty mobile leaves payAccount as laid out.
            if (!TextUtils.isEmpty(userInfo.getMobile())) {
                rsFormGroup.setContent("payAccount", userInfo.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            }

            // The title bar's left action closes only this confirm sheet.
            titleBar.setTitleBarLeftListener(v -> dismissDialog(dialog, v));

            dialog.show();
        } else {
            new BPCenterDialog.Builder(this, 4, "您还未设置支付密码，是否去设置")
                    .setLeftText("取消")
                    .setRightText("去设置")
                    .setRightListener((dialog, view) -> openPayAuthAndDismiss(salt, dialog, view))
                    .build()
                    .show();
        }
    }

    private void onConfirmPayClicked(BaseDialog dialog, View v) {
        // Opens the password sheet on top; the confirm sheet is left open underneath.
        showPayPwdDialog();
    }

    private static void dismissDialog(BaseDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void openPayAuthAndDismiss(String salt, BaseDialog dialog, View view) {
        dialog.dismiss();
        ARouter.getInstance().build("/shop/PayAuth")
                .withString("salt", salt).navigation();
    }

    protected void showPayPwdDialog() {
        // Bottom password sheet; only the forgot-password link is registered for the click
        // callback.
        BaseDialog dialog = new BaseDialog.Builder(TestActivity.this)
                .setContentLayout(R.layout.dialog_pay_pwd)
                .clearPadding()
                .setGravity(Gravity.BOTTOM)
                .setClickViewIds(new int[]{R.id.tv_forget_pwd})
                .setOnClickListener2((dialog1, v) -> onForgotPwdClicked(dialog1, v))
                .build();
        BaseViewHolder viewHolder = dialog.getViewHolder();
        // Overwrites the fields so the delayed focus and reset steps act on this newest sheet.
        pwdInput = viewHolder.getView(R.id.pwdInput);
        keyboardView = viewHolder.getView(R.id.keyboard);
        CommTitleBar pwdTitleBar = dialog.getViewHolder().getView(R.id.titleBar);

        pwdTitleBar.setTitleBarLeftListener(v -> dismissPwdDialog(dialog, v));
        // The listener receives the entered password string, which this screen does not use.
        pwdInput.setInputListener(pwd -> onPwdInputComplete(pwd));
        dialog.show();
        // Focus is requested after show, through a short delay rather than immediately.
        scheduleFocus();
    }

    /**
     * Goes to authorization with the stored salt, which may still be null if no existence answer
     * has arrived.
     */
    private void onForgotPwdClicked(BaseDialog dialog, View v) {
        // 忘记密码
        ARouter.getInstance().build("/shop/PayAuth").withString("salt", salt).navigation();
    }

    private static void dismissPwdDialog(BaseDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onPwdInputComplete(String pwd) {
        showPwdWrongDialog();
    }

    private void scheduleFocus() {
        // Runs focusInput once, 100 ms later on the main thread, with the timer tied to this
        // activity.
        RxTimer.delayOnMain(100, this, l -> focusInput(l));
    }

    private void focusInput(Long it) {
        // Skips everything if no password sheet has been built yet.
        if (pwdInput != null) {
            pwdInput.setFocusable(true);
            pwdInput.setFocusableInTouchMode(true);
            pwdInput.requestFocus();
            // Connects the custom keyboard view to the password input after it gains focus.
            RsKeyboardController.attach(keyboardView, pwdInput);
        }
    }

    protected void showPwdWrongDialog() {
        // Left button retries the entry, right button goes to password recovery.
        new BPCenterDialog.Builder(this, 4, "支付密码不正确")
                .setLeftText("重新输入")
                .setRightText("忘记密码")
                .setLeftListener((dialog, view) -> resetPwdInput(dialog, view))
                .setRightListener((dialog, view) -> openForgetPwdAuth(dialog, view))
                .build().show();
    }

    private void resetPwdInput(BaseDialog dialog, View view) {
        if (pwdInput != null) {
            // Clears the typed digits and focuses again after the same delay. The dialog is
            // dismissed whether or not a sheet exists.
            pwdInput.setText("");
            scheduleFocus();
        }
        dialog.dismiss();
    }

    private static void openForgetPwdAuth(BaseDialog dialog, View view) {
        dialog.dismiss();
        // Unlike the other authorization routes, this one sends no salt.
        ARouter.getInstance().build("/shop/PayAuth").navigation();
    }
}
