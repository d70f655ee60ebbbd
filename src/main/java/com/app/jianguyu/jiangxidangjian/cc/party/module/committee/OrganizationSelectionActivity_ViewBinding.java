/*
 * Fills the activity's annotated view fields with the views found by id under the given root, and
 * clears them all on unbind. findRequiredViewAsType fails when a view is missing or has the wrong
 * type, so the layout must contain every bound id. unbind may be called only once for each
 * binding.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class OrganizationSelectionActivity_ViewBinding implements Unbinder {
  private OrganizationSelectionActivity target;

  @UiThread
  public OrganizationSelectionActivity_ViewBinding(OrganizationSelectionActivity target,
      View source) {
    this.target = target;

    target.tvZuzhi = Utils.findRequiredViewAsType(source, R.id.tv_zuzhi, "field 'tvZuzhi'", TextView.class);
    target.tvDangwei = Utils.findRequiredViewAsType(source, R.id.tv_dangwei, "field 'tvDangwei'", TextView.class);
    target.tvDangzongzhi = Utils.findRequiredViewAsType(source, R.id.tv_dangzongzhi, "field 'tvDangzongzhi'", TextView.class);
    target.tvDangzhibu = Utils.findRequiredViewAsType(source, R.id.tv_dangzhibu, "field 'tvDangzhibu'", TextView.class);
    target.tvDangxiaozu = Utils.findRequiredViewAsType(source, R.id.tv_dangxiaozu, "field 'tvDangxiaozu'", TextView.class);
    target.tvReplaceTip = Utils.findRequiredViewAsType(source, R.id.tv_replace_tip, "field 'tvReplaceTip'", TextView.class);
    target.tvReplaceTip2 = Utils.findRequiredViewAsType(source, R.id.tv_replace_tip2, "field 'tvReplaceTip2'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // headView is a plain View field, so no type check is done on the appbar layout.
    target.headView = Utils.findRequiredView(source, R.id.appbar_layout, "field 'headView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationSelectionActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its activity reference before clearing the fields.
    this.target = null;

    target.tvZuzhi = null;
    target.tvDangwei = null;
    target.tvDangzongzhi = null;
    target.tvDangzhibu = null;
    target.tvDangxiaozu = null;
    target.tvReplaceTip = null;
    target.tvReplaceTip2 = null;
    target.titleBar = null;
    target.recyclerView = null;
    target.headView = null;
  }
}
