/*
 * Fills SuggestListActivity's view fields from a source view and sends clicks on both tab rows and
 * the back image to the activity's onClick(View). Each of those three clickable views is kept so
 * unbind() can remove its listener. unbind() also nulls every bound field and can run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;
import com.evverio.component.view.round.RoundLinearLayout;
import com.netease.nim.uikit.R;

public class SuggestListActivity_ViewBinding implements Unbinder {
  private SuggestListActivity target;

  private View viewLlSuggestList;

  private View viewLlSuggest;

  private View viewImgBack;

  @UiThread
  public SuggestListActivity_ViewBinding(final SuggestListActivity target, View source) {
    this.target = target;

    View view;
    // The unqualified R here is the uikit resource class; the other ids are qualified with the
    // app's R.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.imgSuggest = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.img_suggest, "field 'imgSuggest'", ImageView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    target.imgSuggestList = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.img_suggest_list, "field 'imgSuggestList'", ImageView.class);
    target.tvSuggestList = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_suggest_list, "field 'tvSuggestList'", TextView.class);
    // Found as a plain View first because this view serves as both a field and a click source.
    // castView then checks that it is a LinearLayout. The description names both uses in the error
    // raised when the view is missing or of another type.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_suggest_list, "field 'llSuggestList' and method 'onClick'");
    target.llSuggestList = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_suggest_list, "field 'llSuggestList'", LinearLayout.class);
    viewLlSuggestList = view;
    // Each listener passes the clicked view on, so onClick can tell the tabs and the back image
    // apart by id. The debouncing base ignores a click arriving while an earlier one is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_suggest, "field 'llSuggest' and method 'onClick'");
    target.llSuggest = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    viewLlSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two are fields only, with no click handler.
    target.rllSelect = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rll_select, "field 'rllSelect'", RoundLinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestListActivity target = this.target;
    // Reading and clearing target first means a repeated unbind() throws here rather than touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tvBarRight = null;
    target.imgSuggest = null;
    target.tvSuggest = null;
    target.imgSuggestList = null;
    target.tvSuggestList = null;
    target.llSuggestList = null;
    target.llSuggest = null;
    target.rllSelect = null;
    target.viewPager = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewLlSuggestList.setOnClickListener(null);
    viewLlSuggestList = null;
    viewLlSuggest.setOnClickListener(null);
    viewLlSuggest = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
