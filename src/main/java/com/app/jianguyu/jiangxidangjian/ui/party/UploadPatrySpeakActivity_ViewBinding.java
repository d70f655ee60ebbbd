/*
 * Butter Knife binding for UploadPatrySpeakActivity. It assigns the activity's view fields and
 * sends clicks on img_bar_right and img_back to onViewClicked through debounced listeners. A
 * TextWatcher on et_speak calls OnEtSpeakChange. unbind detaches the click listeners and the
 * watcher, and may be called only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class UploadPatrySpeakActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run.
   */
  private UploadPatrySpeakActivity target;

  private View imgBarRightView;

  private View etSpeakView;

  /**
   * Kept so unbind can remove the same watcher instance it added.
   */
  private TextWatcher speakTextWatcher;

  private View imgBackView;

  @UiThread
  public UploadPatrySpeakActivity_ViewBinding(UploadPatrySpeakActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_speak, "field 'etSpeak' and method 'OnEtSpeakChange'");
    target.etSpeak = Utils.castView(view, R.id.et_speak, "field 'etSpeak'", EditText.class);
    etSpeakView = view;
    // Only onTextChanged forwards, and it fires on every edit. That includes the setText prefill
    // in initView, which already relies on these bound views, so the counter also reflects
    // prefilled text.
    speakTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.OnEtSpeakChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(speakTextWatcher);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    // img_back is wired only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    UploadPatrySpeakActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.etSpeak = null;
    target.tvNum = null;
    target.rvPhotos = null;

    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    ((TextView) etSpeakView).removeTextChangedListener(speakTextWatcher);
    speakTextWatcher = null;
    etSpeakView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
