/*
 * Shows the result screen after a QR-code login. initView sets the title to the app name, hides
 * the confirm text, reads the user's name and getSex value from UserSession, draws the portrait
 * and shows a success message. The portrait uses a locally loaded bitmap when it is usable and
 * otherwise falls back to the stored URL together with the name. Tapping the back icon closes the
 * screen.
 */
package com.app.jianguyu.jiangxidangjian.ui.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.view.portrait.CircleImageView;

/**
 * 扫码登录成功
 */
public class QrLoginSuccessActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.civ_user_portrait)
    CircleImageView civUserPortrait;
    @BindView(R.id.tv_qrlogin_suc)
    TextView tvQrloginSuc;
    private String userName;
    /**
     * Holds UserSession's getSex value; loadPortrait turns it into the boolean that
     * CircleImageView.setUserInfo takes.
     */
    private int userRole;

    @Override
    public void initView(@Nullable Bundle bundle) {
        tvTitle.setText(AppUtils.getAppName());
        tvConfirm.setVisibility(View.GONE);
        // Both fields must be set before loadPortrait, which reads them.
        userName = UserSession.getInstance().getUserName();
        userRole = UserSession.getInstance().getSex();
        loadPortrait();
        tvQrloginSuc.setText("登录成功!");
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_qr_login_success;
    }

    private void loadPortrait() {
        // Falls back to an empty string when no "userheader" value has been stored.
        String userPhotoUrl = SpUtils.getStringOrDefault(this, "userheader", "");
        Bitmap userPhoto = AppUtils.loadUserPhoto(this);
        if (null != civUserPortrait) {
            // The saved bitmap is used only when it loaded and the "userHeaderSuccess" flag is
            // true. For example, a bitmap that is present while the flag is false still takes this
            // branch and uses the URL and name instead.
            if (userPhoto == null || !SpUtils.getBoolean2(this, "userHeaderSuccess", false)) {
                // Shadows the int field: the boolean is true only when the stored value is 0.
                boolean userRole = this.userRole == 0;
                civUserPortrait.setUserInfo(userPhotoUrl, userName, userRole);
            } else {
                civUserPortrait.setImageBitmap(userPhoto);
            }
        }
    }


    /**
     * The switch has only the back-icon case, matching the single ID this handler is bound to.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
