/*
 * Binds NewsWebViewActivity's layout views to its fields and sends their taps and comment typing
 * to the activity, then undoes all of it in unbind. The constructor looks up every view as
 * required, so a missing id or a wrong type fails during construction. Twelve clickable views all
 * call the same onBack(View), which must tell them apart by the view it receives. The comment box
 * instead reports each text change to onEtCommentChanged. Each view that got a listener is kept in
 * a field so unbind can detach exactly that listener before dropping the reference.
 */
package com.app.jianguyu.jiangxidangjianOld.views.webview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;

public class NewsWebViewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a second unbind is detected.
   */
  private NewsWebViewActivity target;

  /**
   * This field and the view fields below each hold a view that received a listener, only so unbind
   * can clear that listener; all are nulled there.
   */
  private View viewTvComment;

  private View viewEtComment;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher etCommentWatcher;

  private View viewIvShare;

  private View viewIvFont;

  private View viewIvMode;

  private View viewIvCollect;

  private View viewIvSupport;

  private View viewIvComment;

  private View viewIvReport;

  private View viewTvCommit;

  private View viewIconBack;

  private View viewTvConfirm;

  private View viewIconFinish;

  @UiThread
  public NewsWebViewActivity_ViewBinding(final NewsWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Views that get no listener are only looked up and cast; the activity reads and changes them
    // itself.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_webView, "field 'toolbar'", Toolbar.class);
    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    // Views that are both a field and a listener target take two steps: findRequiredView gets the
    // raw view, castView checks its type for the field, and the raw view is stored for unbind. The
    // description string names the field and method and is used in the failure message.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onBack'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    viewTvComment = view;
    // Taps here go to onBack, like those of every other clickable view in this binding, so onBack
    // gets this view and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'et_comment' and method 'onEtCommentChanged'");
    target.et_comment = Utils.castView(view, R.id.et_comment, "field 'et_comment'", EditText.class);
    viewEtComment = view;
    // Only onTextChanged is forwarded, once per edit and without the text or positions, so the
    // activity has to read et_comment itself. The other two callbacks do nothing.
    etCommentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEtCommentChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCommentWatcher);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onBack'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_font, "field 'iv_font' and method 'onBack'");
    target.iv_font = Utils.castView(view, R.id.iv_font, "field 'iv_font'", ImageView.class);
    viewIvFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'iv_mode' and method 'onBack'");
    target.iv_mode = Utils.castView(view, R.id.iv_mode, "field 'iv_mode'", ImageView.class);
    viewIvMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    target.ll_comment1 = Utils.findRequiredViewAsType(source, R.id.ll_comment1, "field 'll_comment1'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onBack'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_support, "field 'iv_support' and method 'onBack'");
    target.iv_support = Utils.castView(view, R.id.iv_support, "field 'iv_support'", ImageView.class);
    viewIvSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    // This id and iv_back's come from the com.gtlm.app.comm resource class rather than the
    // imported one; the lookup still searches the same source view.
    target.tv_support_num = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_support_num, "field 'tv_support_num'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_pen = Utils.findRequiredViewAsType(source, R.id.iv_pen, "field 'iv_pen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'iv_comment' and method 'onBack'");
    target.iv_comment = Utils.castView(view, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    viewIvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", RoundTextView.class);
    target.rl_new = Utils.findRequiredViewAsType(source, R.id.rl_new, "field 'rl_new'", RelativeLayout.class);
    target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'iv_report' and method 'onBack'");
    target.iv_report = Utils.castView(view, R.id.iv_report, "field 'iv_report'", ImageView.class);
    viewIvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    // Bound as a plain View, so no type check is made. Its id comes from the com.netease.nim.uikit
    // resource class.
    target.v1 = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.v1, "field 'v1'");
    target.ll_comment2 = Utils.findRequiredViewAsType(source, R.id.ll_comment2, "field 'll_comment2'", RoundLinearLayout.class);
    target.ll_comment3 = Utils.findRequiredViewAsType(source, R.id.ll_comment3, "field 'll_comment3'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onBack'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", RoundTextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    // This view and the next two get only a click listener and no activity field, so their
    // descriptions name the method alone.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onBack'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_confirm, "method 'onBack'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_finish, "method 'onBack'");
    viewIconFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  /**
   * Must be called once; after it, the activity's fields are null and no listener set here remains
   * on the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsWebViewActivity target = this.target;
    // A second call throws rather than clearing twice, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases the layout even if the activity object lives on, so
    // any code that runs later must check these fields for null.
    target.progressBar = null;
    target.toolbar = null;
    target.rsWebView = null;
    target.tv_comment = null;
    target.et_comment = null;
    target.iv_share = null;
    target.ll_comment = null;
    target.iv_font = null;
    target.iv_mode = null;
    target.ll_comment1 = null;
    target.iv_collect = null;
    target.iv_support = null;
    target.tv_support_num = null;
    target.iv_back = null;
    target.iv_pen = null;
    target.iv_comment = null;
    target.tv_comment_num = null;
    target.rl_new = null;
    target.rl_comment = null;
    target.iv_report = null;
    target.v1 = null;
    target.ll_comment2 = null;
    target.ll_comment3 = null;
    target.tv_commit = null;

    // Each listener is detached before its view reference is dropped. The watcher is removed using
    // the instance stored at bind time, and then both the watcher and its view are released.
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    ((TextView) viewEtComment).removeTextChangedListener(etCommentWatcher);
    etCommentWatcher = null;
    viewEtComment = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvFont.setOnClickListener(null);
    viewIvFont = null;
    viewIvMode.setOnClickListener(null);
    viewIvMode = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvSupport.setOnClickListener(null);
    viewIvSupport = null;
    viewIvComment.setOnClickListener(null);
    viewIvComment = null;
    viewIvReport.setOnClickListener(null);
    viewIvReport = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIconFinish.setOnClickListener(null);
    viewIconFinish = null;
  }
}
