/*
 * Binds SearchCommunityActivity's views by id from a source view and connects their events to its
 * methods. Text changes in the search box call onTextChanged, while clicks on the voice, clear-all
 * and cancel views call onClick through debouncing listeners. unbind reverses this by clearing the
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class SearchCommunityActivity_ViewBinding implements Unbinder {
  private SearchCommunityActivity target;

  /**
   * The bound views and the watcher are kept so unbind can detach exactly the listeners set in the
   * constructor.
   */
  private View viewEtSearch;

  private TextWatcher etSearchWatcher;

  private View viewImgVoice;

  private View viewImgClearAll;

  private View viewTvCancel;

  @UiThread
  public SearchCommunityActivity_ViewBinding(SearchCommunityActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with the given description, naming the field and method that need
    // it.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    etSearchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the during-change callback is forwarded; the before and after callbacks do nothing.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchWatcher);
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'onClick'");
    target.imgVoice = Utils.castView(view, R.id.img_voice, "field 'imgVoice'", ImageView.class);
    viewImgVoice = view;
    // The debouncing listener drops clicks that come too close together, so a double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_clear_all, "field 'imgClearAll' and method 'onClick'");
    target.imgClearAll = Utils.castView(view, R.id.img_clear_all, "field 'imgClearAll'", ImageView.class);
    viewImgClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewHistory, "field 'recyclerViewHistory'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    // The cancel view gets a click listener but no activity field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCommunityActivity target = this.target;
    // A second call throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; any later use of them gives a
    // NullPointerException.
    target.etSearch = null;
    target.imgVoice = null;
    target.tabStrip = null;
    target.viewPager = null;
    target.imgClearAll = null;
    target.recyclerViewHistory = null;
    target.llHistory = null;

    ((TextView) viewEtSearch).removeTextChangedListener(etSearchWatcher);
    etSearchWatcher = null;
    viewEtSearch = null;
    // The listeners are removed from the views themselves, so they no longer point back to the
    // activity.
    viewImgVoice.setOnClickListener(null);
    viewImgVoice = null;
    viewImgClearAll.setOnClickListener(null);
    viewImgClearAll = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
