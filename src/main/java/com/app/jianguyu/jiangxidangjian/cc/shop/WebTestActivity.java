/*
 * A test launcher for the web container. It takes a URL typed by the user, saves it in shared
 * storage, and opens the FShopWeb route with four switches taken from the form. On start it
 * prompts login if needed, requests storage, camera and fine-location permissions, and refills the
 * field with the last saved URL. No type extra is sent, so the web screen loads the typed URL
 * rather than the mall address.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

public class WebTestActivity extends BaseActivity {

    @BindView(R.id.et_ip)
    EditText etIp;
    /**
     * form00 to form03 map in order to the fullScreen, showActionBar, toastJs and isNeedToken
     * extras.
     */
    @BindView(R.id.form00)
    RSForm rsForm1;
    @BindView(R.id.form01)
    RSForm rsForm2;
    @BindView(R.id.form02)
    RSForm rsForm3;
    @BindView(R.id.form03)
    RSForm rsForm4;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;

    @Override
    public int setLayoutID() {
        return R.layout.activity_web_test;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (!BeiPingSession.getInstance().isLoggedIn()) {
            CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION}, 150);
        String ip = SharedStorage.getInstance().getString("testUrl");
        // An empty or missing stored value leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(ip)) {
            etIp.setText(ip);
        }
        // Starts with the token switch on and the JS toast switch off; the other two keep their
        // layout state.
        rsForm4.setCheck(true);
        rsForm3.setCheck(false);
    }

    @OnClick(R.id.btn_open)
    public void onViewClicked() {
        String url = etIp.getText().toString();
        // Empty input shows a centered toast and returns; nothing is saved or opened.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showCenteredToast(this, "请输入url");
            return;
        }
        // Saved before navigating, so the next visit refills the field with this URL.
        SharedStorage.getInstance().put("testUrl", url);
        ARouter.getInstance()
                .build("/shop/FShopWeb")
                .withString("url", url)
                .withBoolean("fullScreen", rsForm1.isChecked())
                .withBoolean("showActionBar", rsForm2.isChecked())
                .withBoolean("toastJs", rsForm3.isChecked())
                .withBoolean("isNeedToken", rsForm4.isChecked())
                .navigation();
    }
}
