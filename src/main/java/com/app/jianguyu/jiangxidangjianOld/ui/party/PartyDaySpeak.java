/*
 * Shows a birthday speech, or an empty state with a prompt to write one. initView injects the
 * route extras, then showView picks a state from speak. The write and edit buttons both open the
 * upload screen for a result under request code 1. A RESULT_OK reply replaces speak with the
 * returned text and redraws. The two show methods toggle the same four views in opposite
 * directions, so a view added to one state must be handled in both.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundTextView;

@Route(path = "/old/patrySpeak")
public class PartyDaySpeak extends BaseActivity {

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.tv_no_speak)
    TextView tvNoSpeak;
    @BindView(R.id.tv_to_write)
    RoundTextView tvToWrite;
    @BindView(R.id.tv_speak)
    TextView tvSpeak;
    @BindView(R.id.tv_compile)
    RoundTextView tvCompile;
    @BindView(R.id.ll_party_day_speak)
    LinearLayout ll_party_day_speak;
    @Autowired
    String speak;
    @Autowired
    String infoCardBirthdayId;


    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_party_day_speak;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come before showView, which reads speak.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText("生日感言");
        showView();
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, R.id.tv_compile, R.id.tv_to_write})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case R.id.tv_compile:
            case R.id.tv_to_write:
                // Request code 1 matches the check in onActivityResult; the current speak (null
                // when none) and the card id go along.
                ARouter.getInstance().build("/old/uploadPatrySpeak").withString("speak", speak).withString("infoCardBirthdayId", infoCardBirthdayId).navigation(this, 1);
                break;

        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Any other request code, or a cancelled result, leaves speak and the screen unchanged.
        if (request == 1 && result == RESULT_OK) {
            speak = data.getStringExtra("speak");
            showView();
        }
    }

    private void showView() {
        if (StringUtils2.isNotEmpty(speak))
            showSpeak();
        else
            showNoSpeak();
    }

    private void showSpeak() {
        tvNoSpeak.setVisibility(View.GONE);
        tvToWrite.setVisibility(View.GONE);
        // White background for the speech state, against #f5f5f5 for the empty state set below.
        ll_party_day_speak.setBackgroundColor(Color.WHITE);
        tvSpeak.setText(speak);
        tvSpeak.setVisibility(View.VISIBLE);
        tvCompile.setVisibility(View.VISIBLE);
    }

    private void showNoSpeak() {
        tvSpeak.setVisibility(View.GONE);
        tvCompile.setVisibility(View.GONE);
        ll_party_day_speak.setBackgroundColor(Color.parseColor("#f5f5f5"));
        tvNoSpeak.setVisibility(View.VISIBLE);
        tvToWrite.setVisibility(View.VISIBLE);
    }
}
