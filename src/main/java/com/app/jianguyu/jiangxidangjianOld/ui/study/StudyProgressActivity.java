/*
 * Screen titled with the study-record label. Its only behaviour is closing itself from the back
 * button; all other content comes from its layout.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.study;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evverio.component.base.BaseActivity;
import com.netease.nim.uikit.R;

/**
 * 学习记录界面
 */
public class StudyProgressActivity extends BaseActivity {
    /**
     * This id comes from the uikit R class, while the layout below comes from the app's own R.
     */
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("学习记录");
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_study_progress;
    }

    @OnClick({R.id.img_back})
    void onClick(View v) {
        if(v.getId() == R.id.img_back){
            finish();
        }
    }
}
