/*
 * Connects SignInManagerActivity's view fields to views in its layout and sends clicks on the
 * back, select-all and submit views to its OnClick method. The constructor must run with the
 * inflated layout as source. It looks up each required view and fails if a view is missing or has
 * the wrong type. unbind undoes all of this once; a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignInManagerActivity_ViewBinding implements Unbinder {
  private SignInManagerActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View tvIconChoiceView;

  private View tvBackView;

  private View btSignCommitView;

  @UiThread
  public SignInManagerActivity_ViewBinding(final SignInManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_icon_choice, "field 'tviconChoice' and method 'OnClick'");
    target.tviconChoice = Utils.castView(view, R.id.tv_icon_choice, "field 'tviconChoice'", TextView.class);
    tvIconChoiceView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // OnClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'OnClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views that take no clicks are only found and cast, with no listener and no kept reference.
    target.llSigninTitle = Utils.findRequiredViewAsType(source, R.id.ll_signin_manager_title, "field 'llSigninTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_signin_commit, "field 'btSignCommit' and method 'OnClick'");
    target.btSignCommit = Utils.castView(view, R.id.bt_signin_commit, "field 'btSignCommit'", Button.class);
    btSignCommitView = view;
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
    SignInManagerActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.tviconChoice = null;
    target.tvBack = null;
    target.llSigninTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btSignCommit = null;

    // Removing the listeners drops the inner classes that hold the activity, so the views no
    // longer reach it.
    tvIconChoiceView.setOnClickListener(null);
    tvIconChoiceView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btSignCommitView.setOnClickListener(null);
    btSignCommitView = null;
  }
}
