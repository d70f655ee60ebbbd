/*
 * Base screen that loads a subclass-supplied URL into an RSWebView and connects it to a JsBridge.
 * initView builds the handler list, creates the bridge, wires back navigation, and then loads the
 * URL. Depending on the hooks, it optionally adds a session token and, outside the "formal" host,
 * a time parameter. Activity results are forwarded to the bridge, and page progress drives a
 * progress bar that hides at 100.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.BaseHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.JsHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.NavigationHandler;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.Component;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import com.alibaba.android.arouter.launcher.ARouter;

public abstract class CommWebActivity extends BaseActivity implements RSWebView.OnWebProgressListener {
  CommTitleBar  titleBar;
  RSWebView     webView;
  ProgressBar   pbProgress;
  private JsBridge mInterfaceAgent;

  @Override
  public int setLayoutID() {
    return R.layout.activity_comm_web;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    pbProgress = findViewById(R.id.pb_progress);
    webView = findViewById(R.id.webView);
    titleBar = findViewById(R.id.titleBar);
    titleBar.setVisibility(isShowActionBar() ? View.VISIBLE : View.GONE);

    // The list is copied into an ArrayList because the list returned by Arrays.asList cannot grow,
    // and handlers are added below.
    final List<JsHandler> mJsInterfaces = new ArrayList<>(Arrays.asList(getJsInterfaces()));
    mJsInterfaces.add(new NavigationHandler() {
      @Override
      public boolean goH5(String name, JSONObject param, JSONObject extras, JsMessage msg) {
        // The H5 navigation name is treated as a URL and opened through the "/shop/FShopWeb"
        // route. goNative always returns false.
        ARouter.getInstance().build("/shop/FShopWeb").withString("url", name).navigation();
        return true;
      }

      @Override
      public boolean goNative(String name, JSONObject param, JSONObject extras, JsMessage msg) {
        return false;
      }
    });

    if (isToastJs()) {
      // When isToastJs is on, a handler that toasts each invoke id and its data is inserted at
      // index 0, ahead of all other handlers in the array.
      mJsInterfaces.add(0, new BaseHandler() {
        @Override
        public boolean onInvoke(String invokeId, JSONObject param, JsMessage message) {
          String str = param != null ? param.toString() : "";
          ToastUtils.showCenteredToast(CommWebActivity.this.getActivity(), "action:" + invokeId + "\n+data:" + str);
          return true;
        }
      });
    }
    mInterfaceAgent = new JsBridge(this, webView, mJsInterfaces.toArray(new JsHandler[mJsInterfaces.size()]));
    //返回控制
    titleBar.setTitleBarLeftListener(v -> {
      if (webView != null && webView.canGoBack()) {
        webView.goBack();
      } else {
        finish();
      }
    });
    String url = getUrl();
    if (isNeedToken()) {
      // The separator depends on whether the URL already has a query. For example, "a/b" becomes
      // "a/b?token=…", while "a/b?x=1" becomes "a/b?x=1&token=…".
      url += (url.contains("?") ? "&" : "?") + "token=" + BeiPingSession.getInstance().getAccessToken();
      // the token itself is kept out of the log
      Logger.d("web load url:" + url.substring(0, url.lastIndexOf("token=")) + "token=***");
    }
    // On any host other than "formal", the current time in milliseconds is appended as a time
    // parameter, so every load has a distinct URL. For example, "a/b?x=1" becomes
    // "a/b?x=1&time=123…".
    String loadUrl = Component.getHttpHost().equals("formal") ? url :
        String.format(Locale.getDefault(), "%s%stime=%d", url, url.contains("?") ? "&" : "?", System.currentTimeMillis());
    webView.loadUrl(loadUrl);
    webView.setOnWebProgressListener(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // This relies on initView having created the bridge before any result arrives.
    mInterfaceAgent.onResult(requestCode, resultCode, data);
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
  }

  public abstract String getUrl();

  public abstract JsHandler[] getJsInterfaces();

  public boolean isShowActionBar() {
    return false;
  }

  public boolean isNeedToken() {
    return true;
  }

  public boolean isToastJs() {
    return false;
  }

  @Override
  public void onBackPressedSupport() {
    if (webView.canGoBack())
      webView.goBack();
    else
      super.onBackPressedSupport();
  }

  @Override
  public void onProgress(WebView view, int progress) {
    if (pbProgress != null) {
      // Animated progress updates require API 24 (N). Older versions set the value directly.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        pbProgress.setProgress(progress, true);
      } else {
        pbProgress.setProgress(progress);
      }
      pbProgress.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
    }
  }
}
