/*
 * Hosts the exam web page and reacts to messages the page sends through invoke. Depending on the
 * message, it shows or hides the title bar, goes back in the web history, opens a share dialog, or
 * closes the screen. The isMain flag tracks whether the page reported its index view, and system
 * back uses it. On the index it leaves the screen; otherwise it asks the page to go back by
 * calling JXRSApi.invoke('app.exam.back').
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.ShareDialog;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppLogger;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/base/exam")
public class ExamActivity extends BaseActivity implements RSWebView.OnWebProcessListener, RSWebView.OnWebProgressListener {
  @BindView(R.id.rsWebView)
  RSWebView         rsWebView;
  @BindView(R.id.tv_bar_title)
  TextView          tvBarTitle;
  @BindView(R.id.pb_progress)
  ProgressBar       progressBar;
  @BindView(R.id.cl_title)
  ConstraintLayout  cl_title;

  @Autowired
  String url;
  @Autowired
  String title;

  /**
   * This starts as true, so back leaves the screen until the page sends hideHeader.
   */
  private boolean isMain = true;

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    // Injection must run first, because the blank check below reads the injected url.
    ARouter.getInstance().inject(this);
    rsWebView.setOnWebProgressListener(this);
    rsWebView.setOnWebProcessListener(this);

    if (!AppUtils.isNotBlank(this.url)) {
      // With no url extra, the exam list for the current user is built from the HTTP base URL, and
      // the default title is used.
      url = HttpRetrofit.getInstance().getBaseUrl() + "exam/list/?userId=" + UserSession.getInstance().getUserId();
      title = "答题测试";
    }
    tvBarTitle.setText(title);
    rsWebView.loadUrl(url);
  }

  @Override
  public int setLayoutID() {
    return R.layout.activity_exam;
  }

  @Override
  public void invoke(JsMessage jsMessage) {
    switch (jsMessage.handlerName) {//如果收到的这条消息是这个action
      case "app.exam.tellNativeIsExamIndex":
        // The title bar changes and the isMain updates are posted with runOnUiThread. finish and
        // ShareDialog are called directly on the current thread.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (cl_title != null)
              cl_title.setVisibility(View.VISIBLE);
            isMain = true;
          }
        });
        break;
      case "app.exam.hideHeader":
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (cl_title != null)
              cl_title.setVisibility(View.GONE);
            isMain = false;
          }
        });
        break;
      case "view.back":
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            rsWebView.goBack();
          }
        });

        AppLogger.logError("aaa", "返回考试列表界面");
        break;
      case "app.exam.share":
        // If the message data has no "url" entry, the exception is printed and no dialog appears.
        try {
          new ShareDialog(this, 1, "答题测试", "新的答题测试来了，快来抢答吧",
                  jsMessage.data.getString("url")).show();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;

      case "view.close":
        finish();
        break;
      default:
        break;
    }
  }

  @OnClick(R.id.img_back)
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
    }
  }

  private void shareText(String title, String string, String text) {
    if (null == text || "".equals(text)) {
      return;
    }
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    // 文本类型
    shareIntent.setType("text/plain");
    // 设置主题
    if (null != string && !"".equals(string)) {
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, string);
    }
    // 设置分享文本
    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
    // 创建分享的Intent
    Intent intent = Intent.createChooser(shareIntent, title);
    if (null != title && !"".equals(title)) {
      startActivity(intent);
    } else {
      startActivity(shareIntent);
    }
  }

  @Override
  public boolean onIntercept(String url) {
    return false;
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {

  }

  @Override
  public void onBackPressedSupport() {
    // While the page is off its index, back is routed to the page through a javascript: URL. The
    // screen stays open until the page reports its index again or sends view.close.
    if (isMain) {
      super.onBackPressedSupport();
    } else {
      rsWebView.loadUrl("javascript:JXRSApi.invoke('app.exam.back')");
      AppLogger.logError("aaa", "javascript:JXRSApi.invoke('app.exam.back')");
    }
  }

  @Override
  public void onProgress(WebView view, int progress) {
    if (progressBar != null) {
      progressBar.setProgress(progress);
      // At 100 the bar becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
      progressBar.setVisibility(progress == 100 ? View.INVISIBLE : View.VISIBLE);
    }
  }
}
