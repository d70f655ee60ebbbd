/*
 * Answers data queries from the web page. An app.fpshop.query call names an inner method and a
 * key, and the presenter fetches either the balance or the open-user data. The result goes back as
 * an h5.fpshop.transmit event that echoes the inner method name and key, with the payload under
 * data.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.content.Intent;

import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopContact;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopPresenter;
import com.app.jianguyu.jiangxidangjian.views.webview.JsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.BaseHandler;
import com.evverio.component.base.BaseActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ShopQueryHandler extends BaseHandler {

  private ShopPresenter shopPresenter;
  /**
   * Kept from onCreate; it is the only channel used to send query results back.
   */
  private JsBridge webCallback;

  @Override
  public void onCreate(BaseActivity activity, RSWebView webView, JsBridge webCallback) {
    shopPresenter = new ShopPresenter();
    this.webCallback = webCallback;
    // onCreate must run before onInvoke, which reads shopPresenter.
    shopPresenter.setProvider(activity);
  }

  @Override
  public boolean onInvoke(String method, JSONObject params, JsMessage msg) {
    switch (method) {
      case "app.fpshop.query":
        String method_ = params.optString("method");
        String key = params.optString("key");
        switch (method_) {
          case "getLastBalance":
            // The request action and a BalanceView callback are passed together; the callback
            // receives the balance as a double.
            shopPresenter.view(
                this::transmitLastBalance,
                (ShopContact.BalanceView) balance -> transmitBalanceResult(method_,key,balance));
            break;
          case "openUserData":
            shopPresenter.view(
                this::openUserDataPage,
                (ShopContact.OpenUserView) map -> transmitQueryResult(method_,key,map));
          default:
        }
      default:
    }
    // Query results arrive later as events; this return value does not carry them.
    return false;
  }

  private void openUserDataPage() {
    shopPresenter.getOpenUser();
  }

  private void transmitQueryResult(String method_, String key, Map map) {
    Map<String,Object> response = new HashMap<>();
    response.put("method",method_);
    response.put("data",map);
    response.put("key",key);
    webCallback.emitEvent("h5.fpshop.transmit",response);
  }

  private void transmitLastBalance() {
    shopPresenter.getLastBalance();
  }

  private void transmitBalanceResult(String method_, String key, double balance) {
    Map<String,Object> response = new HashMap<>();
    response.put("method",method_);
    Map<String,Object> data = new HashMap<>();
    // The balance is wrapped, so data reads, for example, as {balance: 12.5}.
    data.put("balance",balance);
    response.put("data",data);
    response.put("key",key);
    webCallback.emitEvent("h5.fpshop.transmit",response);
  }

  /**
   * No activity results are used by this handler.
   */
  @Override
  public void onResult(int inMethod, int resultCode, Intent data) {

  }

  @Override
  public void onDestroy() {

  }

}
