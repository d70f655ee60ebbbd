/*
 * Shows the outcome of an identity check from values passed in the starting intent. On failure it
 * lets the user either go back to retry or call a help line. initView hides the toolbar confirm
 * button and reads the result, message and canBack extras, then updateViews draws the success or
 * failure state. The click handler reads canBack again to choose its action. The layout comes from
 * the app's R, while tv_confirm, iv_back and the colours come from the imported common-module R.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundTextView;

public class VerificationResultActivity extends BaseActivity {
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_verification)
    TextView tvVerification;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_description)
    TextView tvDescription;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_confirm_action)
    RoundTextView tvConfirmAction;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("验证结果");
        tvConfirm.setVisibility(View.GONE);

        // A missing result extra defaults to 0 and so shows the failure state; only exactly 1
        // counts as success.
        result = getIntent().getIntExtra("result", 0);
        message = getIntent().getStringExtra("message");
        canBack = getIntent().getBooleanExtra("canBack", false);
        updateViews();
    }

    /**
     * Filled from the intent in initView before updateViews runs, since both updateViews and the
     * click handler depend on them.
     */
    private int result;
    private String message;
    private boolean canBack;


    private void updateViews() {
        if (result == 1) {
            // The selected state of tvVerification switches its styling, with selected meaning
            // failure.
            tvVerification.setSelected(false);
            tvVerification.setText("验证成功!");
            tvDescription.setVisibility(View.GONE);
            tvConfirmAction.setVisibility(View.GONE);
        } else {
            tvVerification.setSelected(true);
            tvConfirmAction.setVisibility(View.VISIBLE);
            tvVerification.setText("验证失败!");
            // A null message hides the description instead of leaving an empty line.
            if (message != null) {
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(message);
            } else {
                tvDescription.setVisibility(View.GONE);
            }
            // VerifyInformationActivity sends canBack true for codes 20001 and 20003, which labels
            // the button for retrying; false labels it for contacting staff.
            if (canBack) {
                tvConfirmAction.setText("重新验证");
            } else {
                tvConfirmAction.setText("联系工作人员");
            }
            tvConfirmAction.setTextColor(getResources().getColor(R.color.white));
            tvConfirmAction.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_0097ee));
        }
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_reset_password;
    }

    @OnClick({R.id.iv_back, com.app.jianguyu.jiangxidangjian.R.id.tv_confirm_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_confirm_action:
                // With canBack the form that started this screen is still open underneath, so
                // finishing returns the user to it; otherwise the help number from resources is
                // used.
                if (canBack) {
                    finish();
                } else {
                    String p = getResources().getString(com.app.jianguyu.jiangxidangjian.R.string.help_phone);
                    // Without the call permission, fall back to opening the dialer
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + p));
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } else {
                        // ACTION_CALL places the call directly, which is allowed only once
                        // CALL_PHONE has been granted.
                        Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + p));
                        startActivity(i);
                    }
                }
                break;
        }
    }
}
