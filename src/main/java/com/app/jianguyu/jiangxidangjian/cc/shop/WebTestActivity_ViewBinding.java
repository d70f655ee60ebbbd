/*
 * Looks up WebTestActivity's views by id inside the given root view, assigns them to its fields,
 * and forwards clicks on the open button to onViewClicked.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.evverio.component.view.titlebar.CommTitleBar;

/**
 * Binds the title bar, the IP field, the four forms and the open click of WebTestActivity.
 * unbind() undoes this and may run only once.
 */
public class WebTestActivity_ViewBinding implements Unbinder {
  private WebTestActivity target;

  /**
   * Held so that unbind can remove the click listener set on it.
   */
  private View btnCommit;

  @UiThread
  public WebTestActivity_ViewBinding(final WebTestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given type, so the layout
    // must contain every id bound here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.etIp = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'etIp'", EditText.class);
    target.rsForm1 = Utils.findRequiredViewAsType(source, R.id.form00, "field 'rsForm1'", RSForm.class);
    target.rsForm2 = Utils.findRequiredViewAsType(source, R.id.form01, "field 'rsForm2'", RSForm.class);
    target.rsForm3 = Utils.findRequiredViewAsType(source, R.id.form02, "field 'rsForm3'", RSForm.class);
    target.rsForm4 = Utils.findRequiredViewAsType(source, R.id.form03, "field 'rsForm4'", RSForm.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
    btnCommit = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
    // finished posting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call fails the check above.
    this.target = null;

    target.titleBar = null;
    target.etIp = null;
    target.rsForm1 = null;
    target.rsForm2 = null;
    target.rsForm3 = null;
    target.rsForm4 = null;

    btnCommit.setOnClickListener(null);
    btnCommit = null;
  }
}
