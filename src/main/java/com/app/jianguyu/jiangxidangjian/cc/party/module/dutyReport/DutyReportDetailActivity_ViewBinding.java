/*
 * Binds the detail activity's title bar, comment box, form group, file list and divider by id from
 * the given root view, and sets them back to null on unbind. The layout must already be inflated,
 * because each lookup is required. Unbind may run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.titlebar.CommTitleBar;

public class DutyReportDetailActivity_ViewBinding implements Unbinder {
    private DutyReportDetailActivity target;

    @UiThread
    public DutyReportDetailActivity_ViewBinding(DutyReportDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has a
        // different type; the quoted field name appears in that error.
        target.clbTitle = Utils.findRequiredViewAsType(source, R.id.clb_title, "field 'clbTitle'", CommTitleBar.class);
        target.etReportComment = Utils.findRequiredViewAsType(source, R.id.et_report_comment, "field 'etReportComment'", EditText.class);
        target.rsFormGroup = Utils.findRequiredViewAsType(source, R.id.rsFormGroup, "field 'rsFormGroup'", RSFormGroup.class);
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        // Kept as a plain View, so only the view's presence is checked, not its type.
        target.vFileDivider = Utils.findRequiredView(source, R.id.v_file_divider, "field 'vFileDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DutyReportDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the check above.
        this.target = null;

        target.clbTitle = null;
        target.etReportComment = null;
        target.rsFormGroup = null;
        target.rvFile = null;
        target.vFileDivider = null;
    }
}
