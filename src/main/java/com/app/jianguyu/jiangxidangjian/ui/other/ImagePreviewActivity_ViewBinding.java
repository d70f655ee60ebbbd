/*
 * Links the preview activity to its inflated layout: the constructor fills icon_big and wires the
 * back icon's clicks to the activity's OnClick. Both lookups are required, so a layout without
 * either id fails at bind time. unbind clears the field and the listener, and a second call
 * throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.other;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View iconBackView;

  @UiThread
  public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.icon_big = Utils.findRequiredViewAsType(source, R.id.icon_big, "field 'icon_big'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'OnClick'");
    iconBackView = view;
    // Clicks go through a debouncing listener, so a quick second tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // A null target marks that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_big = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
