/*
 * Connects SearchActivityActivity's annotated fields and handlers to its layout. The constructor
 * looks up each view by id and assigns the typed fields, then forwards text changes to
 * onTextChanged and clicks on the confirm button, the clear icon and the back icon to
 * onViewClicked. It keeps each listened-to view and the text watcher so that unbind can detach
 * them and null the target's fields. unbind runs once; a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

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
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class SearchActivityActivity_ViewBinding implements Unbinder {
  private SearchActivityActivity target;

  private View tvSearchView;

  private TextWatcher tvSearchWatcher;

  private View tvSearchConfirmView;

  private View ivClearSearchView;

  private View iconBackView;

  @UiThread
  public SearchActivityActivity_ViewBinding(final SearchActivityActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup fails at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onTextChanged'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", EditText.class);
    tvSearchView = view;
    // Only onTextChanged is forwarded. It fires on every edit, including programmatic setText(""),
    // which is how the clear icon triggers a reset search.
    tvSearchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(tvSearchWatcher);
    view = Utils.findRequiredView(source, R.id.tv_search_confirm, "field 'tvSearchConfirm' and method 'onViewClicked'");
    target.tvSearchConfirm = Utils.castView(view, R.id.tv_search_confirm, "field 'tvSearchConfirm'", TextView.class);
    tvSearchConfirmView = view;
    // The debouncing listener ignores a rapid second click, so one tap triggers at most one
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'iv_clear_search' and method 'onViewClicked'");
    target.iv_clear_search = Utils.castView(view, R.id.iv_clear_search, "field 'iv_clear_search'", ImageView.class);
    ivClearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tab strip id comes from another module's R class, so that module's resources must define
    // it.
    target.tabStrip = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    // The back icon is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    iconBackView = view;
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
    SearchActivityActivity target = this.target;
    // A null target means unbind already ran, so the second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.tvSearchConfirm = null;
    target.iv_clear_search = null;
    target.tabStrip = null;
    target.viewPager = null;

    ((TextView) tvSearchView).removeTextChangedListener(tvSearchWatcher);
    tvSearchWatcher = null;
    tvSearchView = null;
    // Dropping the listeners releases their references to the activity.
    tvSearchConfirmView.setOnClickListener(null);
    tvSearchConfirmView = null;
    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
