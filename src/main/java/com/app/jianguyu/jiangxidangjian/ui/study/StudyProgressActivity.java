/*
 * Screen that sets its title bar text to the study record label and finishes when the back icon is
 * tapped.
 */
package com.app.jianguyu.jiangxidangjian.ui.study;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.base.BaseActivity;

public class StudyProgressActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    @OnClick({R.id.img_back})
    void onClick(View view) {
        // Only the back icon is wired to this handler; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Runs after view binding, so tvBarTitle is already set.
        tvBarTitle.setText("学习记录");
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_study_progress;
    }
}
