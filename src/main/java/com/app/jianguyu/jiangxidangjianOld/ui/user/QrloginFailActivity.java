/*
 * Shows the QR-login failure screen and lets the user leave it or scan again. The layout comes
 * from setLayoutID, and the annotated fields are filled in by the binding class. initView then
 * sets the title and hides the confirm button. The back icon, rescan and cancel views all route to
 * onViewClicked.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;

public class QrloginFailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_scan_fail_tips)
    TextView tvScanFailTips;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_re_scan)
    TextView tvReScan;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_cancel_scan)
    TextView tvCancelScan;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_qrlogin_fail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        tvTitle.setText(StringUtils2.getTitle());
        // GONE rather than INVISIBLE, so the unused confirm button also takes no space in the
        // title bar.
        tvConfirm.setVisibility(View.GONE);
    }


    @OnClick({R.id.iv_back, com.app.jianguyu.jiangxidangjian.R.id.tv_cancel_scan, com.app.jianguyu.jiangxidangjian.R.id.tv_re_scan})
    public void onViewClicked(View view) {
        // Back and cancel share one branch and only close the screen. Rescan opens the scan route
        // and then finishes, so leaving the scanner does not return to this failure page.
        switch (view.getId()) {
            case R.id.iv_back:
            case com.app.jianguyu.jiangxidangjian.R.id.tv_cancel_scan:
                finish();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_re_scan:
                ARouter.getInstance().build("/old/codeScan").navigation();
                finish();
                break;
        }
    }
}
