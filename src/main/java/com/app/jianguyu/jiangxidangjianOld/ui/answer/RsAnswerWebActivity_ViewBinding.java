/*
 * Connects RsAnswerWebActivity's eighteen view fields to its layout and sends clicks from twelve
 * views to a single onBack(View) method, so onBack has to tell the source apart by the view it
 * receives. Nine of the clickable views are also stored in activity fields, and three (back,
 * confirm and the comment icon) are used only for their clicks. Every clickable view is kept in a
 * private field here so that unbind can remove its listener. unbind nulls every field and may run
 * only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.answer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.netease.nim.uikit.R;

public class RsAnswerWebActivity_ViewBinding implements Unbinder {
  private RsAnswerWebActivity target;

  /**
   * One holder for each clickable view. unbind clears them in the same order in which the
   * constructor attaches them.
   */
  private View supportNumView;

  private View supportIconView;

  private View searchView;

  private View collectIconView;

  private View collectTextView;

  private View askIconView;

  private View askTextView;

  private View answerView;

  private View addAnswerView;

  private View backView;

  private View confirmView;

  private View commentIconView;

  @UiThread
  public RsAnswerWebActivity_ViewBinding(final RsAnswerWebActivity target, View source) {
    this.target = target;

    View view;
    // Title-bar ids come from the imported R class. Most other ids come from the fully qualified
    // com.app.jianguyu.jiangxidangjian R class, and two come from a third one, so each id must be
    // read from the class that declares it.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // Despite the img prefix, this field is cast to TextView, so the view under img_bar_right must
    // be a TextView or a subclass, or the type check throws.
    target.imgBarRight = Utils.findRequiredViewAsType(source, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    // Bound as RSWebView, so the layout has to use that class for the rsWebView id.
    target.rsWebView = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    // tv_support_num is read from a different R class than the support icon next to it, although
    // clicks on both go to onBack.
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_support_num, "field 'tv_support_num' and method 'onBack'");
    target.tv_support_num = Utils.castView(view, com.gtlm.app.comm.R.id.tv_support_num, "field 'tv_support_num'", TextView.class);
    supportNumView = view;
    // Each listener here is a separate debouncing instance that only forwards the clicked view to
    // onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    // The support count and the support icon both forward to onBack, so a tap on either reaches
    // the same handler with a different view.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.iv_support, "field 'iv_support' and method 'onBack'");
    target.iv_support = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.iv_support, "field 'iv_support'", ImageView.class);
    supportIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    // et_comment is bound without a listener, so no click on it is routed through this binding.
    target.et_comment = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_search, "field 'll_search' and method 'onBack'");
    target.ll_search = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_search, "field 'll_search'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    // The pb_progress id feeds the progressBar field, so the layout id and the field name differ.
    target.progressBar = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.iv_collect, "field 'iv_collect' and method 'onBack'");
    target.iv_collect = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    collectIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    // The collect and ask features are each bound as two separate views, icon and text, and each
    // view has its own listener and holder field.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_collect, "field 'tv_collect' and method 'onBack'");
    target.tv_collect = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_collect, "field 'tv_collect'", TextView.class);
    collectTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.iv_ask, "field 'iv_ask' and method 'onBack'");
    target.iv_ask = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.iv_ask, "field 'iv_ask'", ImageView.class);
    askIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_ask, "field 'tv_ask' and method 'onBack'");
    target.tv_ask = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_ask, "field 'tv_ask'", TextView.class);
    askTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_answer, "field 'tv_answer' and method 'onBack'");
    target.tv_answer = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_answer, "field 'tv_answer'", TextView.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    // rl_question gets a field but no listener.
    target.rl_question = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rl_question, "field 'rl_question'", RelativeLayout.class);
    // The add-answer container is clickable as a whole and also reports to onBack.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_add_answer, "field 'll_add_answer' and method 'onBack'");
    target.ll_add_answer = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_add_answer, "field 'll_add_answer'", LinearLayout.class);
    addAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    // clRoot is bound to the cl_container id, not to an id named after the field.
    target.clRoot = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.cl_container, "field 'clRoot'", ConstraintLayout.class);
    // The last three views are looked up only for their clicks. Their descriptions name just the
    // method, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    // tv_confirm comes from the same R class as tv_support_num.
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_confirm, "method 'onBack'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.iv_comment, "method 'onBack'");
    commentIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RsAnswerWebActivity target = this.target;
    // Throws IllegalStateException on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to all eighteen bound views.
    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.rsWebView = null;
    target.ll_comment = null;
    target.tv_comment_num = null;
    target.tv_support_num = null;
    target.iv_support = null;
    target.et_comment = null;
    target.ll_search = null;
    target.progressBar = null;
    target.iv_collect = null;
    target.tv_collect = null;
    target.iv_ask = null;
    target.tv_ask = null;
    target.tv_answer = null;
    target.rl_question = null;
    target.ll_add_answer = null;
    target.clRoot = null;

    // Removing each listener also drops that listener's reference to the activity it captured as
    // target.
    supportNumView.setOnClickListener(null);
    supportNumView = null;
    supportIconView.setOnClickListener(null);
    supportIconView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    collectIconView.setOnClickListener(null);
    collectIconView = null;
    collectTextView.setOnClickListener(null);
    collectTextView = null;
    askIconView.setOnClickListener(null);
    askIconView = null;
    askTextView.setOnClickListener(null);
    askTextView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    addAnswerView.setOnClickListener(null);
    addAnswerView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    commentIconView.setOnClickListener(null);
    commentIconView = null;
  }
}
