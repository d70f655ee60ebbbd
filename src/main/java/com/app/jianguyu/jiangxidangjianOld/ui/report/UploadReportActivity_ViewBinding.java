/*
 * Binds the upload-report screen's views into UploadReportActivity's fields and sends clicks on
 * the submit text, the foster-people row and the exit view to its OnClick method. The constructor
 * finds each required view in the source hierarchy, throwing if one is missing, and attaches a
 * debounced click listener to each clickable view. Those three clickable views are kept in fields
 * so that unbind can detach their listeners later. unbind clears the target's fields and the
 * listeners, and calling it a second time throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class UploadReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private UploadReportActivity target;

  /**
   * These three views hold click listeners that point back to the activity; they are kept only so
   * unbind can remove those listeners.
   */
  private View tvSubmitView;

  private View llFosterPeopleView;

  private View tvExitView;

  @UiThread
  public UploadReportActivity_ViewBinding(UploadReportActivity target, View source) {
    this.target = target;

    View view;
    target.report_title = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'report_title'", TextView.class);
    // The submit view is both a field and a click source, so it is looked up once as a plain View,
    // cast to TextView for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.et_comment_content = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'et_comment_content'", EditText.class);
    // tv_tip and recyclerView use ids from other modules' R classes, so this activity's layout
    // must contain views with those ids.
    target.tv_tip = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvFosterPeople = Utils.findRequiredViewAsType(source, R.id.tv_foster_people, "field 'tvFosterPeople'", TextView.class);
    target.tvFosterSelect = Utils.findRequiredViewAsType(source, R.id.tv_foster_select, "field 'tvFosterSelect'", TextView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_foster_people, "field 'll_foster_people' and method 'OnClick'");
    target.ll_foster_people = Utils.castView(view, R.id.ll_foster_people, "field 'll_foster_people'", LinearLayout.class);
    llFosterPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The exit view has no field on the activity; it is looked up only to attach the click
    // handler, and a missing view still throws.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'OnClick'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any later unbind call fail at the
    // check above.
    this.target = null;

    target.report_title = null;
    target.tv_submit = null;
    target.et_comment_content = null;
    target.tv_tip = null;
    target.recyclerView = null;
    target.tvFosterPeople = null;
    target.tvFosterSelect = null;
    target.recyclerView2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.ll_foster_people = null;

    // Removing each listener drops the reference that runs from the view through the anonymous
    // listener back to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llFosterPeopleView.setOnClickListener(null);
    llFosterPeopleView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
