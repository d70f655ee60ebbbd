/*
 * Shows a fixed success message after a record is saved. When the user leaves, it opens the
 * /base/activityDetail route with a releaseResult marker and the image count from its launching
 * intent, then closes itself.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;

public class ReleaseResultActivity extends BaseCompatActivity {


    @BindView(R.id.tv_release_result)
    TextView tv_release_result;
    @BindView(R.id.btn_back)
    Button button;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_release_result.setText("恭喜您！记录成功!");
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_release_result;
    }

    @OnClick(R.id.btn_back)
    void onClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {

        // commentImgNum defaults to 0 when the launching intent lacks it. The detail screen is
        // started before this screen finishes.
        ARouter.getInstance().build("/base/activityDetail").withString("fromType", "releaseResult").withInt("commentImgNum", getIntent().getIntExtra("commentImgNum",0)).navigation();
        finish();
    }
}
