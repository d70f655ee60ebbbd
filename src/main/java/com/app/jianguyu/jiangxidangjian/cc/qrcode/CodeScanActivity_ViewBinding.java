/*
 * Generated view binding that fills CodeScanActivity's six view fields from a layout root and
 * clears them again on unbind; it wires no click listeners.
 */
package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.status.StatusView;
import com.mylhyl.zxing.scanner.ScannerView;

public class CodeScanActivity_ViewBinding implements Unbinder {
    private CodeScanActivity target;

    @UiThread
    public CodeScanActivity_ViewBinding(CodeScanActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusView.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        target.tvScanResultTips = Utils.findRequiredViewAsType(source, R.id.tv_scan_result_tips, "field 'tvScanResultTips'", TextView.class);
        target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ScannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target reference is cleared first, so a second unbind hits the null check and throws
        // instead of nulling the fields twice.
        CodeScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.statusView = null;
        target.rlBg = null;
        target.tvScanResultTips = null;
        target.mScannerView = null;
    }
}
