package com.app.jianguyu.jiangxidangjianOld.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.custom.ItemRemoveRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PushMessageFragment_ViewBinding implements Unbinder {
  private PushMessageFragment target;

  @UiThread
  public PushMessageFragment_ViewBinding(PushMessageFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_push_message, "field 'recyclerView'", ItemRemoveRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_push_message, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iconMessageEmpty = Utils.findRequiredViewAsType(source, R.id.icon_message_empty, "field 'iconMessageEmpty'", ImageView.class);
    target.rlMessageEmpty = Utils.findRequiredViewAsType(source, R.id.rl_message_empty, "field 'rlMessageEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessageFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment holding views after its layout is gone.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.iconMessageEmpty = null;
    target.rlMessageEmpty = null;
  }
}
