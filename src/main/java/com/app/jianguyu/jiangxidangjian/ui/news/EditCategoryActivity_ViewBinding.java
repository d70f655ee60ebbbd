/*
 * Connects EditCategoryActivity to its layout. The constructor looks up the required rv_category
 * view into the field and routes img_back clicks through a DebouncingOnClickListener to back();
 * unbind reverses both.
 */
package com.app.jianguyu.jiangxidangjian.ui.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class EditCategoryActivity_ViewBinding implements Unbinder {
  private EditCategoryActivity target;

  private View backView;

  @UiThread
  public EditCategoryActivity_ViewBinding(final EditCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCategoryActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;

    // Dropping the listener releases the reference to target held by the anonymous click handler.
    backView.setOnClickListener(null);
    backView = null;
  }
}
