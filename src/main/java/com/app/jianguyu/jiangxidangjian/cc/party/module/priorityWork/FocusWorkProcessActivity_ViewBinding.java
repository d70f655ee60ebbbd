/*
 * Binds FocusWorkProcessActivity's view fields to its layout and sends clicks on the icon and
 * label pairs for finished and not finished to onViewClicked. The constructor resolves each id
 * into a typed field and attaches a debouncing listener to the four clickable views, keeping its
 * own references to them. unbind clears the fields and those listeners, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.titlebar.CommTitleBar;

public class FocusWorkProcessActivity_ViewBinding implements Unbinder {
  private FocusWorkProcessActivity target;

  /**
   * These are kept apart from the activity's fields so that unbind can detach the four listeners
   * after those fields are nulled.
   */
  private View viewImgUnFinish;

  private View viewTvUnFinish;

  private View viewImgFinish;

  private View viewTvFinish;

  /**
   * Each lookup is required, so a layout without one of these ids, or with a view of another type,
   * fails during binding instead of leaving a null field.
   */
  @UiThread
  public FocusWorkProcessActivity_ViewBinding(final FocusWorkProcessActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'tvBarTitle'", CommTitleBar.class);
    target.etProcessInput = Utils.findRequiredViewAsType(source, R.id.et_process_input, "field 'etProcessInput'", EditText.class);
    // The icon and the label are bound separately but call the same handler, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.img_un_finish, "field 'imgUnFinish' and method 'onViewClicked'");
    target.imgUnFinish = Utils.castView(view, R.id.img_un_finish, "field 'imgUnFinish'", ImageView.class);
    viewImgUnFinish = view;
    // Debouncing drops a tap that arrives while an earlier click is still pending. A quick double
    // tap therefore toggles a choice once, instead of turning it on and straight back off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_finish, "field 'tvUnFinish' and method 'onViewClicked'");
    target.tvUnFinish = Utils.castView(view, R.id.tv_un_finish, "field 'tvUnFinish'", TextView.class);
    viewTvUnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    viewImgFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
    target.tvFinishTitle = Utils.findRequiredViewAsType(source, R.id.tv_finish_title, "field 'tvFinishTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rsFrom supplies the report time that the activity reads. Its content view is cast to
    // TextView there for the text-change subscription.
    target.rsFrom = Utils.findRequiredViewAsType(source, R.id.rsFrom, "field 'rsFrom'", RSForm.class);
    target.rsFromUpload = Utils.findRequiredViewAsType(source, R.id.rsFromUpload, "field 'rsFromUpload'", RSForm.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusWorkProcessActivity target = this.target;
    // A null target means unbind has already run, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.etProcessInput = null;
    target.imgUnFinish = null;
    target.tvUnFinish = null;
    target.imgFinish = null;
    target.tvFinish = null;
    target.bottomBar = null;
    target.tvFinishTitle = null;
    target.tvTitle = null;
    target.rsFrom = null;
    target.rsFromUpload = null;
    target.rvFile = null;

    // The listeners are removed after the fields are cleared, so no later tap can call
    // onViewClicked on the released activity.
    viewImgUnFinish.setOnClickListener(null);
    viewImgUnFinish = null;
    viewTvUnFinish.setOnClickListener(null);
    viewTvUnFinish = null;
    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
