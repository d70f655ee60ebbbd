/*
 * Connects the views of a creation screen's layout to the fields of a CreateHuodongActivity, and
 * routes ten clickable views to its single onViewClicked method. The constructor looks up every
 * view by id under the given root and stores it in the activity's field. For each clickable view
 * it also keeps its own reference and attaches a debouncing listener. unbind undoes this in two
 * passes: first it nulls the activity's fields, then it detaches the listeners through the saved
 * references. It is called once, after construction; a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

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

import com.gtlm.app.comm.R;

public class CreateHuodongActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private CreateHuodongActivity target;

  /**
   * Each view* field holds a clicked view separately from the activity's field, because unbind
   * nulls the activity's fields before it removes listeners and still needs these references.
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
  public CreateHuodongActivity_ViewBinding(CreateHuodongActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    // Clickable views follow four steps: find the view, cast it into the activity's field,
    // remember it here, and attach the listener.
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener skips a click that arrives while an earlier debounced click is still
    // pending, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten listeners call the same method with the clicked view, so onViewClicked has to
        // branch on the view's id.
        target.onViewClicked(clickedView);
      }
    });
    // Ids come from three different R classes; each field must use the class whose layout defines
    // that id, or the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without listeners only get their field assigned and are not remembered here.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvSelectedNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_join, "field 'llSelectJoin' and method 'onViewClicked'");
    target.llSelectJoin = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_select_join, "field 'llSelectJoin'", LinearLayout.class);
    viewLlSelectJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    viewLlSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_fj, "field 'llSelectFj' and method 'onViewClicked'");
    target.llSelectFj = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_select_fj, "field 'llSelectFj'", LinearLayout.class);
    viewLlSelectFj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_more_setting, "field 'llMoreSetting' and method 'onViewClicked'");
    target.llMoreSetting = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_more_setting, "field 'llMoreSetting'", LinearLayout.class);
    viewLlMoreSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only assigned, not clickable; unbind nulls it with the other plain fields.
    target.llBottomTools = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_bottom_tools, "field 'llBottomTools'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_belong_org, "field 'tvBelongOrg' and method 'onViewClicked'");
    target.tvBelongOrg = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_belong_org, "field 'tvBelongOrg'", TextView.class);
    viewTvBelongOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_huodong_name, "field 'tvHuodongName' and method 'onViewClicked'");
    target.tvHuodongName = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_huodong_name, "field 'tvHuodongName'", TextView.class);
    viewTvHuodongName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The description input is bound as an EditText, so the cast fails if the layout uses a plain
    // TextView for this id.
    target.etDetailDesc = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_detail_desc, "field 'etDetailDesc'", EditText.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    viewTvSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_place_and_sign, "field 'tvSelectPlaceAndSign' and method 'onViewClicked'");
    target.tvSelectPlaceAndSign = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_select_place_and_sign, "field 'tvSelectPlaceAndSign'", TextView.class);
    viewTvSelectPlaceAndSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last two lookups; a failure on these leaves every earlier field already bound.
    target.tvUploadFileNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_upload_file_num, "field 'tvUploadFileNum'", TextView.class);
    target.tvNeedSign = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_need_sign, "field 'tvNeedSign'", TextView.class);
  }

  /**
   * Copies target into a local and clears the field before any other work, so a second call throws
   * instead of running the cleanup twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateHuodongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer points at the views; code that reads
    // these fields after unbind sees null.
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

    // Each listener captures the activity, so clearing it stops the view from keeping the activity
    // reachable. The saved reference is then dropped too.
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
