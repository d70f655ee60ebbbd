/*
 * Binds NoticeSettingActivity's view fields to views looked up in a source view with Butterknife.
 * Clicks on the app-inner, SMS and app-join switches, the organisation and member selection rows,
 * and the back and right bar images all go to the activity's Onclick method. The constructor fills
 * every field in one pass, and each lookup throws if its id is missing or, for typed lookups, if
 * the view has another type. Clickable views are also kept in this binding so unbind can detach
 * their listeners. unbind clears the activity's fields and listeners, and may run only once per
 * binding.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nim.uikit.R;

public class NoticeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private NoticeSettingActivity target;

  /**
   * This and the following View fields keep each view that was given a click listener, so unbind
   * can remove the listeners without another lookup.
   */
  private View viewSwitchAppInner;

  private View viewSwitchSmsNotice;

  private View viewSwitchAppJoin;

  private View viewRlSelectOrg;

  private View viewRlSelectMember;

  private View viewImgBack;

  private View viewImgBarRight;

  /**
   * Must run on the UI thread because it touches views and sets listeners; source is the root
   * searched for every id.
   */
  @UiThread
  public NoticeSettingActivity_ViewBinding(final NoticeSettingActivity target, View source) {
    this.target = target;

    View view;
    // The title id comes from the uikit R class, while most other fields here use the app's R
    // class; both are searched in the same source view.
    target.tvSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvSettingTitle'", TextView.class);
    target.tvSettingNum_1 = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_setting_num1_txt, "field 'tvSettingNum_1'", TextView.class);
    target.tvSettingNum_2 = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_setting_num2_txt, "field 'tvSettingNum_2'", TextView.class);
    // Views that are both fields and click targets are first looked up untyped and then cast with
    // castView, so the same View can be stored, typed into the field and given a listener; the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.switch_app_inner, "field 'appInnerSwitchButton' and method 'Onclick'");
    target.appInnerSwitchButton = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.switch_app_inner, "field 'appInnerSwitchButton'", SwitchButton.class);
    viewSwitchAppInner = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's handling
    // is reset on the main thread, so a rapid double tap reaches Onclick once; the clicked view is
    // passed on so Onclick can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.switch_sms_notice, "field 'smsSwitchButton' and method 'Onclick'");
    target.smsSwitchButton = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.switch_sms_notice, "field 'smsSwitchButton'", SwitchButton.class);
    viewSwitchSmsNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The push switch is bound as a field only, with no listener here, unlike the app-inner and
    // SMS switches above.
    target.switch_jpush_notice = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.switch_jpush_notice, "field 'switch_jpush_notice'", SwitchButton.class);
    target.rlAppInnerLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.app_inner_layout, "field 'rlAppInnerLayout'", RelativeLayout.class);
    // Bound as a plain View, so no type cast or type check is made.
    target.lineView = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.app_inner_line_view, "field 'lineView'");
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.switch_app_join, "field 'appJoinSwitchButton' and method 'Onclick'");
    target.appJoinSwitchButton = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.switch_app_join, "field 'appJoinSwitchButton'", SwitchButton.class);
    viewSwitchAppJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.appJoinLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.app_join_layout, "field 'appJoinLayout'", RelativeLayout.class);
    target.rl_push = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rl_push, "field 'rl_push'", RelativeLayout.class);
    target.tv_setting_num0_tips = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_setting_num0_tips, "field 'tv_setting_num0_tips'", TextView.class);
    target.llDzbPleaseTips = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_dzb_please_tips, "field 'llDzbPleaseTips'", LinearLayout.class);
    target.tv_select_users_tip = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_users_tip, "field 'tv_select_users_tip'", TextView.class);
    target.v_select_users = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.v_select_users, "field 'v_select_users'");
    target.ll_select_org = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_org, "field 'll_select_org'", LinearLayout.class);
    target.ll_select_member = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_member, "field 'll_select_member'", LinearLayout.class);
    target.tvSelectOrgNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_num, "field 'tvSelectOrgNum'", TextView.class);
    target.tvSelectedOrgShow = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_selected_org_show, "field 'tvSelectedOrgShow'", TextView.class);
    target.tvSelectMemberNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_member_num, "field 'tvSelectMemberNum'", TextView.class);
    target.tvSelectedMemberShow = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_selected_member_show, "field 'tvSelectedMemberShow'", TextView.class);
    target.tv_select_org_please = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_please, "field 'tv_select_org_please'", TextView.class);
    target.tv_select_member_please = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_member_please, "field 'tv_select_member_please'", TextView.class);
    // The two selection rows also forward clicks to Onclick; their containers and their count and
    // label text views above are bound without listeners.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_select_org, "field 'rl_select_org' and method 'Onclick'");
    target.rl_select_org = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_select_org, "field 'rl_select_org'", RelativeLayout.class);
    viewRlSelectOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_select_member, "field 'rl_select_member' and method 'Onclick'");
    target.rl_select_member = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_select_member, "field 'rl_select_member'", RelativeLayout.class);
    viewRlSelectMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The back and right bar images get only a click listener; no field on the activity holds
    // them, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'Onclick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bar_right, "method 'Onclick'");
    viewImgBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so any later unbind sees null
    // and throws instead of clearing twice.
    NoticeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the view tree; activity code
    // that runs after unbind will find these fields null.
    target.tvSettingTitle = null;
    target.tvSettingNum_1 = null;
    target.tvSettingNum_2 = null;
    target.appInnerSwitchButton = null;
    target.smsSwitchButton = null;
    target.switch_jpush_notice = null;
    target.rlAppInnerLayout = null;
    target.lineView = null;
    target.appJoinSwitchButton = null;
    target.appJoinLayout = null;
    target.rl_push = null;
    target.tv_setting_num0_tips = null;
    target.llDzbPleaseTips = null;
    target.tv_select_users_tip = null;
    target.v_select_users = null;
    target.ll_select_org = null;
    target.ll_select_member = null;
    target.tvSelectOrgNum = null;
    target.tvSelectedOrgShow = null;
    target.tvSelectMemberNum = null;
    target.tvSelectedMemberShow = null;
    target.tv_select_org_please = null;
    target.tv_select_member_please = null;
    target.rl_select_org = null;
    target.rl_select_member = null;

    // Each listener captures the activity, so it is removed from its view before the stored
    // reference is dropped; otherwise a click after unbind would still call Onclick.
    viewSwitchAppInner.setOnClickListener(null);
    viewSwitchAppInner = null;
    viewSwitchSmsNotice.setOnClickListener(null);
    viewSwitchSmsNotice = null;
    viewSwitchAppJoin.setOnClickListener(null);
    viewSwitchAppJoin = null;
    viewRlSelectOrg.setOnClickListener(null);
    viewRlSelectOrg = null;
    viewRlSelectMember.setOnClickListener(null);
    viewRlSelectMember = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgBarRight.setOnClickListener(null);
    viewImgBarRight = null;
  }
}
