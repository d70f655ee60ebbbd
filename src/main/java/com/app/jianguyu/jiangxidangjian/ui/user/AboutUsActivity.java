package com.app.jianguyu.jiangxidangjian.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public void initView(@Nullable Bundle bundle) {
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_app_name)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + AppUtils.getPackageInfo2(this).versionName);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_about_us;
    }
}
