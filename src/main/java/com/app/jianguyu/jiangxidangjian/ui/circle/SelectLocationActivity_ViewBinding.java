/*
 * Binds the views of SelectLocationActivity's layout to the activity's fields and wires up their
 * events. The constructor looks up each required view in the source view and stores it on the
 * target. Clicks on back, clear and cancel all go to target.onViewClicked, and every text change
 * in the search field goes to target.onTextChanged. It keeps its own references to the listened-to
 * views and to the watcher so that unbind can detach them. After unbind, the target's fields are
 * null, and a second unbind fails.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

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

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundConstraintLayout;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private SelectLocationActivity target;

  /**
   * Held only so unbind can remove the click listener after the target's own field has been
   * nulled.
   */
  private View imgBackView;

  /**
   * The same instance must be passed to removeTextChangedListener in unbind; a new watcher would
   * not match the registered one and would leave the old one attached.
   */
  private TextWatcher searchTextWatcher;

  private View etSearchView;

  private View imgClearView;

  private View tvCancelView;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView fails with a message naming the field
    // and method in the description string.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier one is still
    // pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Only onTextChanged forwards anything; it passes the whole current text s, not the changed
    // range, so the activity sees the full query after each edit.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // The clear and cancel buttons share onViewClicked with back, so the activity has to tell them
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llSearch, tvTitle, recyclerView and dividerTop are bound without listeners.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.dividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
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

    // Listeners are detached through the stored view references because the target fields were
    // nulled above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ((TextView) etSearchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    etSearchView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
