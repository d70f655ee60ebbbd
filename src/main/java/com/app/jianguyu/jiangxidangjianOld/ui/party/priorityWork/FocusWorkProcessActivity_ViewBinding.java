/*
 * Wires FocusWorkProcessActivity to its layout with ButterKnife: the constructor looks up each
 * view in source, stores it in a field of the target and hooks click listeners onto five views.
 * All five listeners forward to the single target.onViewClicked(View), so that method has to tell
 * them apart by view id. unbind() reverses this by clearing the target's fields and detaching
 * those listeners. It can run only once per binding; a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.titlebar.CommTitleBar;

public class FocusWorkProcessActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null here is how unbind() detects that it has already run.
   */
  private FocusWorkProcessActivity target;

  /**
   * The clickable views are kept here as well as in the target so unbind() can still reach them to
   * remove listeners after the target's fields are nulled.
   */
  private View imgUnFinishView;

  private View tvUnFinishView;

  private View imgFinishView;

  private View tvFinishView;

  private View imgBackView;

  @UiThread
  public FocusWorkProcessActivity_ViewBinding(FocusWorkProcessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted description goes into that error message.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", CommTitleBar.class);
    target.etProcessInput = Utils.findRequiredViewAsType(source, R.id.et_process_input, "field 'etProcessInput'", EditText.class);
    View view;
    // Found as a plain View first and cast separately because the same instance needs both a typed
    // field and a click listener.
    view = Utils.findRequiredView(source, R.id.img_un_finish, "field 'imgUnFinish' and method 'onViewClicked'");
    target.imgUnFinish = Utils.castView(view, R.id.img_un_finish, "field 'imgUnFinish'", ImageView.class);
    imgUnFinishView = view;
    // The debouncing listener swallows rapid repeat taps. Un-finish and finish icons and labels
    // all reach the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_finish, "field 'tvUnFinish' and method 'onViewClicked'");
    target.tvUnFinish = Utils.castView(view, R.id.tv_un_finish, "field 'tvUnFinish'", TextView.class);
    tvUnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
    target.tvFinishTitle = Utils.findRequiredViewAsType(source, R.id.tv_finish_title, "field 'tvFinishTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rsFrom = Utils.findRequiredViewAsType(source, R.id.rsFrom, "field 'rsFrom'", RSForm.class);
    // This back button uses an id from the NIM UI kit R class and gets only a listener, not a
    // field on the target.
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    FocusWorkProcessActivity target = this.target;
    // Throwing here rather than returning makes a double unbind fail loudly instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.etProcessInput = null;
    target.imgUnFinish = null;
    target.tvUnFinish = null;
    target.imgFinish = null;
    target.tvFinish = null;
    target.bottomBar = null;
    target.tvFinishTitle = null;
    target.tvTitle = null;
    target.rsFrom = null;

    // Listeners are removed so the views stop calling back into an activity that may be finishing.
    imgUnFinishView.setOnClickListener(null);
    imgUnFinishView = null;
    tvUnFinishView.setOnClickListener(null);
    tvUnFinishView = null;
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
