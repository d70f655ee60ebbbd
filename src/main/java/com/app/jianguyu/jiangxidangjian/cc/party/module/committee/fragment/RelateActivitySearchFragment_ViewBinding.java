/*
 * Binds the search fragment's views and handlers from a root view. The constructor finds each
 * required view by id and stores it in the fragment's fields. It attaches a text watcher to the
 * search input that passes each text change to the fragment's onTextChanged. It also gives the
 * cancel text a debounced click that calls onViewClicked. The input and cancel views are kept in
 * this object so unbind can detach exactly the listeners it attached; the constructor must run
 * before any bound field is read, and unbind may run once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelateActivitySearchFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as cleared, which is what makes a
   * second unbind throw.
   */
  private RelateActivitySearchFragment target;

  private View viewEtSearchInput;

  /**
   * Kept so the same watcher instance can be passed to removeTextChangedListener in unbind, since
   * removal matches by instance.
   */
  private TextWatcher etSearchInputTextWatcher;

  private View viewTvCancelSearch;

  @UiThread
  public RelateActivitySearchFragment_ViewBinding(final RelateActivitySearchFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search_input, "field 'etSearchInput' and method 'onTextChanged'");
    target.etSearchInput = Utils.castView(view, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    viewEtSearchInput = view;
    // Only onTextChanged forwards; the before and after callbacks are empty, so the fragment
    // receives the current text s but not start, before or count.
    etSearchInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchInputTextWatcher);
    // The debounced listener drops a click that arrives right after an earlier one, so a rapid
    // double tap on cancel reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onViewClicked'");
    target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    viewTvCancelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three views get no handler, so lookup and cast happen in one call; a missing id or a
    // wrong view type throws here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvRelateActivitySearch = Utils.findRequiredViewAsType(source, R.id.rcv_relate_activity_search, "field 'rcvRelateActivitySearch'", RecyclerView.class);
    target.clSearchTips = Utils.findRequiredViewAsType(source, R.id.cl_search_tips, "field 'clSearchTips'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelateActivitySearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails fast on the null check above.
    this.target = null;

    target.etSearchInput = null;
    target.tvCancelSearch = null;
    target.refreshLayout = null;
    target.rcvRelateActivitySearch = null;
    target.clSearchTips = null;

    ((TextView) viewEtSearchInput).removeTextChangedListener(etSearchInputTextWatcher);
    // The watcher was removed from the input just above; dropping both references releases the
    // fragment the watcher captured.
    etSearchInputTextWatcher = null;
    viewEtSearchInput = null;
    viewTvCancelSearch.setOnClickListener(null);
    viewTvCancelSearch = null;
  }
}
