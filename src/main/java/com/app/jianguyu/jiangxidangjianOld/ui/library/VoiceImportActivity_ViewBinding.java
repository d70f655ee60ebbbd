/*
 * Connects VoiceImportActivity's views and callbacks to a layout root and later undoes that. The
 * constructor looks up four views and stores three of them in the activity's fields. It attaches a
 * text watcher and three click listeners that call back into the activity, and keeps its own
 * references to those views. unbind uses those references to detach exactly these listeners and
 * null the fields, and may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library;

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

public class VoiceImportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private VoiceImportActivity activity;

  private View etVoiceView;

  private View tvSaveView;

  private View tvCloseView;

  private View ivVoiceView;

  /**
   * Kept so that unbind can remove this same watcher instance, because removeTextChangedListener
   * needs the instance that was added.
   */
  private TextWatcher etVoiceViewTextWatcher;

  @UiThread
  public VoiceImportActivity_ViewBinding(VoiceImportActivity activity, View view) {
    this.activity = activity;

    View view1;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // becomes part of that error's message.
    view1 = Utils.findRequiredView(view, R.id.et_voice, "field 'et_voice' and method 'OnTvSaveChanged'");
    activity.et_voice = Utils.castView(view1, R.id.et_voice, "field 'et_voice'", EditText.class);
    etVoiceView = view1;
    // Every text change, typed or set from code, calls OnTvSaveChanged. The before and after hooks
    // are left empty.
    etVoiceViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.OnTvSaveChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view1).addTextChangedListener(etVoiceViewTextWatcher);
    // tv_tip is looked up by an id from the uikit module's R class rather than the app's, so the
    // layout must contain a view with that id.
    activity.tv_tip = Utils.findRequiredViewAsType(view, com.netease.nim.uikit.R.id.tv_tip, "field 'tv_tip'",
        TextView.class);
    view1 = Utils.findRequiredView(view, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    activity.tv_save = Utils.castView(view1, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view1;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a rapid
    // double tap runs onClick once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // tv_close and iv_voice only get click handlers and no activity field. All three views share
    // activity.onClick, so any distinction between them comes from the view passed in.
    view1 = Utils.findRequiredView(view, R.id.tv_close, "method 'onClick'");
    tvCloseView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.iv_voice, "method 'onClick'");
    ivVoiceView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceImportActivity activity = this.activity;
    // A second unbind call fails here instead of clearing views twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the rest, so any later call hits the guard above.
    this.activity = null;

    activity.et_voice = null;
    activity.tv_tip = null;
    activity.tv_save = null;

    ((TextView) etVoiceView).removeTextChangedListener(etVoiceViewTextWatcher);
    etVoiceViewTextWatcher = null;
    etVoiceView = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
  }
}
