/*
 * Connects SelectExecutorActivity's layout to the activity's fields. The constructor looks up each
 * required view in the source view and stores it on the activity. It attaches debounced click
 * listeners to four of those views, and all four call the single onViewClicked(View) handler.
 * unbind() reverses this: it clears the activity's view fields and detaches the four listeners.
 * unbind may run only once, because a second call finds the target already cleared and throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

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

import com.app.jianguyu.jiangxidangjian.R;

public class SelectExecutorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this class fills; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private SelectExecutorActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener; the next three view fields
   * serve the same purpose for their views.
   */
  private View ivBackView;

  private View tvConfirmView;

  private View rlSelectOrgView;

  private View rlSelectMemberView;

  @UiThread
  public SelectExecutorActivity_ViewBinding(final SelectExecutorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in the message, so a layout that drops this id fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that comes right after one it has just accepted, so
    // a fast double tap reaches onViewClicked once; the tapped view is passed on so the activity
    // can tell which of the four views was used.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call; a view of the wrong type
    // fails the cast at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectOrg = Utils.findRequiredViewAsType(source, R.id.iv_select_org, "field 'ivSelectOrg'", ImageView.class);
    target.tvSelectOrgPlease = Utils.findRequiredViewAsType(source, R.id.tv_select_org_please, "field 'tvSelectOrgPlease'", TextView.class);
    target.tvSelectOrgNum = Utils.findRequiredViewAsType(source, R.id.tv_select_org_num, "field 'tvSelectOrgNum'", TextView.class);
    // The whole organisation row is clickable, not just its icon or text, and it goes to the same
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.rl_select_org, "field 'rlSelectOrg' and method 'onViewClicked'");
    target.rlSelectOrg = Utils.castView(view, R.id.rl_select_org, "field 'rlSelectOrg'", RelativeLayout.class);
    rlSelectOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectedOrgShow = Utils.findRequiredViewAsType(source, R.id.tv_selected_org_show, "field 'tvSelectedOrgShow'", TextView.class);
    target.llSelectOrg = Utils.findRequiredViewAsType(source, R.id.ll_select_org, "field 'llSelectOrg'", LinearLayout.class);
    target.tvSelectOrgTips = Utils.findRequiredViewAsType(source, R.id.tv_select_org_tips, "field 'tvSelectOrgTips'", TextView.class);
    target.ivSelectMember = Utils.findRequiredViewAsType(source, R.id.iv_select_member, "field 'ivSelectMember'", ImageView.class);
    target.tvSelectMemberPlease = Utils.findRequiredViewAsType(source, R.id.tv_select_member_please, "field 'tvSelectMemberPlease'", TextView.class);
    target.tvSelectMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_select_member_num, "field 'tvSelectMemberNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_member, "field 'rlSelectMember' and method 'onViewClicked'");
    target.rlSelectMember = Utils.castView(view, R.id.rl_select_member, "field 'rlSelectMember'", RelativeLayout.class);
    rlSelectMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectedMemberShow = Utils.findRequiredViewAsType(source, R.id.tv_selected_member_show, "field 'tvSelectedMemberShow'", TextView.class);
    target.llSelectMember = Utils.findRequiredViewAsType(source, R.id.ll_select_member, "field 'llSelectMember'", LinearLayout.class);
    target.tvMoreTips = Utils.findRequiredViewAsType(source, R.id.tv_more_tips, "field 'tvMoreTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExecutorActivity target = this.target;
    // target is cleared on the next line, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be released while the activity
    // object lives on.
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

    // Detaching the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlSelectOrgView.setOnClickListener(null);
    rlSelectOrgView = null;
    rlSelectMemberView.setOnClickListener(null);
    rlSelectMemberView = null;
  }
}
