/*
 * Connects MailActivity to its layout. The constructor looks up five views by id into the
 * activity's fields and sends taps on the add, back and title views to the activity's single
 * onClick. Those three clickable views are kept in this object's own fields, since the activity
 * holds no field for them and unbind needs them to remove the listeners. unbind may be called
 * once; afterwards the activity's fields are null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.app.jianguyu.jiangxidangjianOld.views.custom.CustomRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

/**
 * Fills the screen's bound fields and click handlers from the inflated layout, and undoes both in unbind.
 */
public class MailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private MailActivity target;

    private View viewAddMail;
    private View viewIconBack;
    private View viewLlMailTitle;

    @UiThread
    public MailActivity_ViewBinding(final MailActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, using the quoted description, if the id is missing from
        // the layout or the view is not of the given type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
        target.tv_mail_title = Utils.findRequiredViewAsType(source, R.id.tv_mail_title, "field 'tv_mail_title'", TextView.class);
        target.arrow_down_mail = Utils.findRequiredViewAsType(source, R.id.arrow_down_mail, "field 'arrow_down_mail'", ImageView.class);
        target.ll_no_mail = Utils.findRequiredViewAsType(source, R.id.ll_no_mail, "field 'll_no_mail'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add_mail, "method 'onClick'");
        viewAddMail = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a quick double tap calls onClick once. The tapped view is passed on, so one
        // handler serves all three views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mail_title, "method 'onClick'");
        viewLlMailTitle = view;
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
        MailActivity target = this.target;
        // A second unbind throws rather than failing on the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.tv_mail_title = null;
        target.arrow_down_mail = null;
        target.ll_no_mail = null;

        // Removing the listeners drops their references to the activity.
        viewAddMail.setOnClickListener(null);
        viewAddMail = null;
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewLlMailTitle.setOnClickListener(null);
        viewLlMailTitle = null;
    }
}

