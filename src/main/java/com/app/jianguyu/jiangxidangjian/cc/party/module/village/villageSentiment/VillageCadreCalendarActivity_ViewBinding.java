/*
 * Binds the calendar screen's views. The constructor looks up recyclerView and tvYear in the given
 * source view and stores them on the activity. unbind clears those fields and drops this binding's
 * reference to the activity.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class VillageCadreCalendarActivity_ViewBinding implements Unbinder {
  private VillageCadreCalendarActivity target;

  @UiThread
  public VillageCadreCalendarActivity_ViewBinding(VillageCadreCalendarActivity target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, and the quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageCadreCalendarActivity target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvYear = null;
  }
}
