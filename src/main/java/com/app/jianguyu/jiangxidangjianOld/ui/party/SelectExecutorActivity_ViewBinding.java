/*
 * Wires a SelectExecutorActivity to its layout. The constructor looks up seventeen views in the
 * given source by id, casts each to its declared widget type and stores it in the activity's
 * fields. Clicks on four of those views are routed to the activity's single onViewClicked method.
 * unbind undoes all of this, nulling every field and detaching the four listeners, so it must
 * follow the constructor and may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;

public class SelectExecutorActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private SelectExecutorActivity target;

  /**
   * The clickable views are kept apart from the activity's fields because unbind nulls those
   * fields before it uses these references to remove the listeners.
   */
  private View viewIvBack;

  private View viewTvConfirm;

  private View viewRlSelectOrg;

  private View viewRlSelectMember;

  @UiThread
  public SelectExecutorActivity_ViewBinding(final SelectExecutorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field and method from the description string, if the
    // id is absent from the layout, so a removed or renamed id fails when the activity binds
    // rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view's class and throws, again citing the field, if the layout
    // declares a different widget type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click on a bound view
    // is still pending, so a quick double tap reaches onViewClicked once; the activity tells the
    // four sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back and tv_confirm resolve through com.gtlm.app.comm.R, while this id and the ones after
    // it come from the app's own R class; both sets must exist in the inflated layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSelectOrg = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_select_org, "field 'ivSelectOrg'", ImageView.class);
    target.tvSelectOrgPlease = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_please, "field 'tvSelectOrgPlease'", TextView.class);
    target.tvSelectOrgNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_num, "field 'tvSelectOrgNum'", TextView.class);
    // The organisation row and, further down, the member row follow the same pattern as the back
    // and confirm buttons: a field assignment plus a click forwarded to onViewClicked.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_select_org, "field 'rlSelectOrg' and method 'onViewClicked'");
    target.rlSelectOrg = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_select_org, "field 'rlSelectOrg'", RelativeLayout.class);
    viewRlSelectOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectedOrgShow = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_selected_org_show, "field 'tvSelectedOrgShow'", TextView.class);
    target.llSelectOrg = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_org, "field 'llSelectOrg'", LinearLayout.class);
    target.tvSelectOrgTips = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_tips, "field 'tvSelectOrgTips'", TextView.class);
    target.ivSelectMember = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_select_member, "field 'ivSelectMember'", ImageView.class);
    target.tvSelectMemberPlease = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_member_please, "field 'tvSelectMemberPlease'", TextView.class);
    target.tvSelectMemberNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_member_num, "field 'tvSelectMemberNum'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_select_member, "field 'rlSelectMember' and method 'onViewClicked'");
    target.rlSelectMember = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_select_member, "field 'rlSelectMember'", RelativeLayout.class);
    viewRlSelectMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectedMemberShow = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_selected_member_show, "field 'tvSelectedMemberShow'", TextView.class);
    target.llSelectMember = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_member, "field 'llSelectMember'", LinearLayout.class);
    target.tvMoreTips = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_more_tips, "field 'tvMoreTips'", TextView.class);
  }

  /**
   * After this returns, the activity's view fields are null, so any activity code that runs later
   * must not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectExecutorActivity target = this.target;
    // A second call throws here instead of failing on the listener views, which were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.ivSelectOrg = null;
    target.tvSelectOrgPlease = null;
    target.tvSelectOrgNum = null;
    target.rlSelectOrg = null;
    target.tvSelectedOrgShow = null;
    target.llSelectOrg = null;
    target.tvSelectOrgTips = null;
    target.ivSelectMember = null;
    target.tvSelectMemberPlease = null;
    target.tvSelectMemberNum = null;
    target.rlSelectMember = null;
    target.tvSelectedMemberShow = null;
    target.llSelectMember = null;
    target.tvMoreTips = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewRlSelectOrg.setOnClickListener(null);
    viewRlSelectOrg = null;
    viewRlSelectMember.setOnClickListener(null);
    viewRlSelectMember = null;
  }
}
