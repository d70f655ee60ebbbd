/*
 * Connects the views of the place-and-sign-in screen to HuodongSetPlaceAndSignActivity's fields
 * and sends clicks on seven of them to its onViewClicked(View) handler. The constructor looks up
 * every required id in the inflated root and casts each view to its field's type. It keeps its own
 * reference to each clickable view so that unbind can detach the listener later. unbind nulls the
 * activity's fields, removes those listeners and forgets the target, so it may run only once. Ids
 * are taken from the imported common-library R, the app's R and the NetEase UI kit R; which one
 * applies matters, because a lookup against the wrong class fails at bind time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.EditText;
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
import com.kyleduo.switchbutton.SwitchButton;

public class HuodongSetPlaceAndSignActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null in unbind, and a later unbind detects that and throws.
   */
  private HuodongSetPlaceAndSignActivity target;

  /**
   * The views that have click listeners are kept here because unbind clears the matching activity
   * fields before it removes the listeners.
   */
  private View ivBackView;

  private View tvConfirmView;

  private View rlSignOrNotView;

  private View llSelectLocationView;

  private View llClearSignLocationView;

  private View etNoSignLocationView;

  private View llClearNoSignLocationView;

  /**
   * Must run on the UI thread after source is inflated. A missing id makes findRequiredView throw
   * IllegalStateException with the quoted description, and a view of the wrong type makes castView
   * throw, so layout changes to these ids break here.
   */
  @UiThread
  public HuodongSetPlaceAndSignActivity_ViewBinding(final HuodongSetPlaceAndSignActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup both fills the field and carries the click binding, so the same view is cast,
    // stored and wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing wrapper drops a click that arrives while an earlier one is still pending in
    // the same frame, then forwards to onViewClicked, which switches on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvTitle's id comes from the app's R rather than the imported common-library R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // switchSign gets no click binding here; the activity sets its checked-change listener itself
    // in initView.
    target.switchSign = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.switch_sign, "field 'switchSign'", SwitchButton.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_sign_or_not, "field 'rlSignOrNot' and method 'onViewClicked'");
    target.rlSignOrNot = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_sign_or_not, "field 'rlSignOrNot'", RelativeLayout.class);
    rlSignOrNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectLocation = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_location, "field 'tvSelectLocation'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_location, "field 'llSelectLocation' and method 'onViewClicked'");
    target.llSelectLocation = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_select_location, "field 'llSelectLocation'", LinearLayout.class);
    llSelectLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSignLocationDetail = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_sign_location_detail, "field 'etSignLocationDetail'", EditText.class);
    // The field is named llClearSingLocation while its id and the stored view use clear_sign, and
    // the description string carries the field name for error messages.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_clear_sign_location, "field 'llClearSingLocation' and method 'onViewClicked'");
    target.llClearSingLocation = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_clear_sign_location, "field 'llClearSingLocation'", LinearLayout.class);
    llClearSignLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.locationNoSign = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.location_no_sign, "field 'locationNoSign'", RelativeLayout.class);
    target.llSignLocationZone = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_sign_location_zone, "field 'llSignLocationZone'", LinearLayout.class);
    target.ivNoSignLocation = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_no_sign_location, "field 'ivNoSignLocation'", ImageView.class);
    // The edit text also receives a click listener, so a tap on it reaches onViewClicked as well.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.et_no_sign_location, "field 'etNoSignLocation' and method 'onViewClicked'");
    target.etNoSignLocation = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.et_no_sign_location, "field 'etNoSignLocation'", EditText.class);
    etNoSignLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_clear_no_sign_location, "field 'llClearNoSignLocation' and method 'onViewClicked'");
    target.llClearNoSignLocation = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_clear_no_sign_location, "field 'llClearNoSignLocation'", LinearLayout.class);
    llClearNoSignLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvCancel resolves against the NetEase UI kit's ids, while ivRight uses the imported
    // common-library R.
    target.tvCancel = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivSiteDetail = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_site_detail, "field 'ivSiteDetail'", ImageView.class);
    // Once the constructor returns, every field is set, so code that runs after binding, such as
    // updateSignZone, finds both zone layouts non-null.
    target.llNoSignLocationZone = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_no_sign_location_zone, "field 'llNoSignLocationZone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongSetPlaceAndSignActivity target = this.target;
    // this.target is cleared right after this check, so calling unbind again throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its view references after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.switchSign = null;
    target.rlSignOrNot = null;
    target.tvSelectLocation = null;
    target.llSelectLocation = null;
    target.etSignLocationDetail = null;
    target.llClearSingLocation = null;
    target.locationNoSign = null;
    target.llSignLocationZone = null;
    target.ivNoSignLocation = null;
    target.etNoSignLocation = null;
    target.llClearNoSignLocation = null;
    target.tvCancel = null;
    target.ivRight = null;
    target.ivSiteDetail = null;
    target.llNoSignLocationZone = null;

    // The anonymous listeners hold the activity, so they are detached before the view references
    // are dropped; otherwise the view tree would keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlSignOrNotView.setOnClickListener(null);
    rlSignOrNotView = null;
    llSelectLocationView.setOnClickListener(null);
    llSelectLocationView = null;
    llClearSignLocationView.setOnClickListener(null);
    llClearSignLocationView = null;
    etNoSignLocationView.setOnClickListener(null);
    etNoSignLocationView = null;
    llClearNoSignLocationView.setOnClickListener(null);
    llClearNoSignLocationView = null;
  }
}
