/*
 * Lets the user pick how a notice is delivered, by app, SMS or both, and returns the choice as an
 * int. The incoming "noticeType" extra seeds two flags and the matching checkboxes. Each tap on
 * the "app" or "sms" form flips its flag. The title bar's right button encodes the flags back into
 * noticeType and finishes with RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

public class NoticeTypeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;

    private boolean smsChecked;
    private boolean appChecked;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_notice_type;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Codes are 1 for app, 2 for SMS and 3 for both. For example, 3 sets both flags, 2 sets
        // only smsChecked, and a missing extra defaults to 1 (app only).
        int noticeType = getIntent().getIntExtra("noticeType", 1);
        appChecked = noticeType == 1 || noticeType == 3;
        smsChecked = noticeType == 2 || noticeType == 3;
        rsFormGroup.getForm("app").setCheck(appChecked);
        rsFormGroup.getForm("sms").setCheck(smsChecked);

        rsFormGroup.setOnFormClickListener((tag, form, tvRight) -> {
            toggleForm(tag, form, tvRight);
        });

        titleBar.setTitleBarRightListener(view -> {
            onConfirmClicked(view);
        });
    }

    /**
     * Only the flag is flipped; the check mark on the form is not updated here. Tags other than
     * "app" and "sms" are ignored.
     */
    private void toggleForm(String tag, RSForm form, TextView tvRight) {
        switch (tag) {
            case "app":
                appChecked = !appChecked;
                break;
            case "sms":
                smsChecked = !smsChecked;
                break;
        }
    }

    public int getNoticeType() {
        // Both flags true gives 3, SMS only gives 2, and anything else gives 1. That includes app
        // only and also neither, so unchecking both still returns 1.
        return appChecked && smsChecked ? 3 : smsChecked ? 2 : 1;

    }

    private void onConfirmClicked(View v) {
        Intent intent = new Intent();
        // The caller reads the result from the "noticeType" extra, the same key this screen reads
        // on entry.
        intent.putExtra("noticeType", getNoticeType());
        setResult(RESULT_OK, intent);
        finish();
    }


}
