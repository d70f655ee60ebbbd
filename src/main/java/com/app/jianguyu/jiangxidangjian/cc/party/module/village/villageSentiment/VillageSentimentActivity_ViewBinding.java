/*
 * Binds VillageSentimentActivity's ten header and list views from the layout into its fields, and
 * clears them on unbind. Each lookup uses Butterknife's required-view helpers, which throw when
 * the id is missing or the view has another type. There are no click bindings, so unbind only
 * nulls fields.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class VillageSentimentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private VillageSentimentActivity target;

  @UiThread
  public VillageSentimentActivity_ViewBinding(VillageSentimentActivity target, View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvArea2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'tvArea2'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvGb = Utils.findRequiredViewAsType(source, R.id.tv_gb, "field 'tvGb'", TextView.class);
    target.tvParty = Utils.findRequiredViewAsType(source, R.id.tv_party, "field 'tvParty'", TextView.class);
    target.tvRow = Utils.findRequiredViewAsType(source, R.id.tv_row, "field 'tvRow'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageSentimentActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.imgPhoto = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvArea = null;
    target.tvArea2 = null;
    target.tvTotal = null;
    target.tvGb = null;
    target.tvParty = null;
    target.tvRow = null;
    target.recyclerView = null;
  }
}
