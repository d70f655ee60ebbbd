/*
 * Attaches CodeScanActivity's six view fields to views found in a given root view and detaches
 * them later. The constructor looks up each id and casts it to the field's type. unbind clears
 * them again and can run once per binding.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;
import com.evverio.component.status.StatusView;
import com.mylhyl.zxing.scanner.ScannerView;

public class CodeScanActivity_ViewBinding implements Unbinder {
    private CodeScanActivity target;

    @UiThread
    public CodeScanActivity_ViewBinding(CodeScanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing from source
        // or has another type, so the layout must contain all six ids.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.statusView = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.status_view, "field 'statusView'", StatusView.class);
        target.rlBg = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        target.tvScanResultTips = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_scan_result_tips, "field 'tvScanResultTips'", TextView.class);
        target.mScannerView = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.scanner_view, "field 'mScannerView'", ScannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CodeScanActivity target = this.target;
        // A second unbind call throws because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before nulling the fields, so it no longer holds the
        // activity.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.statusView = null;
        target.rlBg = null;
        target.tvScanResultTips = null;
        target.mScannerView = null;
    }
}
