/*
 * Settings screen for a set of toggles passed in as intent extras; it returns the chosen values to
 * the caller as an activity result. initView reads the extras, sets each switch, and hides the
 * upload-paper row when its extra is -1. It then attaches listeners that mirror the push, SMS and
 * upload-paper switches into fields. Tapping a row flips its switch, and the flip reaches those
 * fields through the listeners. Confirm packs the values into a result intent with RESULT_OK,
 * while back finishes without setting any result.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.app.Activity;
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

import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;
import com.kyleduo.switchbutton.SwitchButton;

public class HuodongMoreSettingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.v_upload_paper_divider)
    View vUploadPaperDivider;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.switch_push_notice)
    SwitchButton switchPushNotice;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.switch_sms_notice)
    SwitchButton switchSmsNotice;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.switch_upload_paper)
    SwitchButton switchUploadPaper;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_upload_paper)
    RelativeLayout rlUploadPaper;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_push_notice)
    RelativeLayout rlPushNotice;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.switch_inner_notice)
    SwitchButton switchInnerNotice;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.switch_chat_group)
    SwitchButton switchChatGroup;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_create_chat_group)
    RelativeLayout rlCreateChatGroup;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.switch_origin_video)
    SwitchButton switchOriginVideo;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_origin_video)
    RelativeLayout rlOriginVideo;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rcv_join_mem)
    RecyclerView rcvJoinMem;
    @BindView(com.netease.nim.uikit.R.id.tv_cancel)
    TextView tvCancel;
    private Context context;
    /**
     * Boxed Booleans that mirror the push and SMS switches; they are unboxed when written to the
     * result intent.
     */
    private Boolean pushNotice;
    private Boolean smsNotice;

    /**
     * Three states: -1 means the option is hidden, 1 means on and 0 means off. It stays -1 unless
     * the switch listener fires.
     */
    private int uploadPaper;
    /**
     * When true, the upload-paper switch is disabled and tapping its row only shows a toast.
     */
    private boolean isEditSetting;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = this;
        tvTitle.setText(getString(R.string.more_setting_string));
        Intent intent = getIntent();
        pushNotice = intent.getBooleanExtra("push_notice", false);
        smsNotice = intent.getBooleanExtra("sms_notice", false);
        boolean chatGroup = intent.getBooleanExtra("qq_chat_group", false);
        // Example: an extra of 1 shows the row with the switch on, 0 shows it off, and a missing
        // extra gives -1 and hides the row.
        uploadPaper = intent.getIntExtra("upload_paper", -1);
        isEditSetting = intent.getBooleanExtra("is_edit_setting", false);
        //是否能修改上传纸质稿件的状态
        switchUploadPaper.setEnabled(!isEditSetting);
        //假如不等于-1,则显示该选项;否则隐藏
        if (-1 == uploadPaper) {
            vUploadPaperDivider.setVisibility(View.GONE);
            rlUploadPaper.setVisibility(View.GONE);
        } else {
            vUploadPaperDivider.setVisibility(View.VISIBLE);
            rlUploadPaper.setVisibility(View.VISIBLE);
            // These initial setChecked calls run before the listeners are attached below, so they
            // do not write back into the fields.
            switchUploadPaper.setChecked((1 == uploadPaper));
        }
        switchPushNotice.setChecked(pushNotice);
        switchSmsNotice.setChecked(smsNotice);
        switchChatGroup.setChecked(chatGroup);
        //根据传入参数决定能否设置群聊
        switchChatGroup.setEnabled(intent.getBooleanExtra("enable_qq_chat_group", false));
        rlCreateChatGroup.setEnabled(intent.getBooleanExtra("enable_qq_chat_group", false));
        // CompoundButton calls this listener whenever the checked state changes, including the
        // programmatic setChecked calls in onViewClicked. That keeps the field in sync with row
        // taps too.
        switchPushNotice.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pushNotice = isChecked;
            }
        });
        switchSmsNotice.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                smsNotice = isChecked;
            }
        });
        switchUploadPaper.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps the switch to the int form the caller expects: on gives 1, off gives 0.
                uploadPaper = isChecked?1:0;
            }
        });
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_huodong_more_setting;
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, com.app.jianguyu.jiangxidangjian.R.id.rl_upload_paper,
            com.app.jianguyu.jiangxidangjian.R.id.rl_push_notice,
            com.app.jianguyu.jiangxidangjian.R.id.rl_sms_notice,
            com.app.jianguyu.jiangxidangjian.R.id.rl_create_chat_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No setResult is called, so the caller receives the default cancelled result and none
            // of the edits.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                // The field values are sent as they stand, whether changed by the user or not.
                intent.putExtra("app_push_status", pushNotice);
                intent.putExtra("sms_notice_status", smsNotice);
                // The chat-group state has no mirror field, so it is read straight from the switch
                // at confirm time.
                intent.putExtra("team_chat_status", switchChatGroup.isChecked());
                // An upload-paper value of -1 is returned unchanged when the row was hidden.
                intent.putExtra("upload_paper_status", uploadPaper);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.rl_upload_paper:
                // An edit-mode launch blocks this option, matching the disabled switch set in
                // initView.
                if(isEditSetting) {
                    ToastUtils.show(context, "该项无法修改");
                } else {
                    // Flipping the switch fires its listener, which updates uploadPaper.
                    if (switchUploadPaper.isChecked()) {
                        switchUploadPaper.setChecked(false);
                    } else {
                        switchUploadPaper.setChecked(true);
                    }
                }
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.rl_push_notice:
                if (switchPushNotice.isChecked()) {
                    switchPushNotice.setChecked(false);
                } else {
                    switchPushNotice.setChecked(true);
                }
                break;
            // rl_sms_notice has no bound field in this class, so it is referenced only by id for
            // this click.
            case com.app.jianguyu.jiangxidangjian.R.id.rl_sms_notice:
                if (switchSmsNotice.isChecked()) {
                    switchSmsNotice.setChecked(false);
                } else {
                    switchSmsNotice.setChecked(true);
                }
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.rl_create_chat_group:
                // No listener mirrors this switch; its state is read directly on confirm.
                if (switchChatGroup.isChecked()) {
                    switchChatGroup.setChecked(false);
                } else {
                    switchChatGroup.setChecked(true);
                }
                break;
        }
    }
}
