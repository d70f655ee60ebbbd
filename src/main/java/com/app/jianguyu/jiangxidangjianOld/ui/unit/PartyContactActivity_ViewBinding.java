/*
 * Wires PartyContactActivity's views and clicks when constructed, and undoes that in unbind. The
 * constructor fills five view fields on the activity. It gives the back and confirm views
 * debounced listeners that both call the activity's OnClick, which tells them apart by the view
 * passed in. unbind is meant to be called once; it clears the fields and listeners so the activity
 * no longer holds those views.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

/**
 * Binds the selection views and list of PartyContactActivity, and its back and confirm clicks.
 */
public class PartyContactActivity_ViewBinding implements Unbinder {
  private PartyContactActivity target;

  /**
   * Kept only so unbind can remove its listener; the same goes for confirmView.
   */
  private View backView;

  private View confirmView;

  @UiThread
  public PartyContactActivity_ViewBinding(final PartyContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the string names the field in that message.
    target.btn_checkSelection = Utils.findRequiredViewAsType(source, R.id.btn_checkSelection, "field 'btn_checkSelection'", TextView.class);
    target.btn_selectAll1 = Utils.findRequiredViewAsType(source, R.id.btn_selectAll1, "field 'btn_selectAll1'", Button.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_contacts, "field 'mListView'", ListView.class);
    target.tv_search_error = Utils.findRequiredViewAsType(source, R.id.tv_search_error, "field 'tv_search_error'", TextView.class);
    target.tv_unit_num = Utils.findRequiredViewAsType(source, R.id.tv_unit_num, "field 'tv_unit_num'", TextView.class);
    // The back and confirm ids come from the com.gtlm.app.comm R class, not the app's own.
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.back, "method 'OnClick'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyContactActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_checkSelection = null;
    target.btn_selectAll1 = null;
    target.mListView = null;
    target.tv_search_error = null;
    target.tv_unit_num = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
