/*
 * Wires CreateHuodongActivity's eighteen view fields to views found under a root view and routes
 * clicks on ten of them to the activity's single onViewClicked(View). Each clickable view is
 * looked up once, cast into its field, remembered in a private field and given a debounced
 * listener. unbind then clears target, nulls every activity field and removes the ten listeners
 * through the private references. Those references exist because the activity's own fields are
 * already null by the time the listeners are detached.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

/**
 * 创建活动
 */
public class CreateHuodongActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as a guard against running twice.
   */
  private CreateHuodongActivity target;

  /**
   * Each of these ten private references holds one clickable view, so its listener can be removed
   * after the activity field has been nulled.
   */
  private View viewTvCancel;

  private View viewTvConfirm;

  private View viewLlSelectJoin;

  private View viewLlSelectTime;

  private View viewLlSelectFj;

  private View viewLlMoreSetting;

  private View viewTvBelongOrg;

  private View viewTvHuodongName;

  private View viewTvSelectTime;

  private View viewTvSelectPlaceAndSign;

  @UiThread
  public CreateHuodongActivity_ViewBinding(final CreateHuodongActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view, so one lookup serves both the field cast and
    // the listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The description names both the field and the method, so a missing view reports both uses in
    // the error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener turns rapid repeated taps into one call; because the activity has a
    // single handler, one shared handler serves all ten views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed along, so the activity tells the ten sources apart by id.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler only need a typed lookup and get no private reference.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_join, "field 'llSelectJoin' and method 'onViewClicked'");
    target.llSelectJoin = Utils.castView(view, R.id.ll_select_join, "field 'llSelectJoin'", LinearLayout.class);
    viewLlSelectJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    viewLlSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_fj, "field 'llSelectFj' and method 'onViewClicked'");
    target.llSelectFj = Utils.castView(view, R.id.ll_select_fj, "field 'llSelectFj'", LinearLayout.class);
    viewLlSelectFj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_setting, "field 'llMoreSetting' and method 'onViewClicked'");
    target.llMoreSetting = Utils.castView(view, R.id.ll_more_setting, "field 'llMoreSetting'", LinearLayout.class);
    viewLlMoreSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomTools = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tools, "field 'llBottomTools'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_belong_org, "field 'tvBelongOrg' and method 'onViewClicked'");
    target.tvBelongOrg = Utils.castView(view, R.id.tv_belong_org, "field 'tvBelongOrg'", TextView.class);
    viewTvBelongOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huodong_name, "field 'tvHuodongName' and method 'onViewClicked'");
    target.tvHuodongName = Utils.castView(view, R.id.tv_huodong_name, "field 'tvHuodongName'", TextView.class);
    viewTvHuodongName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Typed as EditText; if the layout holds a different widget under this id, the cast fails at
    // bind time rather than later.
    target.etDetailDesc = Utils.findRequiredViewAsType(source, R.id.et_detail_desc, "field 'etDetailDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    viewTvSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_place_and_sign, "field 'tvSelectPlaceAndSign' and method 'onViewClicked'");
    target.tvSelectPlaceAndSign = Utils.castView(view, R.id.tv_select_place_and_sign, "field 'tvSelectPlaceAndSign'", TextView.class);
    viewTvSelectPlaceAndSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUploadFileNum = Utils.findRequiredViewAsType(source, R.id.tv_upload_file_num, "field 'tvUploadFileNum'", TextView.class);
    target.tvNeedSign = Utils.findRequiredViewAsType(source, R.id.tv_need_sign, "field 'tvNeedSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateHuodongActivity target = this.target;
    // Calling unbind twice fails loudly instead of dereferencing views that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to its views after unbind.
    target.ivBack = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.ivRight = null;
    target.tvSelectedNum = null;
    target.llSelectJoin = null;
    target.llSelectTime = null;
    target.llSelectFj = null;
    target.llMoreSetting = null;
    target.llBottomTools = null;
    target.tvBelongOrg = null;
    target.tvHuodongName = null;
    target.etDetailDesc = null;
    target.tvSelectTime = null;
    target.tvSelectPlaceAndSign = null;
    target.tvUploadFileNum = null;
    target.tvNeedSign = null;

    // Each anonymous listener captures target, so it is removed here; otherwise the views would
    // keep the activity reachable.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewLlSelectJoin.setOnClickListener(null);
    viewLlSelectJoin = null;
    viewLlSelectTime.setOnClickListener(null);
    viewLlSelectTime = null;
    viewLlSelectFj.setOnClickListener(null);
    viewLlSelectFj = null;
    viewLlMoreSetting.setOnClickListener(null);
    viewLlMoreSetting = null;
    viewTvBelongOrg.setOnClickListener(null);
    viewTvBelongOrg = null;
    viewTvHuodongName.setOnClickListener(null);
    viewTvHuodongName = null;
    viewTvSelectTime.setOnClickListener(null);
    viewTvSelectTime = null;
    viewTvSelectPlaceAndSign.setOnClickListener(null);
    viewTvSelectPlaceAndSign = null;
  }
}
