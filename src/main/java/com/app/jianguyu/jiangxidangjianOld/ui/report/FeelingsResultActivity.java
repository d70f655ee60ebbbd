/*
 * Result screen whose back button and system back both open ThoughtReportActivity with type 2 in a
 * new task, after which this screen finishes.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;

public class FeelingsResultActivity extends BaseCompatActivity {


    @BindView(R.id.btn_back)
    Button button;

    @OnClick(R.id.btn_back)
    void onClick(){
        Intent intent=new Intent(FeelingsResultActivity.this, ThoughtReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type",2);
        startActivity(intent);
        finish();
    }
    /**
     * Overridden without calling super, so system back never just pops this screen; it repeats
     * onClick's redirect instead.
     */
    @Override
    public void onBackPressedSupport() {
        Intent intent=new Intent(FeelingsResultActivity.this, ThoughtReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type",2);
        startActivity(intent);
        finish();
    }


    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_feelings_result;
    }

}
