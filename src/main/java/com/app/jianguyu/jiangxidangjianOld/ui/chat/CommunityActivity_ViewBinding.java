/*
 * Looks up the views of a CommunityActivity layout, assigns them to the activity's fields and
 * attaches click handlers, then reverses all of it in unbind. The constructor resolves each view
 * from the source view. For each clickable view it also keeps a reference here, so unbind can
 * later detach that view's listener. Construct this once after the layout exists, and call unbind
 * at most once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.evverio.component.status.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings have already been cleared.
   */
  private CommunityActivity target;

  /**
   * This and the other View fields are held only so unbind can remove their click listeners.
   */
  private View imgVoiceView;

  private View imgBackView;

  private View addFriendView;

  private View searchView;

  @UiThread
  public CommunityActivity_ViewBinding(CommunityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so the
    // layout must contain every id used here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A single lookup serves both the field and the click handler, so the view is found once and
    // cast afterwards.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.img_voice, "field 'imgVoice' and method 'onClick'");
    target.imgVoice = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.img_voice, "field 'imgVoice'", ImageView.class);
    imgVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onClick receives the clicked view, which lets one handler tell img_voice, tv_add_friend
        // and tv_search apart.
        target.onClick(clickedView);
      }
    });
    target.TvUnReadMsg = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rtv_num, "field 'TvUnReadMsg'", TextView.class);
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, com.netease.nim.uikit.R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.statusView = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.status_view, "field 'statusView'", StatusView.class);
    // tv_add_friend and tv_search get no field on the target, only a listener.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_add_friend, "method 'onClick'");
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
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
    CommunityActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.imgVoice = null;
    target.TvUnReadMsg = null;
    target.imgBack = null;
    target.statusView = null;

    // Clearing the listeners releases the anonymous handlers' references to the activity.
    imgVoiceView.setOnClickListener(null);
    imgVoiceView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
