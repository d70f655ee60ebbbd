/*
 * Wires a search activity's views by id. Eight fields are assigned, five views get click handlers
 * that all forward to the target's onClick, and the search box gets a text watcher. A reference to
 * each view with a listener, and to the watcher, is kept so unbind can detach them after nulling
 * the fields. unbind may run once; a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCommunityMoreActivity_ViewBinding implements Unbinder {
  private SearchCommunityMoreActivity target;

  private View cancelView;

  private View imgBackView;

  private View imgClearAllView;

  private View etSearchView;

  private TextWatcher searchTextWatcher;

  private View imgVoiceView;

  private View rtvAnswerView;

  @UiThread
  public SearchCommunityMoreActivity_ViewBinding(final SearchCommunityMoreActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // A debouncing listener drops a click that arrives before the previous click has been released
    // on the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Only onTextChanged forwards, and it calls the target without the text, so the activity has
    // to read etSearch itself. It fires on every edit, including text set from code.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'onClick'");
    target.imgVoice = Utils.castView(view, R.id.img_voice, "field 'imgVoice'", ImageView.class);
    imgVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flAnswer = Utils.findRequiredViewAsType(source, R.id.fl_answer, "field 'flAnswer'", FrameLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewHistory, "field 'recyclerViewHistory'", RecyclerView.class);
    // The back, answer and clear-all views are bound for clicks only and have no field on the
    // target, so onClick can tell them apart only through the view it receives.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_answer, "method 'onClick'");
    rtvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_all, "method 'onClick'");
    imgClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCommunityMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled before the listeners are detached. The kept view references
    // still point at the views, so detaching still works afterwards.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvCancel = null;
    target.etSearch = null;
    target.imgVoice = null;
    target.flAnswer = null;
    target.ll_history = null;
    target.recyclerViewHistory = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    ((TextView) etSearchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    etSearchView = null;
    imgVoiceView.setOnClickListener(null);
    imgVoiceView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rtvAnswerView.setOnClickListener(null);
    rtvAnswerView = null;
    imgClearAllView.setOnClickListener(null);
    imgClearAllView = null;
  }
}
