/*
 * Confirms that a record was saved. When leaving, it opens the activity-detail route with fromType
 * "releaseResult" and the received commentImgNum passed along, then finishes.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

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
    public int setLayoutID() {
        return R.layout.oldactivity_release_result;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_release_result.setText("恭喜您！记录成功!");
    }

    @OnClick(R.id.btn_back)
    void onClick() {
        // The button goes through onBackPressed rather than navigating itself, so both ways out
        // reach the same route.
        onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        ARouter.getInstance().build("/old/activityDetail")
                .withString("fromType","releaseResult")
                .withInt("commentImgNum",getIntent().getIntExtra("commentImgNum", 0))
                .navigation();

        // The route is opened first and this screen is closed afterwards, so the user is not
        // returned to it.
        finish();
    }
}
