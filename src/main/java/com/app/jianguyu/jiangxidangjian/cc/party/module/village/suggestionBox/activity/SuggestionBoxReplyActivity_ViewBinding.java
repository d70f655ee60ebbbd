/*
 * Butter Knife binding for SuggestionBoxReplyActivity: the constructor finds the title bar, photo
 * list and comment box by id and assigns them to the activity; unbind nulls all three.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class SuggestionBoxReplyActivity_ViewBinding implements Unbinder {
  private SuggestionBoxReplyActivity target;

  @UiThread
  public SuggestionBoxReplyActivity_ViewBinding(SuggestionBoxReplyActivity target, View source) {
    this.target = target;

    target.commTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'commTitleBar'", CommTitleBar.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    // Each lookup fails with its field description if the id is missing or the view has another
    // type.
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionBoxReplyActivity target = this.target;
    // Throws on a repeated unbind, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commTitleBar = null;
    target.rvPhotos = null;
    target.et_comment = null;
  }
}
