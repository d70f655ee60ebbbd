/*
 * Binds the views of NewsWebViewActivity's layout into the activity's fields and wires their
 * events, then undoes all of it in unbind. The constructor looks up each id in the source view,
 * casts it and stores it in the target. For clickable ids it also keeps the view in a private
 * field and attaches a debouncing click listener that forwards to target.onBack with the clicked
 * view. The comment EditText instead gets a TextWatcher that calls onEtCommentChanged on every
 * text change. unbind must run once, after construction: it clears the target's fields and
 * detaches every listener through the kept view references.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;

public class NewsWebViewActivity_ViewBinding implements Unbinder {
  private NewsWebViewActivity target;

  /**
   * Each ...View field holds a view that was given a listener, so unbind can still detach it after
   * the target's own field is cleared. tvConfirmView and iconFinishView are the only references to
   * their views, because those two ids have no field in the target.
   */
  private View tvCommentView;

  private View etCommentView;

  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener; a different watcher
   * object would not match and would not be removed.
   */
  private TextWatcher commentTextWatcher;

  private View ivShareView;

  private View ivFontView;

  private View ivModeView;

  private View ivCollectView;

  private View ivSupportView;

  private View ivBackView;

  private View ivCommentView;

  private View ivReportView;

  private View tvCommitView;

  private View tvConfirmView;

  private View iconFinishView;

  /**
   * Runs on the UI thread. Each required lookup throws if its id is missing from source or has the
   * wrong type, so the layout must contain all of these ids.
   */
  @UiThread
  public NewsWebViewActivity_ViewBinding(NewsWebViewActivity target, View source) {
    this.target = target;

    // view is reused for every id that gets a listener: it is found once, cast into the target
    // field, saved in its own field, and then given its listener.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredView(source, R.id.cl_head, "field 'toolbar'");
    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    // The description string is used only in the exception message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onBack'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    tvCommentView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one. Every click listener in
    // this class calls the same onBack, and onBack receives the tapped view, which is the only way
    // to tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'et_comment' and method 'onEtCommentChanged'");
    target.et_comment = Utils.castView(view, R.id.et_comment, "field 'et_comment'", EditText.class);
    etCommentView = view;
    // Only onTextChanged forwards, and it passes no arguments, so the activity has to read
    // et_comment itself to see the new text. The before and after hooks do nothing.
    commentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEtCommentChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(commentTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onBack'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // Views with no event handling are bound directly by type, and no reference to them is kept
    // for unbind.
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_font, "field 'iv_font' and method 'onBack'");
    target.iv_font = Utils.castView(view, R.id.iv_font, "field 'iv_font'", ImageView.class);
    ivFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'iv_mode' and method 'onBack'");
    target.iv_mode = Utils.castView(view, R.id.iv_mode, "field 'iv_mode'", ImageView.class);
    ivModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.ll_comment1 = Utils.findRequiredViewAsType(source, R.id.ll_comment1, "field 'll_comment1'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onBack'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_support, "field 'iv_support' and method 'onBack'");
    target.iv_support = Utils.castView(view, R.id.iv_support, "field 'iv_support'", ImageView.class);
    ivSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.iv_pen = Utils.findRequiredViewAsType(source, R.id.iv_pen, "field 'iv_pen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'iv_comment' and method 'onBack'");
    target.iv_comment = Utils.castView(view, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", RoundTextView.class);
    target.rl_new = Utils.findRequiredViewAsType(source, R.id.rl_new, "field 'rl_new'", RelativeLayout.class);
    target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'iv_report' and method 'onBack'");
    target.iv_report = Utils.castView(view, R.id.iv_report, "field 'iv_report'", ImageView.class);
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.ll_comment2 = Utils.findRequiredViewAsType(source, R.id.ll_comment2, "field 'll_comment2'", RoundLinearLayout.class);
    target.ll_comment3 = Utils.findRequiredViewAsType(source, R.id.ll_comment3, "field 'll_comment3'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onBack'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", RoundTextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // tv_confirm is bound only as a click source. The target gets no field for it, so the view is
    // reachable only through tvConfirmView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onBack'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // icon_finish follows the same click-only pattern as tv_confirm.
    view = Utils.findRequiredView(source, R.id.icon_finish, "method 'onBack'");
    iconFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second call fail with
    // IllegalStateException instead of clearing again.
    NewsWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views of a layout that may be going
    // away.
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
    target.iv_back = null;
    target.iv_pen = null;
    target.iv_comment = null;
    target.tv_comment_num = null;
    target.rl_new = null;
    target.rl_comment = null;
    target.iv_report = null;
    target.ll_comment2 = null;
    target.ll_comment3 = null;
    target.tv_commit = null;

    // Listeners are removed from the saved views because the anonymous classes capture target.
    // Otherwise the views would keep the activity reachable.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    ((TextView) etCommentView).removeTextChangedListener(commentTextWatcher);
    // The watcher was removed just before this line, using the same instance that was stored at
    // bind time.
    commentTextWatcher = null;
    etCommentView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivFontView.setOnClickListener(null);
    ivFontView = null;
    ivModeView.setOnClickListener(null);
    ivModeView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivSupportView.setOnClickListener(null);
    ivSupportView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    iconFinishView.setOnClickListener(null);
    iconFinishView = null;
  }
}
