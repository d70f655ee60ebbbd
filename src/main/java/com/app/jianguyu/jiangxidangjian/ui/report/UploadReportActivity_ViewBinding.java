/*
 * Binds the upload-report screen's views to fields of UploadReportActivity with ButterKnife, and
 * sends clicks on its foster-people row to the activity's OnClick. The constructor looks up each
 * required view in the given source view and fails if an id is absent or has the wrong type. It
 * keeps the clickable row so unbind can detach that row's listener. unbind may run once only: it
 * nulls the activity's fields and the stored row, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.report;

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
import com.evverio.component.view.titlebar.CommTitleBar;

public class UploadReportActivity_ViewBinding implements Unbinder {
  private UploadReportActivity target;

  /**
   * Kept only so unbind can clear the click listener that the constructor sets.
   */
  private View llFosterPeopleView;

  @UiThread
  public UploadReportActivity_ViewBinding(final UploadReportActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.et_comment_content = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'et_comment_content'", EditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvFosterPeople = Utils.findRequiredViewAsType(source, R.id.tv_foster_people, "field 'tvFosterPeople'", TextView.class);
    target.tvFosterSelect = Utils.findRequiredViewAsType(source, R.id.tv_foster_select, "field 'tvFosterSelect'", TextView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // The row is both a field and a click target, so it is found once as a plain View and then
    // cast, and that same View receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_foster_people, "field 'll_foster_people' and method 'OnClick'");
    target.ll_foster_people = Utils.castView(view, R.id.ll_foster_people, "field 'll_foster_people'", LinearLayout.class);
    llFosterPeopleView = view;
    // DebouncingOnClickListener filters repeated rapid clicks before it forwards the view to the
    // activity's OnClick.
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
    // Clearing this.target first makes a repeated unbind fail at once rather than null the fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_comment_content = null;
    target.tv_tip = null;
    target.recyclerView = null;
    target.tvFosterPeople = null;
    target.tvFosterSelect = null;
    target.recyclerView2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.ll_foster_people = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the row no
    // longer keeps the activity reachable.
    llFosterPeopleView.setOnClickListener(null);
    llFosterPeopleView = null;
  }
}
