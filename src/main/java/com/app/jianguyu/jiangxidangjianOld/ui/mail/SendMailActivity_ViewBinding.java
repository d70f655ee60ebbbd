/*
 * Connects SendMailActivity to its layout in the constructor and disconnects it in unbind.
 * Fourteen activity fields are filled. Five of those views, plus six views with no field, also get
 * a listener that calls the activity's single onClick with the tapped view. The eleven clickable
 * views are kept in this object's own fields so unbind can detach their listeners, including those
 * the activity never holds. unbind may be called once, and the activity's fields are null
 * afterwards.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mail;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.jianguyu.jiangxidangjianOld.views.custom.MyGridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

/**
 * Fills the screen's bound fields and click handlers from the inflated layout, and undoes both in unbind.
 */
public class SendMailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; whether it is null is the only record of
     * whether unbinding has happened.
     */
    private SendMailActivity target;

    /**
     * One field per clickable view. The listeners capture the target, so these are the handles
     * unbind uses to release it. Their declaration order differs from the binding order, which has
     * no effect.
     */
    private View viewLlClearTaskTitle;
    private View viewLlReceivePeople;
    private View viewRlSelectPeople;
    private View viewRlUpload;
    private View viewIconBack;
    private View viewSendMail;
    private View viewLlCopyPeople;
    private View viewRlSelectCopyPeople;
    private View viewLlClearTaskContent;
    private View viewLlZuzhi;
    private View viewLlCopyZuzhi;

    @UiThread
    public SendMailActivity_ViewBinding(final SendMailActivity target, View source) {
        this.target = target;

        View view;
        // Views that are both a field and a click target are looked up once and then cast.
        // castView throws IllegalStateException naming the field when the view is not a
        // LinearLayout, and findRequiredView throws the same exception when the id is absent.
        view = Utils.findRequiredView(source, R.id.ll_clear_task_title, "field 'll_clear_task_title' and method 'onClick'");
        target.ll_clear_task_title = Utils.castView(view, R.id.ll_clear_task_title, "field 'll_clear_task_title'", LinearLayout.class);
        viewLlClearTaskTitle = view;
        // DebouncingOnClickListener ignores a tap that follows before the previous one has been
        // handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field-only lookups get no listener, so these views need no entry in the listener part of
        // unbind.
        target.et_task_name = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'et_task_name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_clear_task_content, "field 'll_clear_task_content' and method 'onClick'");
        target.ll_clear_task_content = Utils.castView(view, R.id.ll_clear_task_content, "field 'll_clear_task_content'", LinearLayout.class);
        viewLlClearTaskContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_task_content = Utils.findRequiredViewAsType(source, R.id.et_task_content, "field 'et_task_content'", EditText.class);
        // The people rows, the two receiver grids and the file list are bound as fields only.
        // Which views react to taps is decided only by the setOnClickListener calls here.
        target.ll_select_people = Utils.findRequiredViewAsType(source, R.id.ll_select_people, "field 'll_select_people'", LinearLayout.class);
        target.receive_mail_gridView = Utils.findRequiredViewAsType(source, R.id.receive_mail_gridView, "field 'receive_mail_gridView'", MyGridView.class);
        target.ll_select_copy_people = Utils.findRequiredViewAsType(source, R.id.ll_select_copy_people, "field 'll_select_copy_people'", LinearLayout.class);
        target.receive_copy_mail_gridView = Utils.findRequiredViewAsType(source, R.id.receive_copy_mail_gridView, "field 'receive_copy_mail_gridView'", MyGridView.class);
        target.rc_file = Utils.findRequiredViewAsType(source, R.id.rc_file, "field 'rc_file'", RecyclerView.class);
        // ll_zuzhi and ll_copy_zuzhi pair with the tv_zuzhi_suc and tv_copy_zuzhi_suc labels bound
        // right after each; only the layouts take taps.
        view = Utils.findRequiredView(source, R.id.ll_zuzhi, "field 'll_zuzhi' and method 'onClick'");
        target.ll_zuzhi = Utils.castView(view, R.id.ll_zuzhi, "field 'll_zuzhi'", LinearLayout.class);
        viewLlZuzhi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_zuzhi_suc = Utils.findRequiredViewAsType(source, R.id.tv_zuzhi_suc, "field 'tv_zuzhi_suc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_copy_zuzhi, "field 'll_copy_zuzhi' and method 'onClick'");
        target.ll_copy_zuzhi = Utils.castView(view, R.id.ll_copy_zuzhi, "field 'll_copy_zuzhi'", LinearLayout.class);
        viewLlCopyZuzhi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_copy_zuzhi_suc = Utils.findRequiredViewAsType(source, R.id.tv_copy_zuzhi_suc, "field 'tv_copy_zuzhi_suc'", TextView.class);
        // The send control is a RelativeLayout, so the cast type here must change if the layout
        // changes it.
        view = Utils.findRequiredView(source, R.id.send_mail, "field 'send_mail' and method 'onClick'");
        target.send_mail = Utils.castView(view, R.id.send_mail, "field 'send_mail'", RelativeLayout.class);
        viewSendMail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the views are click-only: the activity gets no reference to them, and this
        // object's field is the only handle kept.
        view = Utils.findRequiredView(source, R.id.ll_receive_people, "method 'onClick'");
        viewLlReceivePeople = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_people, "method 'onClick'");
        viewRlSelectPeople = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_upload, "method 'onClick'");
        viewRlUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back icon also routes through onClick, so leaving the screen is handled there
        // together with the other taps.
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_copy_people, "method 'onClick'");
        viewLlCopyPeople = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_copy_people, "method 'onClick'");
        viewRlSelectCopyPeople = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Valid once, and the binding cannot be reused after it; overrides must call through to it.
     */
    @Override
    @CallSuper
    public void unbind() {
        SendMailActivity target = this.target;
        // Guards against a second call, which would otherwise fail on a null view field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so later access from the activity finds null
        // rather than a detached view.
        target.ll_clear_task_title = null;
        target.et_task_name = null;
        target.ll_clear_task_content = null;
        target.et_task_content = null;
        target.ll_select_people = null;
        target.receive_mail_gridView = null;
        target.ll_select_copy_people = null;
        target.receive_copy_mail_gridView = null;
        target.rc_file = null;
        target.ll_zuzhi = null;
        target.tv_zuzhi_suc = null;
        target.ll_copy_zuzhi = null;
        target.tv_copy_zuzhi_suc = null;
        target.send_mail = null;

        // Each stored view's listener is removed before its field is nulled, releasing the
        // captured activity.
        viewLlClearTaskTitle.setOnClickListener(null);
        viewLlClearTaskTitle = null;
        viewLlReceivePeople.setOnClickListener(null);
        viewLlReceivePeople = null;
        viewRlSelectPeople.setOnClickListener(null);
        viewRlSelectPeople = null;
        viewRlUpload.setOnClickListener(null);
        viewRlUpload = null;
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewSendMail.setOnClickListener(null);
        viewSendMail = null;
        viewLlCopyPeople.setOnClickListener(null);
        viewLlCopyPeople = null;
        viewRlSelectCopyPeople.setOnClickListener(null);
        viewRlSelectCopyPeople = null;
        viewLlClearTaskContent.setOnClickListener(null);
        viewLlClearTaskContent = null;
        viewLlZuzhi.setOnClickListener(null);
        viewLlZuzhi = null;
        viewLlCopyZuzhi.setOnClickListener(null);
        viewLlCopyZuzhi = null;
    }
}

