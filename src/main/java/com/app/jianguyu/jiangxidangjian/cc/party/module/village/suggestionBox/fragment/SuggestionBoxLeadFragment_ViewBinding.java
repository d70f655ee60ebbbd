/*
 * Binds the lead fragment's list, title buttons and pager into its fields by id, and routes taps
 * on both title buttons to its onClick; unbind reverses all of this. A second call to unbind
 * throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.round.RoundTextView;

public class SuggestionBoxLeadFragment_ViewBinding implements Unbinder {
  private SuggestionBoxLeadFragment target;

  /**
   * Kept so that unbind can detach the click listeners set in the constructor.
   */
  private View titleLeftView;
  private View titleRightView;

  @UiThread
  public SuggestionBoxLeadFragment_ViewBinding(final SuggestionBoxLeadFragment target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired lookups throw when the layout lacks the id or the view has a
    // different type, so a layout that drops one of these ids fails as soon as it is bound.
    target.rv_area_name = Utils.findRequiredViewAsType(source, R.id.rv_area_name, "field 'rv_area_name'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onClick'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", RoundTextView.class);
    titleLeftView = view;
    // The debouncing listener drops a tap that arrives before the previous one is handled, then
    // forwards the view to target.onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", RoundTextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionBoxLeadFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the fragment keeps no views after its view is gone; the listeners are
    // then removed so the views no longer point back at the fragment.
    target.rv_area_name = null;
    target.tv_title_left = null;
    target.tv_title_right = null;
    target.viewPager = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
