/*
 * Connects SelectLocationActivity's fields to views in its layout and hooks its handlers: clicks
 * on back, clear and cancel go to onViewClicked, and every text change in the search field goes to
 * onTextChanged. Each lookup throws if its id is missing, so the layout must contain all eight
 * views. unbind() nulls the fields, removes each listener it added and may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.text.Editable;
import android.text.TextWatcher;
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

import com.evverio.component.view.round.RoundConstraintLayout;
import com.netease.nim.uikit.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  private View imgBackView;

  /**
   * The search field and its watcher are both kept because removeTextChangedListener needs the
   * same watcher instance that was added.
   */
  private View etSearchView;

  private TextWatcher searchWatcher;

  private View imgClearView;

  private View tvCancelView;

  @UiThread
  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
    this.target = target;

    View view;
    // img_back is both a field and a click target, so it is looked up once, cast for the field and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.et_search, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Only onTextChanged forwards; the before and after callbacks are empty, so the activity gets
    // the new text on each change, including when setText clears it.
    searchWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(searchWatcher);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_search, "field 'llSearch'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // dividerTop is declared as a plain View, so it is bound without a type cast.
    target.dividerTop = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.divider_top, "field 'dividerTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationActivity target = this.target;
    // target doubles as the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.imgClear = null;
    target.llSearch = null;
    target.tvCancel = null;
    target.recyclerView = null;
    target.dividerTop = null;

    // Detaching each listener and the watcher drops the views' references back to the activity;
    // the watcher is removed while its reference is still held, since it cannot be removed after
    // being nulled.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ((TextView) etSearchView).removeTextChangedListener(searchWatcher);
    searchWatcher = null;
    etSearchView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
