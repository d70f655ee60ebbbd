package com.app.jianguyu.jiangxidangjian.ui.notice;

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

/**
 * Binds the fragment's views. It routes taps on the two channel toggles and the remind button to
 * onViewClicked.
 */
public class NoticeStateFragment_ViewBinding implements Unbinder {
  private NoticeStateFragment target;

  private View viewChoiceMessage;

  private View viewChoicePush;

  private View viewRemind;

  @UiThread
  public NoticeStateFragment_ViewBinding(final NoticeStateFragment target, View source) {
    this.target = target;

    View view;
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.rvUnit = Utils.findRequiredViewAsType(source, R.id.rv_unit, "field 'rvUnit'", RecyclerView.class);
    // These three views are both fields and click targets. Each is found once, then cast, and a
    // wrong view type throws.
    view = Utils.findRequiredView(source, R.id.tv_choice_message, "field 'tvChoiceMessage' and method 'onViewClicked'");
    target.tvChoiceMessage = Utils.castView(view, R.id.tv_choice_message, "field 'tvChoiceMessage'", TextView.class);
    viewChoiceMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_push, "field 'tvChoicePush' and method 'onViewClicked'");
    target.tvChoicePush = Utils.castView(view, R.id.tv_choice_push, "field 'tvChoicePush'", TextView.class);
    viewChoicePush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onViewClicked'");
    target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    viewRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound here, but the fragment makes it visible only on the unread tab.
    target.clRemind = Utils.findRequiredViewAsType(source, R.id.cl_remind, "field 'clRemind'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeStateFragment target = this.target;
    // Bindings can be cleared only once. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReadNum = null;
    target.rvUnit = null;
    target.tvChoiceMessage = null;
    target.tvChoicePush = null;
    target.tvRemind = null;
    target.clRemind = null;

    // Dropping the listeners keeps released views from still referencing the fragment.
    viewChoiceMessage.setOnClickListener(null);
    viewChoiceMessage = null;
    viewChoicePush.setOnClickListener(null);
    viewChoicePush = null;
    viewRemind.setOnClickListener(null);
    viewRemind = null;
  }
}
