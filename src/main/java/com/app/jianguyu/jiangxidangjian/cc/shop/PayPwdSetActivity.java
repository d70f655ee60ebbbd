/*
 * Runs the pay-password flow as a chain of screens on one route, reopening itself with a new state
 * for each step. In SET_OLD_PWD the typed old password is checked by the presenter. SET_NEW_PWD
 * carries the typed value forward. CONFIRM_NEW_PWD compares the new entry with the earlier one and
 * calls setPayPwd or modifyPayPwd, whose outcome arrives in modifyPay. Values pass between steps
 * only as route extras, so each step sees only what the previous one put on the route.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopContact;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopPresenter;
import com.app.jianguyu.jiangxidangjian.cc.shop.view.RsKeyboardController;
import com.app.jianguyu.jiangxidangjian.cc.shop.view.RsKeyboardView;
import com.app.jianguyu.jiangxidangjian.utils.PwdEncoder;
import com.app.jianguyu.jiangxidangjian.views.PasswordInputView;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Route(path = "/shop/PayPwdSet")
public class PayPwdSetActivity extends BaseActivity<ShopPresenter>
    implements ShopContact.ModifyPayView {

  @BindView(R.id.titleBar)
  CommTitleBar titleBar;
  @BindView(R.id.pwdInput)
  PasswordInputView pwdInput;
  @BindView(R.id.keyboard)
  RsKeyboardView keyboard;
  private TextDialogLoading loading;
  @Autowired
  String validCode;
  @Autowired
  String oldPwd;
  @Autowired
  String salt;
  @Autowired
  String newPwd;
  /**
   * state picks both the title and what the input listener does with each entry.
   */
  @Autowired
  @State
  int state;

  /**
   * IntDef limits the values lint accepts for state to the three constants below. SOURCE retention
   * keeps nothing at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({SET_NEW_PWD, SET_OLD_PWD, CONFIRM_NEW_PWD})
  public @interface State {

  }

  public static final int SET_NEW_PWD = 0;
  public static final int SET_OLD_PWD = 1;
  public static final int CONFIRM_NEW_PWD = 2;

  @Override
  public int setLayoutID() {
    return R.layout.activity_shop_set_pwd;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    // Injection has to run first, because the listener and the title switch below read state, salt
    // and the other extras.
    ARouter.getInstance()
        .inject(this);
    // attach the custom keyboard to the password input
    RsKeyboardController.attach(keyboard, pwdInput);
    loading = new TextDialogLoading(this);
    pwdInput.setInputListener(text -> {
      // The salted string is the typed text followed by salt, for example 123456 with salt ab
      // gives 123456ab. Every branch encodes or compares this form, not the raw text.
      String pwd = text + salt;
      switch (state) {
        case SET_NEW_PWD: {
          oldFinish();
          // Opens a fresh instance of this screen in CONFIRM_NEW_PWD with the salted entry as
          // newPwd, so the next step can compare against it. validCode, oldPwd and salt are passed
          // along unchanged.
          ARouter.getInstance()
              .build("/shop/PayPwdSet")
              .withString("validCode", validCode)
              .withString("oldPwd", oldPwd)
              .withString("newPwd", pwd)
              .withInt("state", CONFIRM_NEW_PWD)
              .withString("salt", salt)
              .navigation();
          ToastUtils.showCenteredToast(getActivity(), "请再次确认新支付密码");
          break;
        }
        case SET_OLD_PWD:
          // verify the old password before a new one is entered
          mPresenter.view(
              () -> mPresenter.isTrueOfOldPassport(PwdEncoder.encode(pwd)),
              (ShopContact.PwdCheckView) (isSuc, errMsg) -> {
                // On success the callback's second value is forwarded as "oldPwd" and the next
                // step starts in SET_NEW_PWD without validCode. Whenever that value is non-empty,
                // the later confirmation takes the modifyPayPwd branch.
                if (isSuc) {
                  oldFinish();
                  ARouter.getInstance()
                      .build("/shop/PayPwdSet")
                      .withString("oldPwd", errMsg)
                      .withInt("state", SET_NEW_PWD)
                      .withString("salt", salt)
                      .navigation();
                } else {
                  ToastUtils.showCenteredToast(this, errMsg);
                }
              });
          break;
        case CONFIRM_NEW_PWD:
          // Both strings carry the same salt, so they match exactly when the two typed entries
          // match. On a mismatch the screen stays open for another try.
          if (!pwd.equals(newPwd)) {
            ToastUtils.showCenteredToast(this, "两次密码输入不一致，请确认后重新输入");
            return;
          }
          loading.setMessage("修改密码中...");
          loading.show();
          // An empty oldPwd selects the initial set call with validCode. Otherwise the change call
          // sends the carried oldPwd, and newPwd equals pwd here after the check above. Either
          // result comes back through modifyPay.
          if (TextUtils.isEmpty(oldPwd)) {
            mPresenter.setPayPwd(PwdEncoder.encode(pwd), validCode);
          } else {
            mPresenter.modifyPayPwd(PwdEncoder.encode(newPwd), oldPwd);
          }
      }
    });
    // The title depends on state and on whether an old password is carried. For example,
    // CONFIRM_NEW_PWD with an empty oldPwd shows the confirm title, and with one present it shows
    // the new-password title.
    switch (state) {
      case SET_NEW_PWD:
        if (TextUtils.isEmpty(oldPwd)) {
          titleBar.setTitle("设置支付密码");
        } else {
          titleBar.setTitle("设置新支付密码");
        }
        break;
      case SET_OLD_PWD:
        titleBar.setTitle("输入旧支付密码");
        break;
      case CONFIRM_NEW_PWD:
        if (TextUtils.isEmpty(oldPwd)) {
          titleBar.setTitle("确认支付密码");
        } else {
          titleBar.setTitle("设置新支付密码");
        }
        break;
    }
  }

  /**
   * Receives the result of setPayPwd or modifyPayPwd. The dialog shown before that call is
   * dismissed and the message shown in every case. On success it opens the shop web route with
   * FLAG_ACTIVITY_CLEAR_TOP, which clears activities stacked above an existing instance of that
   * screen, and then closes this one. On failure the screen stays open for a retry.
   */
  @Override
  public void modifyPay(boolean isSuc, String msg) {
    loading.dismissDelayed();
    ToastUtils.showCenteredToast(this, msg);
    if (isSuc) {
      ARouter.getInstance().build("/shop/FShopWeb").withString(
          "type", "shop").withFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
      finish();
    }
  }
}
