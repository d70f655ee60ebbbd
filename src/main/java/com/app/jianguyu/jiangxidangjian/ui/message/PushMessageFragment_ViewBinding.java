/*
 * Butter Knife binder that looks up the four views PushMessageFragment declares with @BindView and
 * assigns them to its fields. unbind nulls those fields again and may be called only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.message;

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

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // field name string is used in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_push_message, "field 'recyclerView'", ItemRemoveRecyclerView.class);
        target.refreshLayout =Utils.findRequiredViewAsType(source, R.id.srf_push_message, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.iconMessageEmpty = Utils.findRequiredViewAsType(source, R.id.icon_message_empty, "field 'iconMessageEmpty'", ImageView.class);
        target.rlMessageEmpty = Utils.findRequiredViewAsType(source, R.id.rl_message_empty, "field 'rlMessageEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushMessageFragment target = this.target;
        // A second unbind fails here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.iconMessageEmpty = null;
        target.rlMessageEmpty = null;
    }
}
