/*
 * Binds the fragment's view fields to views in a layout root and releases them again. The
 * constructor looks up each required view by id, casts it and stores it on the target. It also
 * attaches a debouncing click listener to ll_search that forwards to onViewClicked, and keeps that
 * view so unbind can detach the listener later. unbind nulls every bound field and the listener,
 * and may run only once for each binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.stateList.StateListTextView;

public class MemberManageTabFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private MemberManageTabFragment target;

  /**
   * Held here because unbind nulls the target's llSearch before it removes the listener and still
   * needs to reach the view.
   */
  private View llSearchView;

  @UiThread
  public MemberManageTabFragment_ViewBinding(final MemberManageTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // another type, so the layout and these fields must stay in step.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The description names both the field and the click method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", RoundLinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens search only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", StateListTextView.class);
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", StateListTextView.class);
    target.llTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", StateListTextView.class);
    target.llTab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
    target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", StateListTextView.class);
    target.llTab4 = Utils.findRequiredViewAsType(source, R.id.ll_tab4, "field 'llTab4'", LinearLayout.class);
    target.tvTab5 = Utils.findRequiredViewAsType(source, R.id.tv_tab5, "field 'tvTab5'", StateListTextView.class);
    target.llTab5 = Utils.findRequiredViewAsType(source, R.id.ll_tab5, "field 'llTab5'", LinearLayout.class);
    target.llMember1 = Utils.findRequiredViewAsType(source, R.id.ll_member1, "field 'llMember1'", LinearLayout.class);
    target.tvTab21 = Utils.findRequiredViewAsType(source, R.id.tv_tab21, "field 'tvTab21'", StateListTextView.class);
    target.llTab21 = Utils.findRequiredViewAsType(source, R.id.ll_tab21, "field 'llTab21'", LinearLayout.class);
    target.tvTab22 = Utils.findRequiredViewAsType(source, R.id.tv_tab22, "field 'tvTab22'", StateListTextView.class);
    target.llTab22 = Utils.findRequiredViewAsType(source, R.id.ll_tab22, "field 'llTab22'", LinearLayout.class);
    target.llMember2 = Utils.findRequiredViewAsType(source, R.id.ll_member2, "field 'llMember2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberManageTabFragment target = this.target;
    // A second call throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_search = null;
    target.ivSearch = null;
    target.llSearch = null;
    target.tvTab1 = null;
    target.llTab1 = null;
    target.tvTab2 = null;
    target.llTab2 = null;
    target.tvTab3 = null;
    target.llTab3 = null;
    target.tvTab4 = null;
    target.llTab4 = null;
    target.tvTab5 = null;
    target.llTab5 = null;
    target.llMember1 = null;
    target.tvTab21 = null;
    target.llTab21 = null;
    target.tvTab22 = null;
    target.llTab22 = null;
    target.llMember2 = null;

    // Removing the listener stops the view from keeping the released fragment reachable through
    // the click callback.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
