/*
 * Wires WebViewActivity's views from a root view. Each binding finds the view by id, casts it to
 * the field's type and stores it on the activity. Clickable views are also kept in private fields
 * here and given a debounced click listener. All listeners call icon_back(v) except icon_collect,
 * which calls setIcon_collect, so the activity tells clicks apart by the view's id. unbind
 * reverses both steps and may run only once.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundTextView;

public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null as its already-cleared signal.
   */
  private WebViewActivity target;

  /**
   * Each private view field keeps a view that has a listener, so unbind can remove it after the
   * activity's field is nulled; for icon_back and tv_confirm it is the only reference.
   */
  private View iconCollectView;

  private View activityReportView;

  private View shareView;

  private View topView;

  private View fontView;

  private View modeView;

  private View collectView;

  private View supportView;

  private View commentView;

  private View finishView;

  private View backView;

  private View confirmView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Views without a listener are found and cast in one call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_webView, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.icon_collect, "field 'icon_collect' and method 'setIcon_collect'");
    target.icon_collect = Utils.castView(view, R.id.icon_collect, "field 'icon_collect'", ImageView.class);
    iconCollectView = view;
    // The debounced listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIcon_collect();
      }
    });
    target.videoFullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'videoFullView'", FrameLayout.class);
    target.activity_report_no = Utils.findRequiredViewAsType(source, R.id.activity_report_no, "field 'activity_report_no'", ImageView.class);
    target.activity_report_yes = Utils.findRequiredViewAsType(source, R.id.activity_report_yes, "field 'activity_report_yes'", ImageView.class);
    // The report button shares icon_back with most other buttons, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.activity_report, "field 'activity_report' and method 'icon_back'");
    target.activity_report = Utils.castView(view, R.id.activity_report, "field 'activity_report'", RelativeLayout.class);
    activityReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.icon_back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'icon_back'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.icon_back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'icon_back'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.icon_back(v);
      }
    });
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_font, "field 'iv_font' and method 'icon_back'");
    target.iv_font = Utils.castView(view, R.id.iv_font, "field 'iv_font'", ImageView.class);
    fontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.icon_back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'iv_mode' and method 'icon_back'");
    target.iv_mode = Utils.castView(view, R.id.iv_mode, "field 'iv_mode'", ImageView.class);
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.icon_back(v);
      }
    });
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.ll_comment1 = Utils.findRequiredViewAsType(source, R.id.ll_comment1, "field 'll_comment1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'icon_back'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.icon_back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_support, "field 'iv_support' and method 'icon_back'");
    target.iv_support = Utils.castView(view, R.id.iv_support, "field 'iv_support'", ImageView.class);
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.icon_back(v);
      }
    });
    target.tv_support_num = Utils.findRequiredViewAsType(source, R.id.tv_support_num, "field 'tv_support_num'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_pen = Utils.findRequiredViewAsType(source, R.id.iv_pen, "field 'iv_pen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'iv_comment' and method 'icon_back'");
    target.iv_comment = Utils.castView(view, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.icon_back(v);
      }
    });
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.icon_finish, "field 'icon_finish' and method 'icon_back'");
    target.icon_finish = Utils.castView(view, R.id.icon_finish, "field 'icon_finish'", RelativeLayout.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.icon_back(v);
      }
    });
    // icon_back has no activity field; the view is bound only for its click.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'icon_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.icon_back(v);
      }
    });
    // tv_confirm, like icon_back, is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'icon_back'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.icon_back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from keeping the views after unbinding.
    target.tv_title = null;
    target.mProgressBar = null;
    target.webView = null;
    target.toolbar = null;
    target.icon_collect = null;
    target.videoFullView = null;
    target.activity_report_no = null;
    target.activity_report_yes = null;
    target.activity_report = null;
    target.iv_share = null;
    target.iv_top = null;
    target.et_comment = null;
    target.ll_comment = null;
    target.iv_font = null;
    target.iv_mode = null;
    target.iv_clear = null;
    target.ll_comment1 = null;
    target.iv_collect = null;
    target.iv_support = null;
    target.tv_support_num = null;
    target.iv_back = null;
    target.iv_pen = null;
    target.iv_comment = null;
    target.tv_comment_num = null;
    target.icon_finish = null;

    // Listeners are removed through the private references because the activity fields are already
    // null.
    iconCollectView.setOnClickListener(null);
    iconCollectView = null;
    activityReportView.setOnClickListener(null);
    activityReportView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    topView.setOnClickListener(null);
    topView = null;
    fontView.setOnClickListener(null);
    fontView = null;
    modeView.setOnClickListener(null);
    modeView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    supportView.setOnClickListener(null);
    supportView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
