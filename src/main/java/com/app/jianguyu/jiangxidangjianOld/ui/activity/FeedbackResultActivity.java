/*
 * Shows the outcome of a feedback submission, using a boolean "result" extra from the launching
 * intent. initView reads the extra, then showResult hides the loading panel and styles the result
 * panel as success or failure. The back image only closes the screen. The action text also closes
 * it, and on failure it reopens FeedbackActivity so the user can submit again.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.mvp.BasePresenter;

public class FeedbackResultActivity extends BaseActivity<BasePresenter> {
    @BindView(com.netease.nim.uikit.R.id.v1)
    View v1;
    @BindView(com.netease.nim.uikit.R.id.img_back)
    ImageView imgBack;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(R.id.guideline1)
    Guideline guideline1;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.iv_result_status)
    ImageView ivResultStatus;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_result_tips)
    TextView tvResultTips;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_result_goon)
    TextView tvResultGoon;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.ll_show_result)
    LinearLayout llShowResult;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.ll_loading_result)
    LinearLayout llLoadingResult;
    /**
     * Set once in initView and read again when the action text is clicked.
     */
    private boolean isSuccess;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("意见反馈");

        // The extra defaults to false when it is absent, so a launch without "result" shows the
        // failure screen.
        isSuccess = getIntent().getBooleanExtra("result", false);
        showResult(isSuccess);
    }

    private void showResult(boolean isSuc) {
        // The result is already known at launch, so the loading panel is hidden at once and the
        // result panel is shown in its place.
        llLoadingResult.setVisibility(View.GONE);
        llShowResult.setVisibility(View.VISIBLE);

        if (isSuc) {//成功
            ivResultStatus.setBackgroundResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_suc);
            tvResultTips.setText("提交成功!");

            tvResultGoon.setBackgroundResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_bg_order_suc);
            // getColor(int) on Resources is used here without a theme argument.
            tvResultGoon.setTextColor(getResources().getColor(R.color.color_0097ee));
            tvResultGoon.setText("我们已收到您的反馈,感谢您的建议");
        } else {//失败
            ivResultStatus.setBackgroundResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_fail);
            tvResultTips.setText("提交失败!");

            tvResultGoon.setBackgroundResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_bg_order_fail);
            tvResultGoon.setTextColor(getResources().getColor(R.color.white));
            tvResultGoon.setText("您可回到反馈界面重新提交意见");
        }
    }


    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_feedback_result;
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, com.app.jianguyu.jiangxidangjian.R.id.tv_result_goon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_result_goon:
                // finish does not stop this method, so the startActivity below still runs. The new
                // FeedbackActivity therefore replaces this screen instead of stacking on top of
                // it.
                finish();

                // On success the screen just closes, with nothing to resubmit.
                if (!isSuccess) {//重新提交（只有失败才可以）
                    startActivity(new Intent(FeedbackResultActivity.this, FeedbackActivity.class));
                }
                break;
        }
    }
}
