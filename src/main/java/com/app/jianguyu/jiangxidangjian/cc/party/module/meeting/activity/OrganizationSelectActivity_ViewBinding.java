/*
 * Binds the title, confirm, search box, clear icon and list views of OrganizationSelectActivity
 * from a source view. Clicks on the clear icon and on the back button go to the activity's
 * onViewClicked. The two clickable views are kept in private fields so unbind can remove their
 * listeners. unbind may run only once and leaves every bound field null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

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

public class OrganizationSelectActivity_ViewBinding implements Unbinder {
  private OrganizationSelectActivity target;

  private View clearSearchView;

  private View backView;

  /**
   * Every id must exist in source with the expected type, or the Utils lookup throws with the
   * description string in its message.
   */
  @UiThread
  public OrganizationSelectActivity_ViewBinding(final OrganizationSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    clearSearchView = view;
    // DebouncingOnClickListener ignores repeat taps while a click is being handled, so a quick
    // double tap on the clear icon runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back view has no activity field and is found only so the click can be attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the fields are cleared makes a second unbind fail the null check and
    // throw.
    OrganizationSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvSearch = null;
    target.ivClearSearch = null;
    target.recyclerView = null;

    // Removing both listeners drops their references to the activity.
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
