/*
 * Shows one web page in an RSWebView, with a title bar and a progress bar; the page's url and bar
 * title arrive as routing extras. It acts as its own listener for progress and for messages sent
 * from the page. A vote-finished message sets an OK result for the caller. A goto message opens
 * another instance of this same route with the new url and title.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppLogger;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/base/simpleVote")
public class VoteWebActivity extends BaseActivity
    implements RSWebView.OnWebProcessListener, RSWebView.OnWebProgressListener {


  @BindView(R.id.tv_bar_title)
  TextView tvBarTitle;
  @BindView(R.id.rsWebView)
  RSWebView rsWebView;
  @BindView(R.id.pb_progress)
  ProgressBar progressBar;
  /**
   * Filled by ARouter.inject in initView, from the "url" extra; it is also overwritten when a goto
   * message arrives.
   */
  @Autowired
  String url;
  @Autowired
  String title;

  @Override
  public int setLayoutID() {
    return R.layout.activity_vote_web;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    // Must run before title and url are read below, or both would still be null.
    ARouter.getInstance().inject(this);
    tvBarTitle.setText(title);
    rsWebView.setOnWebProgressListener(this);
    rsWebView.setOnWebProcessListener(this);
    rsWebView.loadUrl(url);
    AppLogger.logError("url", "url:" + url);
  }

  /**
   * Only img_back is wired to this method; other ids reach the empty default.
   */
  @OnClick(R.id.img_back)
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  public void onProgress(WebView view, int progress) {
    // progressBar is nulled by unbind, so callbacks arriving after that are skipped.
    if (progressBar != null) {
      progressBar.setProgress(progress);
      // INVISIBLE rather than GONE keeps the bar's space, so the page does not shift when loading
      // ends. For example, a progress of 99 keeps it visible.
      progressBar.setVisibility(progress == 100 ? View.INVISIBLE : View.VISIBLE);
    }
  }

  @Override
  public boolean onIntercept(String url) {
    // Returning false lets every URL load in the web view.
    return false;
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {

  }

  @Override
  public void invoke(JsMessage message) {
    switch (message.handlerName) {
      case "app.h5.voteOK":
        // The result is only set here. The caller receives it, with normalVoted true, when this
        // activity later finishes.
        Intent intent = new Intent();
        intent.putExtra("normalVoted",true);
        setResult(Activity.RESULT_OK,intent);
        break;
      case "view.goto":
        // getString can throw for missing or non-string values; the catch stops that from reaching
        // the web view's callback.
        try {
          if (message.data.has("title")
              && AppUtils.isNotBlank(message.data.getString("title"))) {
            // This overwrites the activity's own title field for later goto messages, but the text
            // already in the bar stays the same.
            title = message.data.getString("title");
          }
          if (message.data.has("url")
              && AppUtils.isNotBlank(message.data.getString("url"))) {

            // Navigation happens only when a non-blank url is present. A title without a url just
            // updates the field.
            url = message.data.getString("url");
            ARouter.getInstance().build("/base/simpleVote")
                .withString("url", url)
                .withString("title", title)
                .navigation();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      default:
        break;
    }
  }
}
