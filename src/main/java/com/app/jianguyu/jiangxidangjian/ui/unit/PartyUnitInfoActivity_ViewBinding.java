/*
 * Connects PartyUnitInfoActivity's view fields to layout views by ID and routes clicks on the
 * confirm button, the address row, the edit button and the back image to its onViewClicked; unbind
 * undoes both. The constructor must run before the activity touches those fields, and
 * ButterKnife's findRequired lookups throw when a view is missing or has the wrong type. Each
 * listener is a DebouncingOnClickListener, so a second click arriving before the first has been
 * handled is dropped.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit;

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

public class PartyUnitInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PartyUnitInfoActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View viewConfirm;

  private View viewSelectAddress;

  private View viewEdit;

  private View viewBack;

  @UiThread
  public PartyUnitInfoActivity_ViewBinding(final PartyUnitInfoActivity target, View source) {
    this.target = target;

    View view;
    target.etUnitName = Utils.findRequiredViewAsType(source, R.id.et_unit_name, "field 'etUnitName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etDoorplate = Utils.findRequiredViewAsType(source, R.id.et_doorplate, "field 'etDoorplate'", EditText.class);
    target.etProfile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'etProfile'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    // Clickable views are first looked up as plain View so the same reference can be stored for
    // listener removal, then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_address, "field 'llSelectAddress' and method 'onViewClicked'");
    target.llSelectAddress = Utils.castView(view, R.id.ll_select_address, "field 'llSelectAddress'", LinearLayout.class);
    viewSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back image has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyUnitInfoActivity target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUnitName = null;
    target.tvAddress = null;
    target.etDoorplate = null;
    target.etProfile = null;
    target.recyclerView = null;
    target.tvPhoto = null;
    target.tvConfirm = null;
    target.llSelectAddress = null;
    target.ivArrow = null;
    target.tvEdit = null;

    // Clearing the listeners drops their references to the activity held by the anonymous listener
    // classes.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
