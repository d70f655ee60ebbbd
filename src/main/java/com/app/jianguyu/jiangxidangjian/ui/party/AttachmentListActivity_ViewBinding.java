/*
 * Binds AttachmentListActivity's back button, title, confirm and cancel text views, tab strip, v2,
 * pager and right icon from the source view. Back clicks are wired to onViewClicked, and unbind
 * clears every bound field and that one listener.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;

public class AttachmentListActivity_ViewBinding implements Unbinder {
  private AttachmentListActivity target;

  private View ivBackView;

  @UiThread
  public AttachmentListActivity_ViewBinding(final AttachmentListActivity target, View source) {
    this.target = target;

    View view;
    // The back button is the only view given a click listener, so it is the only view kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each required lookup throws, naming the quoted field, if the id is missing from the layout
    // or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.pstsAttachmentList = Utils.findRequiredViewAsType(source, R.id.psts_attachment_list, "field 'pstsAttachmentList'", PagerSlidingTabStrip.class);
    // v2 is bound as a plain View, so no type cast is checked.
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.mvpAttachmentList = Utils.findRequiredViewAsType(source, R.id.mvp_attachment_list, "field 'mvpAttachmentList'", MyViewPager.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentListActivity target = this.target;
    // target is cleared on the first call, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.pstsAttachmentList = null;
    target.v2 = null;
    target.mvpAttachmentList = null;
    target.tvCancel = null;
    target.ivRight = null;

    // The listener is detached before the reference is dropped, so the back button no longer calls
    // the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
