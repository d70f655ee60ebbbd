/*
 * Binds the record editing activity's title, type list, pager and confirm views by id, and routes
 * clicks on confirm, back and save-draft to its onViewClicked. Each listener is debounced, so
 * quick repeated taps are not all delivered. unbind clears the view fields and listeners and can
 * run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class EditActivityRecordActivity_ViewBinding implements Unbinder {
  private EditActivityRecordActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewConfirm;

  private View viewBack;

  private View viewSaveDraft;

  @UiThread
  public EditActivityRecordActivity_ViewBinding(final EditActivityRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_record_type = Utils.findRequiredViewAsType(source, R.id.rv_record_type, "field 'rv_record_type'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Confirm is both a field and a click target, so it is found once and then cast; a missing id
    // throws, and the description string names both uses.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and save-draft are click targets only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_draft, "method 'onViewClicked'");
    viewSaveDraft = view;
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
    EditActivityRecordActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_record_type = null;
    target.viewPager = null;
    target.tv_confirm = null;

    // Removing the listeners stops the views from referencing the activity after unbinding.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSaveDraft.setOnClickListener(null);
    viewSaveDraft = null;
  }
}
