/*
 * Loads a page in an RSWebView inside a fragment hosted by AppraisementActivity. newInstance puts
 * the url in the arguments, and initView reads it and starts loading. When the page reports a vote
 * as finished, the host's isHpOk flag is set. A goto message opens the separate vote activity
 * route instead of navigating inside this fragment.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.party.AppraisementActivity;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.AppLogger;
import com.alibaba.android.arouter.launcher.ARouter;

public class VoteWebFragment extends BaseFragment
    implements RSWebView.OnWebProcessListener, RSWebView.OnWebProgressListener {

  @BindView(R.id.rsWebView)
  RSWebView rsWebView;

  @BindView(R.id.pb_progress)
  ProgressBar progressBar;

  /**
   * Set in initView; the cast assumes the fragment is attached to an AppraisementActivity and
   * fails otherwise.
   */
  private AppraisementActivity appraisementActivity;

  private String url;

  @Override
  public int setLayoutID() {
    return R.layout.fragment_simple_web;
  }

  /**
   * Use this rather than the bare constructor, because initView reads "url" from the arguments and
   * would fail if none were set.
   */
  public static VoteWebFragment newInstance(String url) {
    VoteWebFragment fragment = new VoteWebFragment();
    Bundle args = new Bundle();
    args.putString("url", url);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    url = getArguments().getString("url");
    AppLogger.logError("url", "url:" + url);
    // The host reference is stored so that invoke can set isHpOk without casting again.
    appraisementActivity = (AppraisementActivity) getActivity();
    rsWebView.setOnWebProgressListener(this);
    rsWebView.setOnWebProcessListener(this);
    rsWebView.loadUrl(url);
  }

  @Override
  public void onProgress(WebView view, int progress) {
    // The null check skips callbacks that arrive after unbind has cleared progressBar.
    if (progressBar != null) {
      progressBar.setProgress(progress);
      progressBar.setVisibility(progress == 100 ? View.INVISIBLE : View.VISIBLE);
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
  public void invoke(JsMessage message) {
    switch (message.handlerName) {
      case "app.h5.voteOK":
        // The flag is only set here; the host decides what to do with it.
        appraisementActivity.isHpOk = true;
        break;
      case "view.goto":
        try {
          // Starts empty, so a message without a usable title opens the new screen with an empty
          // title.
          String t = "";
          if (message.data.has("title") && AppUtils.isNotBlank(message.data.getString("title"))) {
            t = message.data.getString("title");
          }
          if (message.data.has("url")
              && AppUtils.isNotBlank(message.data.getString("url"))) {

            // Overwrites the fragment's url, but this web view is not reloaded. Only the new
            // activity loads it.
            url = message.data.getString("url");
            ARouter.getInstance().build("/base/simpleVote")
                .withString("url", url)
                .withString("title", t)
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
