/*
 * Connects CreateTaskActivity's fields to views in its layout and sends clicks on eight of them to
 * the activity's single onViewClicked(View) handler; unbind reverses this. Ids come from three R
 * classes, the imported common-module R, the nim uikit R and the app's own R, and every lookup
 * throws if its id is absent from the inflated layout. Each clickable view is also stored here, so
 * that unbind can remove its listener after the target's fields are nulled. The constructor runs
 * once per layout, and unbind runs at most once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;

public class CreateTaskActivity_ViewBinding implements Unbinder {
    /**
     * The activity being populated; null after unbind, which is what the double-unbind guard
     * checks.
     */
    private CreateTaskActivity target;

    /**
     * Private copies of the eight clickable views, one per listener that unbind must later remove.
     */
    private View viewCancel;
    private View viewConfirm;
    private View viewSelectExecutor;
    private View viewLlSelectTime;
    private View viewSelectFj;
    private View viewMoreSetting;
    private View viewBelongOrg;
    private View viewTvSelectTime;

    @UiThread
    public CreateTaskActivity_ViewBinding(final CreateTaskActivity target, View source) {
        this.target = target;

        View view;
        // ivBack is bound as a field only and gets no listener here, so clicks on it are not sent
        // to onViewClicked by this binding.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The cancel id is taken from the nim uikit R class, while the surrounding ids come from
        // other modules; the view must still exist in this layout.
        view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        // A debounced listener ignores a second click delivered before the first is processed; all
        // eight listeners call the same onViewClicked, so the handler has to branch on v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields bound without a listener, such as the title, the selected-count text and the
        // bottom tool row, are plain references for the activity to update.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSelectedNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_executor, "field 'llSelectExecutor' and method 'onViewClicked'");
        target.llSelectExecutor = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_select_executor, "field 'llSelectExecutor'", LinearLayout.class);
        viewSelectExecutor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both ll_select_time here and tv_select_time further down call onViewClicked, each with
        // its own view, so the handler sees two different ids for the time selectors.
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
        target.llSelectTime = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
        viewLlSelectTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_fj, "field 'llSelectFj' and method 'onViewClicked'");
        target.llSelectFj = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_select_fj, "field 'llSelectFj'", LinearLayout.class);
        viewSelectFj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_more_setting, "field 'llMoreSetting' and method 'onViewClicked'");
        target.llMoreSetting = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_more_setting, "field 'llMoreSetting'", LinearLayout.class);
        viewMoreSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llBottomTools is a layout container bound only for its reference; it receives no click
        // routing.
        target.llBottomTools = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_bottom_tools, "field 'llBottomTools'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_belong_org, "field 'tvBelongOrg' and method 'onViewClicked'");
        target.tvBelongOrg = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_belong_org, "field 'tvBelongOrg'", TextView.class);
        viewBelongOrg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The task name and the detail description are EditText fields that the activity reads
        // directly, so a layout change to another widget type makes this cast throw.
        target.etTaskName = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_task_name, "field 'etTaskName'", EditText.class);
        target.etDetailDesc = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_detail_desc, "field 'etDetailDesc'", EditText.class);
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
        target.tvSelectTime = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        viewTvSelectTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last lookup in the constructor; a failure at any earlier lookup leaves every later
        // field unbound, because the exception ends the constructor.
        target.tvUploadFileNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_upload_file_num, "field 'tvUploadFileNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateTaskActivity target = this.target;
        // A second unbind fails here with IllegalStateException instead of dereferencing the
        // listener views, which are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes the guard above effective for any later
        // call.
        this.target = null;

        target.ivBack = null;
        target.tvCancel = null;
        target.tvTitle = null;
        target.tvConfirm = null;
        target.tvSelectedNum = null;
        target.llSelectExecutor = null;
        target.llSelectTime = null;
        target.llSelectFj = null;
        target.llMoreSetting = null;
        target.llBottomTools = null;
        target.tvBelongOrg = null;
        target.etTaskName = null;
        target.etDetailDesc = null;
        target.tvSelectTime = null;
        target.tvUploadFileNum = null;

        // Removing each listener drops its captured reference to the activity, and nulling the
        // stored view lets the layout be collected together with the activity.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewSelectExecutor.setOnClickListener(null);
        viewSelectExecutor = null;
        viewLlSelectTime.setOnClickListener(null);
        viewLlSelectTime = null;
        viewSelectFj.setOnClickListener(null);
        viewSelectFj = null;
        viewMoreSetting.setOnClickListener(null);
        viewMoreSetting = null;
        viewBelongOrg.setOnClickListener(null);
        viewBelongOrg = null;
        viewTvSelectTime.setOnClickListener(null);
        viewTvSelectTime = null;
    }
}
