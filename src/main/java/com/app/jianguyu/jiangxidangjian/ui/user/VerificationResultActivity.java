/*
 * Shows the outcome of an identity verification and, on failure, offers either a way back to the
 * previous screen or a call to a help line. initView reads the intent extras result, message and
 * canBack into fields before showResult uses them. onViewClicked reads canBack again to choose
 * what the action button does. A result of 1 means success; any other value, including a missing
 * extra (default 0), is shown as failure.
 */
package com.app.jianguyu.jiangxidangjian.ui.user;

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

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundTextView;

public class VerificationResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_confirm_action)
    RoundTextView tvConfirmAction;

    /**
     * Set from the canBack extra: true makes the failure button just close this screen, and false
     * makes it call the help line.
     */
    private boolean canBack;
    private String message;
    private int resultCode;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("验证结果");
        tvConfirm.setVisibility(View.GONE);

        resultCode = getIntent().getIntExtra("result", 0);
        message = getIntent().getStringExtra("message");
        canBack = getIntent().getBooleanExtra("canBack", false);

        showResult();
    }

    private void showResult() {
        if (resultCode == 1) {
            tvVerification.setSelected(false);
            tvVerification.setText("验证成功!");
            tvDescription.setVisibility(View.GONE);
            tvConfirmAction.setVisibility(View.GONE);
        } else {
            // Selected is true only for failure, so the view's selected state tells the two
            // outcomes apart.
            tvVerification.setSelected(true);
            tvConfirmAction.setVisibility(View.VISIBLE);
            tvVerification.setText("验证失败!");

            // A null message, as when the extra is absent, hides the description instead of
            // showing empty text.
            if (message != null) {
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(message);
            } else {
                tvDescription.setVisibility(View.GONE);
            }

            // Only the label is chosen here; onViewClicked checks the same flag to decide the
            // actual action, so the two must stay in step.
            if (canBack) {
                tvConfirmAction.setText("重新验证");
            } else {
                tvConfirmAction.setText("联系工作人员");
            }
            tvConfirmAction.setTextColor(getResources().getColor(R.color.white));
            tvConfirmAction.getDelegate().setBackgroundColor(getResources().getColor(R.color.bp_color_5b8ef2));
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_reset_password;
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm_action:
                // Finishing returns to whichever screen started this one.
                if (canBack) {
                    this.finish();
                } else {
                    String phoneNumber = getResources().getString(R.string.help_phone);

                    // Without the CALL_PHONE permission, ACTION_DIAL only opens the dialer with
                    // the number filled in, which needs no permission. With the permission
                    // granted, ACTION_CALL places the call directly.
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentPhone);
                    } else {
                        Intent intentPhone = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                        startActivity(intentPhone);
                    }
                }
                break;
        }
    }
}
