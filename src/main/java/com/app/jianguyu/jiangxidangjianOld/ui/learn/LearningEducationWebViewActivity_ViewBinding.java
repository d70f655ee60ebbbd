/*
 * Binds LearningEducationWebViewActivity's nineteen view fields to views in the inflated layout
 * and sends taps on nine views to the activity's single onClick(View); unbind clears all of it.
 * Because one handler serves every clickable view, the activity has to tell them apart by the
 * passed view, for example by its id. Ids come from the app's R and, written in full, from the
 * comm and uikit resource classes.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;

public class LearningEducationWebViewActivity_ViewBinding implements Unbinder {
  private LearningEducationWebViewActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener. icon_back and
   * tv_confirm have no activity field and are reachable only through these references.
   */
  private View viewIvFont;

  private View viewIvMode;

  private View viewIvShare;

  private View viewIvReport;

  private View viewIvSupport;

  private View viewIvCollect;

  private View viewRlComment;

  private View viewIconBack;

  private View viewTvConfirm;

  @UiThread
  public LearningEducationWebViewActivity_ViewBinding(final LearningEducationWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvBarTitle'", TextView.class);
    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    // A view that is both a field and clickable is looked up once and then cast with a type check,
    // so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_font, "field 'iv_font' and method 'onClick'");
    target.iv_font = Utils.castView(view, R.id.iv_font, "field 'iv_font'", ImageView.class);
    viewIvFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed through unchanged so onClick can branch on it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'iv_mode' and method 'onClick'");
    target.iv_mode = Utils.castView(view, R.id.iv_mode, "field 'iv_mode'", ImageView.class);
    viewIvMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back is bound as a field only. It gets no click handler here, unlike icon_back further
    // down.
    target.iv_back = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.iv_back, "field 'iv_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toolbar is taken as a plain View, with no type check.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar_webView, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'iv_report' and method 'onClick'");
    target.iv_report = Utils.castView(view, R.id.iv_report, "field 'iv_report'", ImageView.class);
    viewIvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_support, "field 'iv_support' and method 'onClick'");
    target.iv_support = Utils.castView(view, R.id.iv_support, "field 'iv_support'", ImageView.class);
    viewIvSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_support_num resolves against the comm resources, unlike the neighbouring support icon,
    // which comes from the app's R.
    target.tv_support_num = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_support_num, "field 'tv_support_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_new = Utils.findRequiredViewAsType(source, R.id.rl_new, "field 'rl_new'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rl_comment' and method 'onClick'");
    target.rl_comment = Utils.castView(view, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", RoundLinearLayout.class);
    target.ll_comment1 = Utils.findRequiredViewAsType(source, R.id.ll_comment1, "field 'll_comment1'", RoundLinearLayout.class);
    // v1 comes from the uikit resources and is a plain View.
    target.v1 = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.v1, "field 'v1'");
    // icon_back and tv_confirm are click-only: the description names just the method, and no
    // activity field receives them.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningEducationWebViewActivity target = this.target;
    // Calling unbind twice throws here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds any of the bound views after unbind.
    target.tvBarTitle = null;
    target.rsWebView = null;
    target.progressBar = null;
    target.iv_font = null;
    target.iv_mode = null;
    target.iv_back = null;
    target.iv_share = null;
    target.toolbar = null;
    target.iv_report = null;
    target.et_comment = null;
    target.tv_comment_num = null;
    target.iv_support = null;
    target.tv_support_num = null;
    target.iv_collect = null;
    target.rl_new = null;
    target.rl_comment = null;
    target.ll_comment = null;
    target.ll_comment1 = null;
    target.v1 = null;

    // Each listener is removed before its view reference is dropped. The listeners capture the
    // activity, so this breaks that reference.
    viewIvFont.setOnClickListener(null);
    viewIvFont = null;
    viewIvMode.setOnClickListener(null);
    viewIvMode = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvReport.setOnClickListener(null);
    viewIvReport = null;
    viewIvSupport.setOnClickListener(null);
    viewIvSupport = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
