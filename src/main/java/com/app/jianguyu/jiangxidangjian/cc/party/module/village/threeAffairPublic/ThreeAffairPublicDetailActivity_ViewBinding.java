/*
 * Binds the detail screen's title bar, web view and three text views onto the activity by id
 * through ButterKnife. Clicks on the three text views all go to the activity's one onViewClicked
 * handler. The constructor needs the inflated layout as source, since every lookup is required and
 * fails if an id is absent or holds another view class. unbind reverses the binding: it clears the
 * activity's view fields and detaches the click listeners, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ThreeAffairPublicDetailActivity_ViewBinding implements Unbinder {
  private ThreeAffairPublicDetailActivity target;

  /**
   * Kept so unbind can detach this view's click listener after target.tvAddSuggest, which points
   * at the same view, has been nulled.
   */
  private View viewAddSuggest;

  private View viewLikeCount;

  private View viewWatchCount;

  @UiThread
  public ThreeAffairPublicDetailActivity_ViewBinding(final ThreeAffairPublicDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.commTitleBar = Utils.findRequiredViewAsType(source, R.id.commTitleBar, "field 'commTitleBar'", CommTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_add_suggest, "field 'tvAddSuggest' and method 'onViewClicked'");
    target.tvAddSuggest = Utils.castView(view, R.id.tv_add_suggest, "field 'tvAddSuggest'", TextView.class);
    viewAddSuggest = view;
    // A DebouncingOnClickListener ignores repeat clicks that arrive before its reset is posted
    // back on the main thread, so a fast double tap calls onViewClicked once. All three views
    // share this handler, which tells them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount' and method 'onViewClicked'");
    target.tvLikeCount = Utils.castView(view, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    viewLikeCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_count, "field 'tvWatchCount' and method 'onViewClicked'");
    target.tvWatchCount = Utils.castView(view, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
    viewWatchCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rsWeb = Utils.findRequiredViewAsType(source, R.id.rs_web, "field 'rsWeb'", RSWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeAffairPublicDetailActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commTitleBar = null;
    target.tvAddSuggest = null;
    target.tvLikeCount = null;
    target.tvWatchCount = null;
    target.rsWeb = null;

    // Listeners are removed through the saved views, since the activity's own fields were nulled
    // just above.
    viewAddSuggest.setOnClickListener(null);
    viewAddSuggest = null;
    viewLikeCount.setOnClickListener(null);
    viewLikeCount = null;
    viewWatchCount.setOnClickListener(null);
    viewWatchCount = null;
  }
}
