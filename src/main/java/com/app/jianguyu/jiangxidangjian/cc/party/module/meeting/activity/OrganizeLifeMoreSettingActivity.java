/*
 * Shows a set of on/off options for an organizational-life record and hands the choices back to
 * the caller. initView copies six boolean extras into fields, puts five of them on switches, and
 * locks the chat-group and upload-paper switches unless IS_EDIT_SETTING is true. Each switch's
 * change listener keeps its field in step, and tapping a row toggles its switch. The title bar's
 * right action returns five values with RESULT_OK and closes; leaving any other way sets no result
 * here.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 组织生活里的其他设置页面
 */
public class OrganizeLifeMoreSettingActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommTitleBar title_bar;
    @BindView(R.id.switch_origin_video)
    SwitchButton switchOriginVideo;
    @BindView(R.id.switch_inner_notice)
    SwitchButton switchInnerNotice;
    @BindView(R.id.switch_sms_notice)
    SwitchButton switchSmsNotice;
    @BindView(R.id.switch_chat_group)
    SwitchButton switchChatGroup;

    /**
     * Held for the toasts shown when a locked row is tapped.
     */
    private Context context;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.iv_right)
    ImageView ivRight;


    /**
     * These flags mirror the switches: seeded from the launch Intent, updated by the change
     * listeners and sent back on confirm.
     */
    private boolean pushNotice;
    private boolean smsNotice;
    private boolean chatGroup;
    /**
     * Read during setup and on row taps; no switch ever changes it.
     */
    private boolean editable;
    private boolean uploadPaper;
    private boolean learningDuration;

    @BindView(R.id.rcv_join_mem)
    RecyclerView rcvJoinMem;
    @BindView(R.id.switch_push_notice)
    SwitchButton switchPushNotice;
    @BindView(R.id.rl_push_notice)
    RelativeLayout rlPushNotice;
    @BindView(R.id.rl_origin_video)
    RelativeLayout rlOriginVideo;
    @BindView(R.id.rl_create_chat_group)
    RelativeLayout rlCreateChatGroup;
    @BindView(R.id.v_upload_paper_divider)
    View vUploadPaperDivider;
    @BindView(R.id.switch_upload_paper)
    SwitchButton switchUploadPaper;
    @BindView(R.id.rl_upload_paper)
    RelativeLayout rlUploadPaper;
    @BindView(R.id.rl_is_learning_duration)
    RelativeLayout rlIsLearningDuration;
    @BindView(R.id.switch_is_learning_duration)
    SwitchButton switchIsLearningDuration;

    @Override
    public int setLayoutID() {
        return R.layout.activity_organize_life_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = this;
        Intent i = getIntent();
        // Input keys differ from result keys: PUSH_NOTICE comes in but APP_PUSH_STATUS goes out,
        // so callers must read the result under the names in onTitleRightClick. Missing extras
        // default to false.
        pushNotice = i.getBooleanExtra("PUSH_NOTICE", false);
        smsNotice = i.getBooleanExtra("SMS_NOTICE", false);
        chatGroup = i.getBooleanExtra("QQ_CHAT_GROUP", false);
        uploadPaper = i.getBooleanExtra("UPLOAD_PAPER", false);
        editable = i.getBooleanExtra("IS_EDIT_SETTING", false);
        //学习时长
        learningDuration = i.getBooleanExtra("LEARNING_DURATION_STATUS", false);
        //不可编辑时禁用对应开关
        switchChatGroup.setEnabled(this.editable);
        // Only the chat-group switch and row and the upload-paper switch are disabled; the push,
        // SMS and learning-duration switches stay usable either way.
        rlCreateChatGroup.setEnabled(this.editable);
        switchUploadPaper.setEnabled(this.editable);
        // The upload-paper row and its divider are shown in every case.
        vUploadPaperDivider.setVisibility(View.VISIBLE);
        rlUploadPaper.setVisibility(View.VISIBLE);
        // Initial states are set before any listener is attached, so seeding fires no callbacks;
        // the fields already hold these values.
        switchUploadPaper.setChecked(this.uploadPaper);
        switchPushNotice.setChecked(pushNotice);
        switchSmsNotice.setChecked(smsNotice);
        switchChatGroup.setChecked(chatGroup);
        switchIsLearningDuration.setChecked(learningDuration);
        //开关触发
        switchPushNotice.setOnCheckedChangeListener((buttonView, isChecked) -> onPushNoticeChecked(buttonView, isChecked));
        switchSmsNotice.setOnCheckedChangeListener((buttonView, isChecked) -> onSmsNoticeChecked(buttonView, isChecked));
        switchChatGroup.setOnCheckedChangeListener((buttonView, isChecked) -> onChatGroupChecked(buttonView, isChecked));
        switchUploadPaper.setOnCheckedChangeListener((buttonView, isChecked) -> onUploadPaperChecked(buttonView, isChecked));
        switchIsLearningDuration.setOnCheckedChangeListener((buttonView, isChecked) -> onLearningDurationChecked(buttonView, isChecked));
        // Only this action delivers a result.
        title_bar.setTitleBarRightListener(v -> onTitleRightClick(v));
    }

    private void onPushNoticeChecked(CompoundButton buttonView, boolean isChecked) {
        pushNotice = isChecked;
    }

    private void onSmsNoticeChecked(CompoundButton buttonView, boolean isChecked) {
        smsNotice = isChecked;
    }

    private void onChatGroupChecked(CompoundButton buttonView, boolean isChecked) {
        chatGroup = isChecked;
    }

    private void onUploadPaperChecked(CompoundButton buttonView, boolean isChecked) {
        uploadPaper = isChecked;
    }

    private void onLearningDurationChecked(CompoundButton buttonView, boolean isChecked) {
        learningDuration = isChecked;
    }

    /**
     * Packs the current flags under the result keys, so a switched-on SMS option arrives as
     * SMS_NOTICE_STATUS true, then finishes with RESULT_OK.
     */
    private void onTitleRightClick(View view) {
        //返回设置结果
        Intent intent = new Intent();
        intent.putExtra("APP_PUSH_STATUS",pushNotice);
        intent.putExtra("SMS_NOTICE_STATUS",smsNotice);
        intent.putExtra("TEAM_CHAT_STATUS",chatGroup);
        intent.putExtra("UPLOAD_PAPER_STATUS", uploadPaper);
        intent.putExtra("LEARNING_DURATION_STATUS", learningDuration);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Handles taps on four rows by flipping their switch; the learning-duration row has no tap
     * handling, so only its own switch changes it.
     */
    @OnClick({R.id.rl_push_notice, R.id.rl_create_chat_group,R.id.rl_sms_notice, R.id.rl_upload_paper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_push_notice:
                if (switchPushNotice.isChecked()) {
                    switchPushNotice.setChecked(false);
                } else {
                    switchPushNotice.setChecked(true);
                }
                break;
            case R.id.rl_sms_notice:
                if (switchSmsNotice.isChecked()) {
                    switchSmsNotice.setChecked(false);
                } else {
                    switchSmsNotice.setChecked(true);
                }
                break;
            case R.id.rl_create_chat_group:
                // With editing off, the tap shows 该项无法修改 and leaves the switch unchanged;
                // otherwise it flips the switch as the other rows do.
                if (!editable) {
                    ToastUtils.showShortToast(context,"该项无法修改");
                }else{
                    if (switchChatGroup.isChecked()) {
                        switchChatGroup.setChecked(false);
                    } else {
                        switchChatGroup.setChecked(true);
                    }
                }

                break;
            case R.id.rl_upload_paper:
                if (!editable) {
                    ToastUtils.showShortToast(context,"该项无法修改");
                }else{
                    if (switchUploadPaper.isChecked()) {
                        switchUploadPaper.setChecked(false);
                    } else {
                        switchUploadPaper.setChecked(true);
                    }
                }

                break;
        }
    }
}
