/*
 * Connects SearchMemberActivity's annotated fields and handlers to views inside a given source
 * view. It looks up the search box, clear icon, tab strip, pager and back button. Text changes are
 * routed to searchChange, and both clicks go to onViewClicked through debouncing listeners. unbind
 * reverses every one of these steps and can run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;

public class SearchMemberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; a null value marks the bindings as cleared.
   */
  private SearchMemberActivity target;

  private View etSearchView;

  private TextWatcher etSearchTextWatcher;

  private View ivClearSearchView;

  private View tvBackView;

  @UiThread
  public SearchMemberActivity_ViewBinding(final SearchMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'searchChange'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Only onTextChanged forwards, so searchChange runs during each edit, before afterTextChanged.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.searchChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    ivClearSearchView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap clears the text only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pagerTabstrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The back button has no field, only a click handler, so only its view is kept, for unbind to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMemberActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them throws
    // NullPointerException. The watcher is removed from the stored etSearchView, which is why both
    // were kept as fields.
    target.etSearch = null;
    target.ivClearSearch = null;
    target.pagerTabstrip = null;
    target.pager = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
