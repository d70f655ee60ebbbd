/*
 * Shows the detail of a system message, reached by the route "/chat/sysMsgDetail". The injected
 * content is parsed as JSON describing an app version. When its androidCode is higher than the
 * installed versionCode, a bottom bar is shown whose button asks the "ComponentAPP" component to
 * download the APK from filePath.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.R2;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/chat/sysMsgDetail")
public class SysMsgDetailActivity extends BaseActivity {

    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_content)
    TextView tv_content;
    @BindView(R2.id.tv_upload)
    TextView tv_upload;
    @BindView(R2.id.rl_bottom)
    RelativeLayout rl_bottom;

    private JSONObject jsonObject;

    @Autowired
    String title;
    @Autowired
    String content;


    @Override
    public int setLayoutID() {
        return R.layout.activity_sys_msg_detail;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(@Nullable Bundle bundle) {
        // Must run before the fields are read, because it fills title and content from the Intent.
        ARouter.getInstance().inject(this);
        tv_title.setText(title);

        try {
            // If parsing fails, jsonObject stays null, the injected title remains, and the upload
            // button does nothing.
            jsonObject = new JSONObject(content);
            int androidCode = jsonObject.optInt("androidCode");
            // optInt gives 0 when the key is missing, so with a real installed versionCode the
            // bottom bar stays hidden.
            rl_bottom.setVisibility(androidCode > getPackageInfo(this).versionCode ? View.VISIBLE : View.GONE);
            tv_content.setText(jsonObject.optString("versionDescribe"));
            // The injected title is replaced by the version name followed by the new-features
            // suffix.
            tv_title.setText(jsonObject.optString("androidName") + "版本新功能介绍");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tv_upload.setOnClickListener(view ->{
            if (jsonObject != null) {
                int androidCode = jsonObject.optInt("androidCode");
                String filePath = jsonObject.optString("filePath");
                // The version is checked again at tap time before the download call is made
                // through the CC component bus.
                if (androidCode > getPackageInfo(SysMsgDetailActivity.this).versionCode) {
                    CC.obtainBuilder("ComponentAPP")
                            .setActionName("downloadApk")
                            .addParam("code", androidCode)
                            .addParam("url", filePath)
                            .setContext(SysMsgDetailActivity.this)
                            .build()
                            .call();
                } else {
                    ToastUtils.showToast(SysMsgDetailActivity.this, "已是最新版本了");
                }
            }
        });
    }

    /**
     * Looks up this app's own package info; if the lookup fails it returns an empty PackageInfo,
     * whose versionCode of 0 makes any positive androidCode count as newer.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }

        return pi == null ?  new PackageInfo() : pi;
    }
}
