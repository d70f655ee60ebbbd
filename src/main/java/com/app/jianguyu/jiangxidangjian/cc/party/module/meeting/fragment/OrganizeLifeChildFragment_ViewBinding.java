/*
 * Connects the four views OrganizeLifeChildFragment uses to its fields by id: the list, the
 * pull-to-refresh container and the activity-day row with its text. Each lookup throws
 * IllegalStateException naming the field when the id is missing or the view has another class.
 * unbind nulls those fields and clears the stored target, so a second call throws instead of
 * running twice.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrganizeLifeChildFragment_ViewBinding implements Unbinder {
  private OrganizeLifeChildFragment target;

  @UiThread
  public OrganizeLifeChildFragment_ViewBinding(OrganizeLifeChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_activity_day = Utils.findRequiredViewAsType(source, R.id.ll_activity_day, "field 'll_activity_day'", LinearLayout.class);
    target.tv_activity_day = Utils.findRequiredViewAsType(source, R.id.tv_activity_day, "field 'tv_activity_day'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizeLifeChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ll_activity_day = null;
    target.tv_activity_day = null;
  }
}
