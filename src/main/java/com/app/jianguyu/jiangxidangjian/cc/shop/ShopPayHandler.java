/*
 * Handles shop calls that the web page sends over the JS bridge. Navigation requests go to native
 * pages, and a pay request runs a native balance-payment flow. Payment first asks the presenter
 * whether a pay password exists. It then creates the order or reuses one cached by trade number,
 * shows a confirm sheet, and then shows a password sheet whose entry is salted with the phone
 * number and encoded before completeTrade. The presenter answers through tradeCreated, tradeFailed
 * and tradeCompleted, which drive the dialogs and set payStatus, and outcomes go back to the page
 * as h5.fpshop.pay events.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.collection.ArrayMap;

import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.cc.shop.bean.OrderBean;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopContact;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopPresenter;
import com.app.jianguyu.jiangxidangjian.cc.shop.view.RsKeyboardController;
import com.app.jianguyu.jiangxidangjian.cc.shop.view.RsKeyboardView;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.utils.PwdEncoder;
import com.app.jianguyu.jiangxidangjian.views.PasswordInputView;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.app.jianguyu.jiangxidangjian.views.webview.JsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.NavigationHandler;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ShopPayHandler extends NavigationHandler implements ShopContact.TradeView {

  private TextDialogLoading loadingDialog;
  private BaseDialog payConfirmDialog;
  private BaseDialog payPwdDialog;
  private PasswordInputView passwordInput;

  private RsKeyboardView keyboard;
  /**
   * Server orders keyed by the outTradeNo from the page's pay parameters, so paying the same trade
   * again shows the stored order instead of calling newTrade.
   */
  private ArrayMap<String,OrderBean> orderMap;
  private ShopPresenter shopPresenter;
  private OrderBean currentOrder;
  private String orderKey;
  /**
   * Status reported to the page: 0 while pending or cancelled, 1 after success, -1 after a
   * failure.
   */
  private int payStatus;
  /**
   * Phone number delivered with the pay-password check; it is appended to the typed password and
   * passed as the salt extra to the pay-auth page.
   */
  private String pendingSalt;

  @Override
  public void onCreate(BaseActivity activity, RSWebView webView, JsBridge webCallback) {
    super.onCreate(activity, webView, webCallback);
    orderMap = new ArrayMap<>();
    loadingDialog = new TextDialogLoading(activity);
    shopPresenter = new ShopPresenter();
    // Registers this handler as the TradeView, so trade results arrive in tradeCreated,
    // tradeFailed and tradeCompleted.
    shopPresenter.setProvider(this, activity);
  }

  @Override
  public boolean goH5(String method, JSONObject param, JSONObject headers, JsMessage msg) {
    // The method string is passed unchanged as the url extra of the shop web page.
    ARouter.getInstance()
        .build("/shop/FShopWeb")
        .withString("url",method)
        .navigation();
    return true;
  }

  @Override
  public boolean goNative(String method, JSONObject param, JSONObject headers, JsMessage msg) {
    // Returns false for any method name not listed here, and true once one has been handled.
    if (method.equals("fpshop.BalanceDetail")) {
      ARouter.getInstance().build("/shop/Balance").navigation();
    } else if(method.equals("fpshop.Pay")) {
      startPay(param,headers);
    } else if (method.equals("fpshop.PayPwdSet")) {
      // Set and modify both ask whether a pay password exists, then open the pay-auth page with
      // the phone number as salt.
      shopPresenter.view(
          this::fetchPayPwdSetStatus,
          (ShopContact.ExitPwdView) (hasExit,currentPhone) ->
              openAuthAfterPwdSet(hasExit,currentPhone));
    } else if (method.equals("fpshop.PayPwdModify")) {
      shopPresenter.view(
          this::fetchPayPwdModifyStatus,
          (ShopContact.ExitPwdView) (hasExit,currentPhone) ->
              openAuthAfterPwdModify(hasExit,currentPhone));
    } else if (method.equals("fpshop.WelfareExchange")) {
      ARouter.getInstance().build("/shop/Balance").navigation();
    } else {
      return false;
    }
    return true;
  }

  private void fetchPayPwdSetStatus() {
    shopPresenter.isExitPayPwd();
  }

  private static void openAuthAfterPwdSet(boolean hasExit, String currentPhone) {
    ARouter.getInstance()
        .build("/shop/PayAuth")
        .withString("salt", currentPhone)
        .navigation();
  }

  private void fetchPayPwdModifyStatus() {
    shopPresenter.isExitPayPwd();
  }

  private static void openAuthAfterPwdModify(boolean hasExit, String currentPhone) {
    ARouter.getInstance()
        .build("/shop/PayAuth")
        .withString("salt", currentPhone)
        .navigation();
  }

  private void startPay(JSONObject params , JSONObject headers) {
    // Reset so a status left from an earlier payment is not reported for this one.
    payStatus = 0;
    // The callback receives whether a pay password exists plus the phone number, and only then is
    // the order built.
    shopPresenter.view(
        this::fetchPayPwdStatus,
        (ShopContact.ExitPwdView) (hasExit,currentPhone) ->
            createOrderAndPay(params,headers,hasExit,currentPhone));
  }

  private void fetchPayPwdStatus() {
    shopPresenter.isExitPayPwd();
  }

  private void createOrderAndPay(
      JSONObject params,
      JSONObject headers,
      boolean hasExit,
      String currentPhone) {
    String param = params.toString();
    Gson gson = new Gson();
    String sign = headers.optString("sign");
    String requestClient = headers.optString("requestClient");

    // Echoed back in every h5.fpshop.pay event so the page can match the status to its request.
    orderKey = headers.optString("key");
    // The raw params JSON is mapped onto OrderBean by field name; the same string goes to newTrade
    // unchanged.
    currentOrder = gson.fromJson(param,OrderBean.class);

    Logger.d("sign:"+sign+" requestClient:"+requestClient+" orderKey"+orderKey+" orderBean"+currentOrder);
    if (hasExit) {
      // A hit means the server order for this outTradeNo already exists, so tradeCreated runs
      // directly with no request and no loading dialog.
      OrderBean orderBean = orderMap.get(currentOrder.outTradeNo);
      if (orderBean != null) {
        tradeCreated(orderBean);
      } else {
        // Stored before the request so the password sheet built later reads this phone number as
        // its salt.
        pendingSalt = currentPhone;
        shopPresenter.newTrade(sign,requestClient,param);
        loadingDialog.setMessage("生成订单中");
        loadingDialog.showLoading();
      }
    } else {
      // Without a pay password no order is created; the page gets status 0 at once and the dialog
      // offers the auth page.
      reportPayStatus();
      new BPCenterDialog.Builder(activity,4,"您还未设置支付密码，是否去设置")
          .setLeftText("取消")
          .setRightText("去设置")
          .setRightListener((dialog, view) -> openAuthFromConfirm(currentPhone, dialog, view))
          .build()
          .show();
    }
  }

  private static void openAuthFromConfirm(String currentPhone, BaseDialog dialog, View view) {
    dialog.dismiss();
    ARouter.getInstance()
        .build("/shop/PayAuth")
        .withString("salt",currentPhone)
        .navigation();
  }

  //订单生成后展示确认支付弹框
  protected void showPayConfirmDialog(OrderBean order) {
    // Only the confirm button is wired to the click listener; pressing it opens the password sheet
    // over this one.
    payConfirmDialog = new BaseDialog.Builder(activity)
        .setContentLayout(R.layout.dialog_pay_cofirm)
        .clearPadding()
        .setGravity(Gravity.BOTTOM)
        .setClickViewIds(new int[]{R.id.rtv_confirm})
        .setOnViewClickListener((dialog, view1) -> {
          onPayConfirmed(order, dialog, view1);
        })
        .build();

    CommTitleBar titleBar = payConfirmDialog.getViewHolder().getView(R.id.titleBar);
    RSFormGroup formGroup = payConfirmDialog.getViewHolder().getView(R.id.formGroup);
    // The amount comes from the server order, while the goods name and trade number below come
    // from currentOrder parsed from the page.
    payConfirmDialog.getViewHolder().setText(R.id.tv_amount, order.totalAmount + "");
    // The goods row is filled only when details has entries, using the first item's name.
    if (!ContextUtils.isEmpty(currentOrder.details)) {
      formGroup.setContent("payGood",currentOrder.details.get(0).goodsName);
    }
    formGroup.setContent("payOrder",currentOrder.outTradeNo);
    formGroup.setContent("payType","余额");
    BeiPingUserInfo userInfo = BeiPingSession.getInstance().getUserInfo();
    if (!TextUtils.isEmpty(userInfo.getMobile())) {
      // Masks the middle four digits of an 11-digit run, so 13812345678 becomes 138****5678; text
      // with no such run is shown unchanged.
      formGroup.setContent("payAccount",
          userInfo.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
    }
    titleBar.setTitleBarLeftListener(view -> {
      onPayConfirmBack(view);});

    // Every way this sheet closes reports payStatus, so a back press sends 0 and a finished
    // payment sends the 1 or -1 set before dismissPayDialogs.
    payConfirmDialog.setOnDismissListener(dialog -> {
      onPayConfirmDismissed(dialog);
    });

    payConfirmDialog.show();
  }

  private void onPayConfirmed(OrderBean order, BaseDialog dialog, View view) {
    showPayPwdDialog(order);
  }

  private void onPayConfirmBack(View view) {
    payConfirmDialog.dismiss();
  }

  private void onPayConfirmDismissed(DialogInterface dialog) {
    reportPayStatus();
  }

  private void reportPayStatus() {
    // Nothing is sent before a pay request has parsed an order.
    if (currentOrder != null) {
      Map<String,Object> responseStatus = new HashMap<>();
      responseStatus.put("key",orderKey);
      responseStatus.put("status",payStatus);
      responseStatus.put("orderId",currentOrder.id);
      agent.emitEvent("h5.fpshop.pay",responseStatus);
    }
  }

  protected void showPayPwdDialog(OrderBean order) {
    // Only the forgot-password link is a click view; password entry goes through the input
    // listener below.
    payPwdDialog = new BaseDialog.Builder(activity)
        .setContentLayout(R.layout.dialog_pay_pwd)
        .clearPadding()
        .setGravity(Gravity.BOTTOM)
        .setClickViewIds(new int[]{R.id.tv_forget_pwd})
        .setOnViewClickListener((dialog, view1) -> {
          onForgetPwdClicked(dialog, view1);
        })
        .build();

    BaseViewHolder holder = payPwdDialog.getViewHolder();
    passwordInput = holder.getView(R.id.pwdInput);
    keyboard = holder.getView(R.id.keyboard);
    CommTitleBar titleBar = payPwdDialog.getViewHolder().getView(R.id.titleBar);
    titleBar.setTitleBarLeftListener(view -> {
      onPwdDialogBack(view);
    });

    // Fires with the entered password; dismissPayDialogs clears this listener so a closed sheet
    // cannot submit again.
    passwordInput.setInputListener(password -> {
      submitPayPassword(order,password);
    });

    payPwdDialog.show();

    // Focus and the keyboard attach are deferred until after show().
    scheduleFocusPwdInput();

  }

  private void onForgetPwdClicked(BaseDialog dialog, View view1) {
    ARouter.getInstance()
        .build("/shop/PayAuth")
        .withString("salt",pendingSalt)
        .navigation();
  }

  private void onPwdDialogBack(View view) {
    payPwdDialog.dismiss();
  }

  private void submitPayPassword(OrderBean order, String password) {
    // The salt is appended before encoding, so a typed 123456 with salt s is encoded as 123456s.
    password += pendingSalt;
    Logger.d("Pay pwd");
    loadingDialog.setMessage("正在支付中...");
    loadingDialog.showLoading();
    shopPresenter.completeTrade(PwdEncoder.encode(password),order);
  }

  private void scheduleFocusPwdInput() {
    // Runs 100 ms later on the main thread, bound to the activity.
    RxTimer.delayOnMain(100, activity, aLong -> {
      focusPwdInput(aLong);
    });
  }

  private void focusPwdInput(Long aLong) {
    // Skips the work if no password sheet has been built yet.
    if (passwordInput != null) {
      passwordInput.setFocusable(true);
      passwordInput.setFocusableInTouchMode(true);
      passwordInput.requestFocus();
      RsKeyboardController.attach(keyboard, passwordInput);
    }
  }

  /**
   * Shown over the still-open pay sheets, so a retry keeps the same order and the same password
   * sheet.
   */
  protected void showWrongPwdDialog() {
    new BPCenterDialog.Builder(activity,4,"支付密码不正确")
        .setLeftText("重新输入")
        .setRightText("忘记密码")
        .setLeftListener((dialog, view) -> {
          onRetryPwdInput(dialog, view);
        })
        .setRightListener((dialog, view) -> {
          onForgotPwdConfirmed(dialog, view);
        })
        .build()
        .show();
  }

  private void onRetryPwdInput(BaseDialog dialog, View view) {
    if (passwordInput != null) {
      // Clears the digits and refocuses so a new password can be typed in the same sheet.
      passwordInput.setText("");
      scheduleFocusPwdInput();
    }
    dialog.dismiss();
  }

  private void onForgotPwdConfirmed(BaseDialog dialog, View view) {
    dialog.dismiss();
    // Closing the confirm sheet here also emits the pay status, which is -1 after a wrong
    // password.
    dismissPayDialogs();
    ARouter.getInstance()
        .build("/shop/PayAuth")
        .withString("salt",pendingSalt)
        .navigation();
  }

  @Override
  public void tradeCreated(OrderBean orderBean) {
    if (this.currentOrder != null) {
      // The key is the page's outTradeNo and the value is the server's order, the pair
      // createOrderAndPay looks up on a repeat request.
      orderMap.put(this.currentOrder.outTradeNo,orderBean);
    }
    Logger.d("生成订单成功"+orderBean);
    loadingDialog.dismissDelayed();
    showPayConfirmDialog(orderBean);
  }

  @Override
  public void tradeFailed(String errorInfo) {
    Logger.d("生成订单失败"+errorInfo);
    loadingDialog.dismissDelayed();
    // The confirm sheet never opened, so the -1 status is reported here directly.
    payStatus = - 1;
    reportPayStatus();
    ToastUtils.showLongToast(activity,errorInfo);
  }

  @Override
  public void tradeCompleted(boolean ret, String code, OrderBean order) {
      Logger.d("完成订单"+ret+"info");
      loadingDialog.dismissDelayed();
      // Set before any dialog closes because the confirm sheet's dismiss listener reads it.
      payStatus = ret ? 1 : -1;
      if (ret) {
        ToastUtils.showLongToast(activity,"支付成功");
        dismissPayDialogs();
      } else {
        // Code 111000 keeps both sheets open and offers retry or reset; every other failure closes
        // them, and 112000 shows an insufficient-balance toast.
        if ("111000".equals(code)) {
          showWrongPwdDialog();
        } else {
          if ("112000".equals(code)) {
            ToastUtils.showLongToast(activity,"余额不足");
          } else {
            ToastUtils.showLongToast(activity,"支付失败");
          }
          dismissPayDialogs();
        }

      }
  }

  private void dismissPayDialogs() {
    // Each sheet is closed only if it was built and is showing, so a second call does nothing.
    if (payPwdDialog != null && payPwdDialog.isShowing()) {
      payPwdDialog.dismiss();
      passwordInput.setInputListener(null);
    }
    if (payConfirmDialog != null && payConfirmDialog.isShowing()) {
      payConfirmDialog.dismiss();
    }
  }
}
