/*
 * Binds the views of an InfoPublishActivity layout to that activity's fields through ButterKnife's
 * lookup helpers. It also sends clicks on the cancel, confirm, location and show-type views to the
 * activity's one onViewClicked handler. The constructor must run first, with the inflated root
 * view: it looks up every view and wires the listeners. unbind undoes this by dropping the target,
 * nulling each bound field and detaching the four listeners, and it may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;

public class InfoPublishActivity_ViewBinding implements Unbinder {
  private InfoPublishActivity target;

  /**
   * The four clickable views are also kept here so that unbind can still reach them to remove
   * listeners after the activity's fields are nulled.
   */
  private View tvCancelView;

  private View tvConfirmView;

  private View llSelectLocationView;

  private View llSelectShowTypeView;

  /**
   * Each findRequired call throws if source lacks the id, so the layout must hold every id used
   * below; the quoted text names the field in that error.
   */
  @UiThread
  public InfoPublishActivity_ViewBinding(final InfoPublishActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    // Fetched first as a plain View so that one reference serves both the typed cast into the
    // field and the listener setup.
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Each of the four listeners passes the clicked view on, so onViewClicked must tell them apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Ids come from the R classes of several modules, so each lookup uses the R class it names
    // rather than one shared table.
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
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.etPublishContent = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_publish_content, "field 'etPublishContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // v2 and v3 are bound as plain View with no type cast.
    target.v2 = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.v2, "field 'v2'");
    target.tvSelectLocation = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_location, "field 'tvSelectLocation'", TextView.class);
    target.ivSelectLocation = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_select_location, "field 'ivSelectLocation'", ImageView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_location, "field 'llSelectLocation' and method 'onViewClicked'");
    target.llSelectLocation = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_select_location, "field 'llSelectLocation'", LinearLayout.class);
    llSelectLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSharePic = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_share_pic, "field 'ivSharePic'", ImageView.class);
    target.tvShareTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.llShareInfo = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_share_info, "field 'llShareInfo'", LinearLayout.class);
    target.llShowInfo = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_show_info, "field 'llShowInfo'", LinearLayout.class);
    target.v3 = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.v3, "field 'v3'");
    target.tvSelectShowType = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_show_type, "field 'tvSelectShowType'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_show_type, "field 'llSelectShowType' and method 'onViewClicked'");
    target.llSelectShowType = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_select_show_type, "field 'llSelectShowType'", LinearLayout.class);
    llSelectShowTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoPublishActivity target = this.target;
    // The target is read into a local and then the field is nulled, so a second call fails here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.ivRight = null;
    target.etPublishContent = null;
    target.recyclerView = null;
    target.v2 = null;
    target.tvSelectLocation = null;
    target.ivSelectLocation = null;
    target.llSelectLocation = null;
    target.ivSharePic = null;
    target.tvShareTitle = null;
    target.llShareInfo = null;
    target.llShowInfo = null;
    target.v3 = null;
    target.tvSelectShowType = null;
    target.llSelectShowType = null;

    // Listeners are removed through the saved views because the matching target fields were set to
    // null just above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llSelectLocationView.setOnClickListener(null);
    llSelectLocationView = null;
    llSelectShowTypeView.setOnClickListener(null);
    llSelectShowTypeView = null;
  }
}
