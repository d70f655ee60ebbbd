/*
 * Failure screen after a QR login: it titles itself with the appName extra and offers three
 * tappable views.
 */
package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evverio.component.base.BaseActivity;

public class QrloginFailActivity extends BaseActivity {

    TextView titleView;
    TextView confirmView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_qrlogin_fail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.tv_title);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        // The back view and tv_re_scan both just finish this screen.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_re_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tv_cancel_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_cancel_scan opens a new CodeScanActivity on top of this screen without
                // finishing it, so going back returns here.
                startActivity(new Intent(QrloginFailActivity.this, CodeScanActivity.class));
            }
        });
        // A missing appName extra becomes an empty title rather than null.
        String appName = getIntent().getStringExtra("appName");
        if (TextUtils.isEmpty(appName)) {
            appName = "";
        }
        titleView.setText(appName);
        confirmView.setVisibility(View.GONE);
    }
}
