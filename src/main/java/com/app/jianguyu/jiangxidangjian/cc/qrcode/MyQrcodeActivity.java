package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.CCResult;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.view.portrait.CircleImageView;

public class MyQrcodeActivity extends BaseActivity<ScanPresenter> implements ScanContact.QrcodeView {


    TextView titleView;
    TextView confirmView;
    CircleImageView portraitView;
    TextView userNameView;
    ImageView qrCodeView;

    private String userId;
    private String userName;

    @Override
    public int setLayoutID() {
        return R.layout.activity_my_qrcode;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.tv_title);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        portraitView = (CircleImageView) findViewById(R.id.civ_user_portrait);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        qrCodeView = (ImageView) findViewById(R.id.iv_qr_code);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        StatusBarUtils.setStatusBar(this, true);
        titleView.setText("我的二维码名片");
        confirmView.setVisibility(View.GONE);
        userName = CCUtil.getNavigateParam(this, "userName", "");
        userId = CCUtil.getNavigateParam(this, "userId", "0");
        userNameView.setText(userName);

        loadUserCard();
        // The presenter finds this activity as its QrcodeView to deliver the bitmap.
        mPresenter.getQrcode("dangjian://bussinessCard?userid=" + userId);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadUserCard() {
        CC.obtainBuilder("ComponentUser")
                .setContext(getActivity())
                .setActionName("getUserCenterInfo")
                .build()
                .callAsyncCallbackOnMainThread(this::onUserInfoLoaded);
    }

    /**
     * Runs on the main thread and returns early if the portrait view is unset; on failure nothing
     * changes, so the portrait keeps its layout default.
     */
    private void onUserInfoLoaded(CC cc, CCResult result) {
        if (portraitView == null) {
            return;
        }
        if (result.isSuccess()) {
            UserCenterInfoBean info = (UserCenterInfoBean) result.getDataItem("userCenterInfo");
            // An empty name is shown as 群众, and the third argument is false only when the sex
            // field equals 100352.
            portraitView.setUserInfo(info.getIcon(),
                    TextUtils.isEmpty(info.getName()) ? "群众" : info.getName(),
                    100352 != info.getSex());
        }
    }

    @Override
    public void getQrcodeSuc(Bitmap bitmap) {
        // A failed request delivers null here, which clears the image.
        qrCodeView.setImageBitmap(bitmap);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
