/*
 * Binds the views of an ActivityNumActivity layout to the activity's fields and sends clicks on
 * the right image, the right text and the back image to the activity's OnClick. The constructor
 * looks up each view by resource id in the given root view. Some ids come from the uikit R and the
 * rest from the app's R. unbind undoes every assignment and listener, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityNumActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null so that a second unbind can be
   * detected.
   */
  private ActivityNumActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners it set.
   */
  private View imgBarRightView;

  private View tvBarRightView;

  private View imgBackView;

  @UiThread
  public ActivityNumActivity_ViewBinding(ActivityNumActivity target, View source) {
    this.target = target;

    // The Utils lookups throw an exception that includes the quoted description when the id is
    // missing or the view has another type.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'img_bar_right' and method 'OnClick'");
    target.img_bar_right = Utils.castView(view, R.id.img_bar_right, "field 'img_bar_right'", ImageView.class);
    imgBarRightView = view;
    // Repeated taps that arrive before the debounce resets run OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // From here on the ids come from the app's R, while the title, right image and back ids come
    // from the uikit R.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right, "field 'tv_bar_right' and method 'OnClick'");
    target.tv_bar_right = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right, "field 'tv_bar_right'", TextView.class);
    tvBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_activity_num = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rv_activity_num, "field 'rv_activity_num'", RecyclerView.class);
    target.tv_activity_sum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_activity_sum, "field 'tv_activity_sum'", TextView.class);
    target.et_unit_name = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_unit_name, "field 'et_unit_name'", EditText.class);
    // img_back gets only a click listener and no activity field, so it is kept in imgBackView and
    // nowhere else.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNumActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.img_bar_right = null;
    target.tv_bar_right = null;
    target.refreshLayout = null;
    target.rv_activity_num = null;
    target.tv_activity_sum = null;
    target.et_unit_name = null;

    // Clearing the listeners stops these views from still pointing at the activity through the
    // anonymous listeners.
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    tvBarRightView.setOnClickListener(null);
    tvBarRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
