/*
 * Takes an InfoPublishActivity and a root view, after which the activity's view fields point into
 * that root. Calling unbind once sets those fields back to null and detaches the four click
 * listeners, which are tracked in this class's own view fields.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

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

import com.app.jianguyu.jiangxidangjian.R;

/**
 * Binds views by id and wires the four clicks of onViewClicked. Each findRequired call throws,
 * naming the field, if the layout lacks that id.
 */
public class InfoPublishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses null to detect a second call.
   */
  private InfoPublishActivity target;

  /**
   * Kept only so that unbind can remove the listener; the same view is also held in
   * target.tvCancel, which unbind nulls first.
   */
  private View tvCancelView;

  private View tvConfirmView;

  private View llSelectShowTypeView;

  private View llSelectLocationView;

  /**
   * The caller supplies the root that is searched for every id, so the constructor needs the
   * layout to be inflated already.
   */
  @UiThread
  public InfoPublishActivity_ViewBinding(final InfoPublishActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow is bound to a field only; this class routes none of its taps.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Taps are debounced and then passed to onViewClicked with the tapped view; the same handler
    // serves cancel, confirm, show type and location.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPublishContent = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'etPublishContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llShowInfo = Utils.findRequiredViewAsType(source, R.id.ll_show_info, "field 'llShowInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_show_type, "field 'llSelectShowType' and method 'onViewClicked'");
    target.llSelectShowType = Utils.castView(view, R.id.ll_select_show_type, "field 'llSelectShowType'", LinearLayout.class);
    llSelectShowTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectShowType = Utils.findRequiredViewAsType(source, R.id.tv_select_show_type, "field 'tvSelectShowType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_location, "field 'llSelectLocation' and method 'onViewClicked'");
    target.llSelectLocation = Utils.castView(view, R.id.ll_select_location, "field 'llSelectLocation'", LinearLayout.class);
    llSelectLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSelectLocation = Utils.findRequiredViewAsType(source, R.id.iv_select_location, "field 'ivSelectLocation'", ImageView.class);
    target.tvSelectLocation = Utils.findRequiredViewAsType(source, R.id.tv_select_location, "field 'tvSelectLocation'", TextView.class);
    // v2 and v3 are kept as plain Views, so no cast check is made for them.
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.llShareInfo = Utils.findRequiredViewAsType(source, R.id.ll_share_info, "field 'llShareInfo'", LinearLayout.class);
    target.ivSharePic = Utils.findRequiredViewAsType(source, R.id.iv_share_pic, "field 'ivSharePic'", ImageView.class);
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoPublishActivity target = this.target;
    // Throws on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields are nulled, including the four clickable ones, so the activity no longer
    // references the layout.
    target.ivBack = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvConfirm = null;
    target.etPublishContent = null;
    target.recyclerView = null;
    target.llShowInfo = null;
    target.llSelectShowType = null;
    target.tvSelectShowType = null;
    target.llSelectLocation = null;
    target.ivSelectLocation = null;
    target.tvSelectLocation = null;
    target.v2 = null;
    target.v3 = null;
    target.llShareInfo = null;
    target.ivSharePic = null;
    target.tvShareTitle = null;

    // Each listener captures target, so it is cleared to stop the view from keeping the activity
    // alive.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llSelectShowTypeView.setOnClickListener(null);
    llSelectShowTypeView = null;
    llSelectLocationView.setOnClickListener(null);
    llSelectLocationView = null;
  }
}
