/*
 * Binds the views of CompleteWorkTaskActivity's layout to its fields and sends clicks on five
 * views to the activity's OnClick method; unbind undoes both. The constructor looks each id up in
 * the given root view. It must run against the inflated layout before any bound field is read, and
 * a lookup throws if the id is missing or the view has the wrong type. The five clickable views
 * are also kept in this object's own fields, so unbind can still detach their listeners after the
 * target's fields are nulled.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class CompleteWorkTaskActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled in; set back to null by unbind, which is how a second
     * unbind call is detected.
     */
    private CompleteWorkTaskActivity target;
    /**
     * Every view that gets a click listener is stored here, including the three that have no field
     * on the target, because unbind needs them to detach the listeners.
     */
    private View viewStartTime;
    private View viewStopTime;
    private View viewSendEvent;
    private View viewUpload;
    private View viewIconBack;

    @UiThread
    public CompleteWorkTaskActivity_ViewBinding(final CompleteWorkTaskActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts; the quoted description only feeds the
        // exception message when the id or the type does not match.
        target.et_task_content = Utils.findRequiredViewAsType(source,
                R.id.et_task_content, "field 'et_task_content'",
                EditText.class);
        target.et_task_name = Utils.findRequiredViewAsType(source,
                R.id.et_task_name, "field 'et_task_name'",
                TextView.class);
        target.cb_connect_activity = Utils.findRequiredViewAsType(source,
                R.id.cb_connect_activity, "field 'cb_connect_activity'",
                CheckBox.class);
        // A single lookup serves both the field and the click listener, so the description names
        // both, for an error message that points at either use.
        view = Utils.findRequiredView(source, R.id.tv_start_time,
                "field 'tv_start_time' and method 'OnClick'");
        target.tv_start_time = Utils.castView(view, R.id.tv_start_time,
                "field 'tv_start_time'", TextView.class);
        viewStartTime = view;
        // The debouncing listener drops a repeat click that arrives before the main thread has
        // handled the first, so a quick double tap calls OnClick once; the handler must tell the
        // views apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stop_time,
                "field 'tv_stop_time' and method 'OnClick'");
        target.tv_stop_time = Utils.castView(view, R.id.tv_stop_time,
                "field 'tv_stop_time'", TextView.class);
        viewStopTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // This id comes from a different module's R class, but the view must still be present in
        // this activity's layout or the lookup throws.
        target.tvUnitName = Utils.findRequiredViewAsType(source,
                com.gtlm.app.comm.R.id.tv_unit_name, "field 'tvUnitName'",
                TextView.class);
        target.llUnitActivities = Utils.findRequiredViewAsType(source,
                R.id.ll_unit_activities, "field 'llUnitActivities'",
                LinearLayout.class);
        target.llUploadFiles = Utils.findRequiredViewAsType(source,
                R.id.ll_upload_files, "field 'llUploadFiles'",
                LinearLayout.class);
        target.llActivityTime = Utils.findRequiredViewAsType(source,
                R.id.ll_activity_time, "field 'llActivityTime'",
                LinearLayout.class);
        // The send, upload and back views are bound only for clicks and get no target field, so
        // they can only be reached through the stored view references.
        view = Utils.findRequiredView(source, R.id.btn_send_event,
                "method 'OnClick'");
        viewSendEvent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_upload,
                "method 'OnClick'");
        viewUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_back,
                "method 'OnClick'");
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteWorkTaskActivity target = this.target;
        // unbind may run only once per binding; a second call fails here rather than touching
        // fields that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind call hits the guard above.
        this.target = null;
        target.et_task_content = null;
        target.et_task_name = null;
        target.cb_connect_activity = null;
        target.tv_start_time = null;
        target.tv_stop_time = null;
        target.tvUnitName = null;
        target.llUnitActivities = null;
        target.llUploadFiles = null;
        target.llActivityTime = null;
        // Each listener is an anonymous class that captures the activity, so removing it drops the
        // view's reference back to the activity.
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewStopTime.setOnClickListener(null);
        viewStopTime = null;
        viewSendEvent.setOnClickListener(null);
        viewSendEvent = null;
        viewUpload.setOnClickListener(null);
        viewUpload = null;
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
    }
}
