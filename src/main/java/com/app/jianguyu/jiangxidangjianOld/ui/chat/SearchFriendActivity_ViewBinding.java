/*
 * Wires the views of a SearchFriendActivity into its fields and sends clicks on the clear icon,
 * the cancel text and the search row to its single onViewClicked, which tells them apart by view
 * id. The constructor fails at once if any id is missing or has the wrong view type. unbind nulls
 * the activity's fields, detaches the three listeners and can run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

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

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundLinearLayout;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, so a later unbind call can detect that bindings are already gone.
   */
  private SearchFriendActivity target;

  /**
   * Kept only to detach this listener in unbind; the other two click views are kept here for the
   * same reason.
   */
  private View viewImgClearInput;

  private View viewTvCancelSearch;

  private View viewLlSearchShow;

  @UiThread
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // One lookup yields the raw view for the listener, and castView then checks it against the
    // field's type.
    view = Utils.findRequiredView(source, R.id.img_clear_input, "field 'imgClearInput' and method 'onViewClicked'");
    target.imgClearInput = Utils.castView(view, R.id.img_clear_input, "field 'imgClearInput'", ImageView.class);
    viewImgClearInput = view;
    // Debouncing drops a tap that follows another handled tap too closely, so a quick double tap
    // on clear or search runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rllSearch is bound for the activity but gets no click handler.
    target.rllSearch = Utils.findRequiredViewAsType(source, R.id.rll_search, "field 'rllSearch'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onViewClicked'");
    target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    viewTvCancelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_show, "field 'llSearchShow' and method 'onViewClicked'");
    target.llSearchShow = Utils.castView(view, R.id.ll_search_show, "field 'llSearchShow'", LinearLayout.class);
    viewLlSearchShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The label and the no-result tip need no listeners, so a typed lookup is enough for them.
    target.tvSearchShow = Utils.findRequiredViewAsType(source, R.id.tv_search_show, "field 'tvSearchShow'", TextView.class);
    target.llNoResultTips = Utils.findRequiredViewAsType(source, R.id.ll_no_result_tips, "field 'llNoResultTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendActivity target = this.target;
    // Throws when unbind runs a second time, rather than failing with a null pointer on the views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.imgClearInput = null;
    target.rllSearch = null;
    target.tvCancelSearch = null;
    target.llSearchShow = null;
    target.tvSearchShow = null;
    target.llNoResultTips = null;

    // Removing listeners drops their captured reference to the activity, so the views no longer
    // keep it alive.
    viewImgClearInput.setOnClickListener(null);
    viewImgClearInput = null;
    viewTvCancelSearch.setOnClickListener(null);
    viewTvCancelSearch = null;
    viewLlSearchShow.setOnClickListener(null);
    viewLlSearchShow = null;
  }
}
