/*
 * Wires UploadPatrySpeakActivity's title, publish button, text box and counter when constructed
 * over the activity's root view. The back and publish views both get debouncing click listeners
 * that call onViewClicked. The text box gets a TextWatcher that calls OnEtSpeakChange on every
 * change. unbind, allowed once, clears the activity's fields and removes each listener it added.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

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

import com.netease.nim.uikit.R;

public class UploadPatrySpeakActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value means the bindings were already cleared.
   */
  private UploadPatrySpeakActivity target;

  private View imgBarRightView;

  private View etSpeakView;

  /**
   * Kept so unbind can remove this exact watcher instance, since removeTextChangedListener needs
   * the same object that was added.
   */
  private TextWatcher textWatcher;

  private View imgBackView;

  @UiThread
  public UploadPatrySpeakActivity_ViewBinding(final UploadPatrySpeakActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.et_speak, "field 'etSpeak' and method 'OnEtSpeakChange'");
    target.etSpeak = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.et_speak, "field 'etSpeak'", EditText.class);
    etSpeakView = view;
    // Only onTextChanged forwards to the activity, and it also fires for setText calls, so the
    // counter follows programmatic changes such as the prefill too.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnEtSpeakChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.tvNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_num, "field 'tvNum'", TextView.class);
    // img_back is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPatrySpeakActivity target = this.target;
    // A repeated unbind throws here instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.etSpeak = null;
    target.tvNum = null;

    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    ((TextView) etSpeakView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    etSpeakView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
