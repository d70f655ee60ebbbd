/*
 * Connects NoticeStateFragment to its inflated layout. Each annotated field is looked up by id and
 * cast to its type, and the three clickable views get listeners that forward to onViewClicked.
 * Those clicked views are also kept here, so unbind can detach their listeners after clearing the
 * fragment's fields.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class NoticeStateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private NoticeStateFragment target;

  private View tvChoiceMessageView;

  private View tvChoicePushView;

  private View tvRemindView;

  /**
   * Each required lookup fails with an error naming the field when its id is absent from source.
   */
  @UiThread
  public NoticeStateFragment_ViewBinding(final NoticeStateFragment target, View source) {
    this.target = target;

    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.rvUnit = Utils.findRequiredViewAsType(source, R.id.rv_unit, "field 'rvUnit'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_choice_message, "field 'tvChoiceMessage' and method 'onViewClicked'");
    target.tvChoiceMessage = Utils.castView(view, R.id.tv_choice_message, "field 'tvChoiceMessage'", TextView.class);
    tvChoiceMessageView = view;
    // The debouncing listener keeps a quick double tap on a toggle or the remind button from being
    // delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_push, "field 'tvChoicePush' and method 'onViewClicked'");
    target.tvChoicePush = Utils.castView(view, R.id.tv_choice_push, "field 'tvChoicePush'", TextView.class);
    tvChoicePushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onViewClicked'");
    target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    tvRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clRemind = Utils.findRequiredViewAsType(source, R.id.cl_remind, "field 'clRemind'", ConstraintLayout.class);
  }

  /**
   * Clears the fragment's view fields and detaches the listeners so the views no longer reach the
   * fragment; call it only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    NoticeStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReadNum = null;
    target.rvUnit = null;
    target.tvChoiceMessage = null;
    target.tvChoicePush = null;
    target.tvRemind = null;
    target.clRemind = null;

    tvChoiceMessageView.setOnClickListener(null);
    tvChoiceMessageView = null;
    tvChoicePushView.setOnClickListener(null);
    tvChoicePushView = null;
    tvRemindView.setOnClickListener(null);
    tvRemindView = null;
  }
}
