/*
 * Wires a SearchCommunityActivity to its inflated layout. The constructor looks each required view
 * up by id, stores the search box, tab strip and pager in the activity's fields, and attaches
 * debounced listeners that send voice and cancel taps to the activity's single onClick. unbind
 * undoes all of this and may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

/**
 * Binds the search screen's box, tabs and pager, and its voice and cancel taps.
 */
public class SearchCommunityActivity_ViewBinding implements Unbinder {
  private SearchCommunityActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View viewImgVoice;

  private View viewTvCancel;

  @UiThread
  public SearchCommunityActivity_ViewBinding(final SearchCommunityActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of another class, makes Butter Knife throw here, naming
    // the field in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_voice, "method 'onClick'");
    viewImgVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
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
    SearchCommunityActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tabStrip = null;
    target.viewPager = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity.
    viewImgVoice.setOnClickListener(null);
    viewImgVoice = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
