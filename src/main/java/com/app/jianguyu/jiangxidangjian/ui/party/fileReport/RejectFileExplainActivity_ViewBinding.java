/*
 * Connects the reject-explanation activity's fields to views in its layout and sends two UI events
 * to it. Each text change in the content field calls onEtContentChange, and clicks on the confirm
 * view pass through a debouncing listener to onViewClicked. The constructor must run once with the
 * inflated view before the activity uses titleBar, etContent or tvConfirm. unbind undoes every
 * field assignment and listener, and it may be called only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class RejectFileExplainActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null on unbind, which is how a
   * second call is detected.
   */
  private RejectFileExplainActivity target;

  private View viewEtContent;

  private View viewTvConfirm;

  /**
   * Kept so unbind can remove this exact watcher instance, since removeTextChangedListener matches
   * by instance.
   */
  private TextWatcher viewEtContentTextWatcher;

  @UiThread
  public RejectFileExplainActivity_ViewBinding(final RejectFileExplainActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    // findRequiredView throws with this description if the id is not in the inflated layout.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onEtContentChange'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    viewEtContent = view;
    viewEtContentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards, so the activity hears of every edit, including setText
        // calls made from code.
        target.onEtContentChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtContentTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_confirm1, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm1, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been
    // handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RejectFileExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etContent = null;
    target.tvConfirm = null;

    ((TextView) viewEtContent).removeTextChangedListener(viewEtContentTextWatcher);
    viewEtContentTextWatcher = null;
    viewEtContent = null;
    // Removing the listener drops the anonymous listener's reference to the activity.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
