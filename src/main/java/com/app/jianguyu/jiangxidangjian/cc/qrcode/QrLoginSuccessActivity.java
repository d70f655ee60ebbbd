/*
 * Confirmation screen shown after a QR login succeeds: it titles itself with the appName extra,
 * shows a fixed success message, and fills the portrait from an async user-center lookup.
 */
package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import com.billy.cc.core.component.CCResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.portrait.CircleImageView;

public class QrLoginSuccessActivity extends BaseActivity {


    TextView titleView;
    TextView confirmView;
    CircleImageView portraitView;
    TextView successView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_qr_login_success;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.tv_title);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        portraitView = (CircleImageView) findViewById(R.id.civ_user_portrait);
        successView = (TextView) findViewById(R.id.tv_qrlogin_suc);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        String appName = getIntent().getStringExtra("appName");
        // A missing appName extra gives null, which is replaced by an empty title.
        if (TextUtils.isEmpty(appName)) {
            appName = "";
        }
        titleView.setText(appName);
        confirmView.setVisibility(View.GONE);

        loadUserInfo();
        // The text is set right after the lookup starts; the lookup answers later on the main
        // thread and only touches the portrait.
        successView.setText("登录成功!");
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadUserInfo() {
        CC.obtainBuilder("ComponentUser")
                .setContext(getActivity()).setActionName("getUserCenterInfo")
                .build()
                .callAsyncCallbackOnMainThread(this::onUserInfoLoaded);
    }

    /**
     * Skips the work if the portrait view is unset, and an unsuccessful result leaves the portrait
     * unchanged. An empty name shows as 群众, and the third argument is false only for sex code
     * 100352.
     */
    private void onUserInfoLoaded(CC cc, CCResult result) {
        if (portraitView == null) {
            return;
        }
        if (result.isSuccess()) {
            UserCenterInfoBean info = (UserCenterInfoBean) result.getDataItem("userCenterInfo");
            portraitView.setUserInfo(info.getIcon(),
                    TextUtils.isEmpty(info.getName()) ? "群众" : info.getName(),
                    100352 != info.getSex());
        }
    }
}
