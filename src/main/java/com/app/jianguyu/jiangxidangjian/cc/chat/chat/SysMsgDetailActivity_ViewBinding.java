/*
 * Binds four views of the system message detail layout onto SysMsgDetailActivity fields and later
 * releases them. The one-argument constructor searches the window's decor view, and the
 * two-argument one looks up each id in the root it is given. unbind must run once after binding.
 * It drops the target and nulls the same four fields, and a second call throws because the target
 * is already null.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.chat.R;

public class SysMsgDetailActivity_ViewBinding implements Unbinder {
    private SysMsgDetailActivity target;

    @UiThread
    public SysMsgDetailActivity_ViewBinding(SysMsgDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SysMsgDetailActivity_ViewBinding(SysMsgDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing one of these ids fails during construction
        // instead of leaving a null field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content =Utils.findRequiredViewAsType(source,R.id.tv_content,"field 'tv_content'",TextView.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source,R.id.rl_bottom,"field 'rl_bottom'", RelativeLayout.class);
        target.tv_upload=Utils.findRequiredViewAsType(source,R.id.tv_upload,"field 'tv_upload'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SysMsgDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_title=null;
        target.tv_content=null;
        target.rl_bottom=null;
        target.tv_upload=null;
    }

}
