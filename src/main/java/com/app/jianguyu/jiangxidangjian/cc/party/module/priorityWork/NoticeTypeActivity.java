/*
 * Lets the user pick the app and SMS notice channels and returns the choice as one code. The
 * incoming "noticeType" extra (1 app, 2 SMS, 3 both, default 1) sets the two flags and the form
 * checks. Form clicks toggle the flags. The title bar's right action sends the code back with
 * RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

public class NoticeTypeActivity extends BaseActivity {

    private boolean smsEnabled;
    private boolean appEnabled;

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;


    @Override
    public int setLayoutID() {
        return R.layout.activity_notice_type;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        int noticeType = getIntent().getIntExtra("noticeType", 1);

        // Any value other than 1, 2 or 3, such as 0, leaves both flags and both checks off.
        appEnabled = noticeType == 1 || noticeType == 3;
        smsEnabled = noticeType == 2 || noticeType == 3;

        rsFormGroup.getForm("app").setCheck(appEnabled);
        rsFormGroup.getForm("sms").setCheck(smsEnabled);

        rsFormGroup.setOnFormClickListener(this::onFormClick);
        titleBar.setTitleBarRightListener(this::onConfirmClick);
    }

    private void onFormClick(String field, RSForm rsForm, TextView textView) {
        // The flags change only here, so they follow the clicks from the state set in initView;
        // other field names are ignored.
        switch (field) {
            case "app":
                appEnabled = !appEnabled;
                break;
            case "sms":
                smsEnabled = !smsEnabled;
                break;
        }
    }

    private void onConfirmClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("noticeType", getNoticeType());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public int getNoticeType() {
        // Encodes the flags: both on gives 3, SMS alone gives 2, and app alone or neither gives 1.
        if (appEnabled && smsEnabled) {
            return 3;
        }

        if (smsEnabled) {
            return 2;
        }

        return 1;
    }
}
