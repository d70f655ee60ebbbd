/*
 * Butter Knife binding for SelectTaskSiteActivity. The constructor finds each required view in
 * source, assigns the activity's fields, and attaches the listeners. Touches on the city label,
 * site field and back icon go to onTouchSome, and clicks on the confirm button go to
 * setconfirm_site. unbind reverses all of this, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;

public class SelectTaskSiteActivity_ViewBinding implements Unbinder {
  private SelectTaskSiteActivity target;

  /**
   * The four view fields keep the views that got listeners, so unbind can detach them.
   */
  private View view2131298992;

  private View view2131296817;

  private View view2131296622;

  private View view2131296975;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SelectTaskSiteActivity_ViewBinding(final SelectTaskSiteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onTouchSome'");
    // The view is cast to the field's declared type; Butter Knife's Utils fails with the quoted
    // field description if the view is missing or of the wrong type.
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    view2131298992 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchSome(p0, p1);
      }
    });
    target.sh = Utils.findRequiredViewAsType(source, R.id.sh, "field 'sh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_site_detail, "field 'et_site_detail' and method 'onTouchSome'");
    target.et_site_detail = Utils.castView(view, R.id.et_site_detail, "field 'et_site_detail'", AutoCompleteTextView.class);
    view2131296817 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchSome(p0, p1);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_main, "field 'mViewPager'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.confirm_site, "method 'setconfirm_site'");
    view2131296622 = view;
    // Butter Knife's debouncing listener wraps the confirm click, so setconfirm_site runs from
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setconfirm_site();
      }
    });
    // The back icon has no field; it is bound only so that its touches reach onTouchSome.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onTouchSome'");
    view2131296975 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchSome(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTaskSiteActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;
    target.sh = null;
    target.et_site_detail = null;
    target.mViewPager = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity.
    view2131298992.setOnTouchListener(null);
    view2131298992 = null;
    view2131296817.setOnTouchListener(null);
    view2131296817 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296975.setOnTouchListener(null);
    view2131296975 = null;
  }
}
