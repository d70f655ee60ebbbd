/*
 * Connects ShareSelectionFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the fragment. It attaches click
 * listeners that send the right bar button to onClick and both back controls to back. unbind
 * reverses this by clearing the fields and listeners, and it may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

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

import com.app.jianguyu.jiangxidangjian.cc.chat.R;

public class ShareSelectionFragment_ViewBinding implements Unbinder {
  private ShareSelectionFragment target;

  private View imgBarRightView;

  private View imgBackView;

  private View tvBackView;

  @UiThread
  public ShareSelectionFragment_ViewBinding(final ShareSelectionFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // The right bar button is kept both as the fragment's field and locally, so its listener can
    // be removed later in unbind.
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onClick'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    imgBarRightView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.searchView = Utils.findRequiredView(source, R.id.ll_search, "field 'searchView'");
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The back icon and the back text both forward to the same back method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'back'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSelectionFragment target = this.target;
    // A second call throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.searchView = null;
    target.imgBack = null;
    target.tvBack = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
