/*
 * Shows a screen confirming a successful login together with the signed-in user's portrait.
 * initView sets the title, hides the confirm button, reads the name and sex from
 * UserSessionManager and then draws the portrait; the back image closes the screen.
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

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.view.portrait.CircleImageView;

public class QrLoginSuccessActivity extends BaseActivity {
    @BindView(R.id.civ_user_portrait)
    CircleImageView civUserPortrait;
    @BindView(R.id.tv_qrlogin_suc)
    TextView tvQrloginSuc;
    @BindView(com.gtlm.app.comm.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String userName;
    private int userType;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText(StringUtils2.getTitleText());
        tvConfirm.setVisibility(View.GONE);
        // These two must be read before loadUserPortrait, which passes them to setUserInfo
        // whenever the stored bitmap is not used.
        userName = UserSessionManager.getInstance().getUserName();
        userType = UserSessionManager.getInstance().getSex();
        loadUserPortrait();
        tvQrloginSuc.setText("登录成功!");

    }


    /**
     * A locally stored bitmap is used only when it exists and the "userHeaderSuccess" flag is
     * true. Otherwise the portrait is built from the stored "userheader" address, the user name,
     * and a flag that is true only when the sex value is 0.
     */
    private void loadUserPortrait() {
        String picUrl = SpUtils.getStringOrDefault(this, "userheader", "");


        Bitmap userBitmap = StringUtils2.getUserHeaderBitmap(this);

        // If the bound portrait view is null, nothing is drawn.
        if (civUserPortrait != null) {
            if (userBitmap != null && SpUtils.getBoolean2(this, "userHeaderSuccess", false)) {

                civUserPortrait.setImageBitmap(userBitmap);
            } else
                civUserPortrait.setUserInfo(picUrl, userName, userType == 0 ? true : false);
        }
    }

    @OnClick(com.gtlm.app.comm.R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is wired to this handler, so the id check just confirms the source before
        // finishing.
        int id = view.getId();
        if (id == com.gtlm.app.comm.R.id.iv_back) {
            finish();
        }
    }


    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_qr_login_success;
    }

}
