/*
 * Shows a fixed confirmation after a thought report is submitted and sends the user back to
 * ThoughtReportActivity from both the button and the back key. Both exits start that activity with
 * NEW_TASK and type 1, then finish this screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;

public class SummitThoughtResultActivity extends BaseCompatActivity  {

    @BindView(R.id.btn_back)
    Button button;
    @BindView(R.id.tv_release_result)
    TextView tv_release_result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixed success text; nothing about the submitted report is shown.
        tv_release_result.setText("提交思想汇报成功!");
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_submit_feeling_result;
    }


    @OnClick(R.id.btn_back)
    void onClick() {
        Intent intent = new Intent(this, ThoughtReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // type 1 selects the first tab only if ThoughtReportActivity builds its pager now; an
        // existing pager just reloads both pages.
        intent.putExtra("type", 1);

        startActivity(intent);
        finish();
    }

    /**
     * Repeats onClick so the back key and the button leave the screen the same way.
     */
    @Override
    public void onBackPressedSupport() {
        Intent intent = new Intent(this, ThoughtReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 1);

        startActivity(intent);
        finish();
    }
}
