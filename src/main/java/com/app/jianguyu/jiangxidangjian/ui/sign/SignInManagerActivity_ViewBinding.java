/*
 * Connects SignInManagerActivity's annotated view fields to views found in the given source and
 * sends clicks on the choice icon, back view and commit button to its OnClick method. unbind
 * reverses this: it clears the fields and detaches the listeners. Every lookup is required, so the
 * layout must already contain all six ids when the constructor runs.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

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
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private SignInManagerActivity target;

  /**
   * The clickable views are kept here as well as in the target so that unbind can detach their
   * listeners after it has cleared the target's fields.
   */
  private View tviconChoiceView;

  private View tvBackView;

  private View btSignCommitView;

  @UiThread
  public SignInManagerActivity_ViewBinding(final SignInManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the id is missing;
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_icon_choice, "field 'tviconChoice' and method 'OnClick'");
    target.tviconChoice = Utils.castView(view, R.id.tv_icon_choice, "field 'tviconChoice'", TextView.class);
    tviconChoiceView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding. All three listeners
    // call the same OnClick, which tells them apart by view id.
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
    // These views take no clicks, so they are only found and cast in one step.
    target.llSigninTitle = Utils.findRequiredViewAsType(source, R.id.ll_signin_manager_title, "field 'llSigninTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call fails the check above.
    this.target = null;

    target.tviconChoice = null;
    target.tvBack = null;
    target.llSigninTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btSignCommit = null;

    // Removing the listeners stops the views holding the anonymous listeners, which refer to the
    // target.
    tviconChoiceView.setOnClickListener(null);
    tviconChoiceView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btSignCommitView.setOnClickListener(null);
    btSignCommitView = null;
  }
}
