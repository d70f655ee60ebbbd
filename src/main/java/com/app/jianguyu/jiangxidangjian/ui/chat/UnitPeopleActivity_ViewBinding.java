/*
 * Connects UnitPeopleActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's field, and routes clicks on the search box, the create-group row
 * and the back icon to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * three click listeners. Binding must happen before initView touches any view, and unbind may run
 * only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundLinearLayout;

public class UnitPeopleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds it null and throws.
   */
  private UnitPeopleActivity target;

  /**
   * The three click sources are kept only so that unbind can remove their listeners.
   */
  private View llSearchView;

  private View llCreateGroupView;

  private View imgBackView;

  @UiThread
  public UnitPeopleActivity_ViewBinding(final UnitPeopleActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // This view is both stored as a field and used as a click source, so it is found once and then
    // cast to its field type.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", RoundLinearLayout.class);
    llSearchView = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked runs, which then
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewUnitNames = Utils.findRequiredViewAsType(source, R.id.recyclerView_unit_names, "field 'recyclerViewUnitNames'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_create_group, "field 'll_create_group' and method 'onViewClicked'");
    target.ll_create_group = Utils.castView(view, R.id.ll_create_group, "field 'll_create_group'", LinearLayout.class);
    llCreateGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_unit_names = Utils.findRequiredView(source, R.id.view_unit_names, "field 'view_unit_names'");
    target.tv_leader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tv_leader'", TextView.class);
    target.v_worker = Utils.findRequiredView(source, R.id.v_worker, "field 'v_worker'");
    target.tv_worker = Utils.findRequiredViewAsType(source, R.id.tv_worker, "field 'tv_worker'", TextView.class);
    target.rv_worker = Utils.findRequiredViewAsType(source, R.id.rv_worker, "field 'rv_worker'", RecyclerView.class);
    target.v_normal = Utils.findRequiredView(source, R.id.v_normal, "field 'v_normal'");
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    target.rv_normal = Utils.findRequiredViewAsType(source, R.id.rv_normal, "field 'rv_normal'", RecyclerView.class);
    // The back icon has no field on the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitPeopleActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds on to the views after unbinding.
    target.tvBarTitle = null;
    target.llSearch = null;
    target.recyclerViewUnitNames = null;
    target.recyclerView = null;
    target.ll_create_group = null;
    target.view_unit_names = null;
    target.tv_leader = null;
    target.v_worker = null;
    target.tv_worker = null;
    target.rv_worker = null;
    target.v_normal = null;
    target.tv_normal = null;
    target.rv_normal = null;

    // Listeners are removed so the views no longer call back into the activity.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llCreateGroupView.setOnClickListener(null);
    llCreateGroupView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
