/*
 * Connects SearchFriendActivity's annotated fields and its click handler to views found under a
 * root view, and undoes that connection on unbind. The constructor looks up each required id and
 * stores the view in the matching activity field. For the three clickable views it also keeps its
 * own reference, so that unbind can remove their listeners later. unbind may run only once, and
 * afterwards the activity's view fields are null.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.evverio.component.view.round.RoundLinearLayout;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  private View imgClearInputView;

  private View tvCancelSearchView;

  private View llSearchShowView;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // When only the activity is given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws when the id is not found under source, and the quoted text names the field
    // and method in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear_input, "field 'imgClearInput' and method 'onViewClicked'");
    target.imgClearInput = Utils.castView(view, R.id.img_clear_input, "field 'imgClearInput'", ImageView.class);
    imgClearInputView = view;
    // Each listener forwards to the same onViewClicked and passes the clicked view, so the
    // activity can tell the three apart by id. The debouncing base class drops clicks that arrive
    // while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rllSearch = Utils.findRequiredViewAsType(source, R.id.rll_search, "field 'rllSearch'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onViewClicked'");
    target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    tvCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_show, "field 'llSearchShow' and method 'onViewClicked'");
    target.llSearchShow = Utils.castView(view, R.id.ll_search_show, "field 'llSearchShow'", LinearLayout.class);
    llSearchShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchShow = Utils.findRequiredViewAsType(source, R.id.tv_search_show, "field 'tvSearchShow'", TextView.class);
    target.llNoResultTips = Utils.findRequiredViewAsType(source, R.id.ll_no_result_tips, "field 'llNoResultTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.imgClearInput = null;
    target.rllSearch = null;
    target.tvCancelSearch = null;
    target.llSearchShow = null;
    target.tvSearchShow = null;
    target.llNoResultTips = null;

    // The listeners are removed so that these views no longer hold the anonymous listeners, which
    // capture the activity.
    imgClearInputView.setOnClickListener(null);
    imgClearInputView = null;
    tvCancelSearchView.setOnClickListener(null);
    tvCancelSearchView = null;
    llSearchShowView.setOnClickListener(null);
    llSearchShowView = null;
  }
}
