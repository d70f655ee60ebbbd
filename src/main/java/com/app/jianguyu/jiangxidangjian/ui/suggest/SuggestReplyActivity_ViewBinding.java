/*
 * Binds SuggestReplyActivity's three view fields to the views with matching ids in the given root,
 * and sets them back to null on unbind. unbind may run only once, because a second call finds
 * target already null and throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundTextView;

public class SuggestReplyActivity_ViewBinding implements Unbinder {
  private SuggestReplyActivity target;

  @UiThread
  public SuggestReplyActivity_ViewBinding(SuggestReplyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", RoundTextView.class);
    target.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'tvUploadTitle'", TextView.class);
    target.etUploadContent = Utils.findRequiredViewAsType(source, R.id.et_upload_content, "field 'etUploadContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSend = null;
    target.tvUploadTitle = null;
    target.etUploadContent = null;
  }
}
