/*
 * Shows the signed-in user's QR business card. `initView` reads the name, id and sex from
 * `UserSessionManager` into fields. It shows the name and portrait, then builds a business-card
 * URI from the id and renders it as a QR bitmap. The view fields are filled by the binding class,
 * and `initView` depends on them. The back icon closes the screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.util.QrContentCoder;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.QrCodeGenerator;
import com.google.zxing.WriterException;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.view.portrait.CircleImageView;

/**
 * 我的二维码
 */
@Route(path = "/old/myQrCode")
public class MyQrcodeActivity extends BaseActivity {
    /**
     * These fields are package-visible because the binding class assigns them directly.
     */
    @BindView(com.gtlm.app.comm.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.civ_user_portrait)
    CircleImageView civUserPortrait;
    @BindView(com.gtlm.app.comm.R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_qr_code)
    ImageView vQrCode;

    /**
     * Filled in `initView` and read by `initUserPhoto` and `decodeQrCode`, so both must run after
     * the assignments.
     */
    private String userId;
    private String userName;
    private int userSex;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_my_qrcode;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this, true);
        // The confirm button from the shared title bar is hidden because this screen has nothing
        // to confirm.
        tvTitle.setText("我的二维码名片");
        tvConfirm.setVisibility(View.GONE);

        userName = UserSessionManager.getInstance().getUserName();
        userId = UserSessionManager.getInstance().getUserId();
        userSex = UserSessionManager.getInstance().getSex();
        tvUserName.setText(userName);
        // The portrait needs `userName` and `userSex`, and the QR code needs `userId`, hence this
        // order.
        initUserPhoto();
        decodeQrCode();
    }

    private void decodeQrCode() {
        try {
            final String content = "dangjian://bussinessCard?userid=" + userId;
            final String businessCardurl = QrContentCoder.toBusinessCardUrl(content);
            QrContentCoder.toShareLinkUrl(content);
            setSelfQrCode(businessCardurl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setSelfQrCode(String selfUrl) {
        try {
            // A `WriterException` from bitmap creation is caught here, leaving `vQrCode` without
            // an image.
            Bitmap myDigitalcardQrCode = QrCodeGenerator.createQrCode(this, selfUrl);
            vQrCode.setImageBitmap(myDigitalcardQrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示用户图像
     */
    private void initUserPhoto() {
        // An empty string is used when no "userheader" value is stored.
        String photoid = SpUtils.getStringOrDefault(MyQrcodeActivity.this, "userheader", "");
        Bitmap userBitHeader = StringUtils2.getUserHeaderBitmap(MyQrcodeActivity.this);
        if (civUserPortrait != null) {
            // The cached header bitmap is used only if it exists and the "userHeaderSuccess" flag
            // is set; otherwise the view is given the photo id, the name and a flag that is true
            // when `userSex` is 0.
            if ((userBitHeader != null) &&
                    SpUtils.getBoolean2(MyQrcodeActivity.this, "userHeaderSuccess", false)) {
                civUserPortrait.setImageBitmap(userBitHeader);
            } else {
                civUserPortrait.setUserInfo(photoid,
                        userName, userSex == 0 ? true : false);
            }
        }
    }

    @OnClick({com.gtlm.app.comm.R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back icon is routed here; other ids are ignored.
        if (view.getId() == com.gtlm.app.comm.R.id.iv_back) {
            MyQrcodeActivity.this.finish();
        }
    }

}
