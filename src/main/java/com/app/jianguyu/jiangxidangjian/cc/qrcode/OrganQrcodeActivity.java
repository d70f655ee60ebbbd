package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import com.billy.cc.core.component.CCUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evverio.component.base.BaseActivity;

public class OrganQrcodeActivity extends BaseActivity<ScanPresenter> {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    private String unitId;
    private String unitName;

    @Override
    public int setLayoutID() {
        return R.layout.activity_organ_qrcode;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("组织二维码");
        tvConfirm.setVisibility(View.GONE);

        unitName = CCUtil.getNavigateParam(this, "unitName", "");
        unitId = CCUtil.getNavigateParam(this, "unitId", "");
        tvUserName.setText(unitName);

        String content = "dangjian://OrganDetail?unitId=" + unitId;

        // The presenter receives a runnable that requests the code and a QrcodeView lambda that
        // puts the returned bitmap into ivQrCode.
        mPresenter.view(() -> requestQrcode(content), (ScanContact.QrcodeView) bitmap -> showQrcode(bitmap));
    }

    private void requestQrcode(String content) {
        mPresenter.getQrcode(content);
    }

    private void showQrcode(Bitmap bitmap) {
        ivQrCode.setImageBitmap(bitmap);
    }

    /**
     * Bound to the back button by the generated binding.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
