/*
 * Binds the fragment's list, refresh layout, add-friend text, voice icon, unread-count text and
 * container from an inflated layout into the fragment's fields. It also routes clicks on the
 * add-friend, voice and search views to the fragment's single onClick. The constructor must run on
 * the UI thread once the layout exists, and unbind undoes it exactly once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityTabFragment_ViewBinding implements Unbinder {
  private CommunityTabFragment target;

  /**
   * Views that carry click listeners are kept here so unbind can detach their listeners later.
   */
  private View addFriendView;

  private View voiceView;

  private View searchView;

  @UiThread
  public CommunityTabFragment_ViewBinding(final CommunityTabFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up and cast in two steps because the same view is needed both for the field and for
    // the listener.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_add_friend, "field 'tvAddFriend' and method 'onClick'");
    target.tvAddFriend = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
    addFriendView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.img_voice, "field 'imgVoice' and method 'onClick'");
    target.imgVoice = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.img_voice, "field 'imgVoice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.TvunReadSystemMsg = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rtv_num, "field 'TvunReadSystemMsg'", TextView.class);
    target.clContainer = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    // The search view gets a listener but no fragment field, so searchView is its only reference.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_search, "method 'onClick'");
    searchView = view;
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
    CommunityTabFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvAddFriend = null;
    target.imgVoice = null;
    target.TvunReadSystemMsg = null;
    target.clContainer = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
