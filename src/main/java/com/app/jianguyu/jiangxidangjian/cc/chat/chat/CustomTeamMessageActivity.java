/*
 * Group chat screen built on the NIM team activity, adding a dialog for sharing a personal card
 * into the group. It subscribes to PersonalCardEvent on EventBus for its whole lifetime,
 * registering before the base activity is set up and unregistering before the base is torn down.
 * Each event opens a confirm dialog that sends the card, plus an optional note, as team messages,
 * then hides the keyboard.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.event.PersonalCardEvent;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CardAttachment;
import com.evverio.component.view.dialog.BaseDialog;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/chat/TeamMessage")
public class CustomTeamMessageActivity extends TeamMessageActivity {
    /**
     * Used only to defer hiding the keyboard after the card dialog closes.
     */
    private Handler handler = new Handler() ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPersonalCardEvent(PersonalCardEvent event){
        showPersonalCardDialog(event.getCardAttachment());
    }

    //显示发送我的名片对话框
    private void showPersonalCardDialog(CardAttachment cardAttachment){
        BaseDialog baseDialog = new BaseDialog.Builder(this)
                .setContentLayout(R.layout.dialog_personal_card_chat)
                .setFullWidth(true)
                .setGravity(Gravity.CENTER)
                .setClickViewIds(R.id.tv_dialog_cancel,R.id.tv_dialog_ok)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        if (v.getId() == R.id.tv_dialog_cancel){
                            dialog.dismiss();
                        }else if (v.getId() == R.id.tv_dialog_ok){
                            EditText cardTv = dialog.findViewById(R.id.et_card) ;
                            IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team,
                                    "个人名片",cardAttachment) ;
                            sendMessage(message) ;
                            String tvContent = cardTv.getText().toString() ;
                            if (!TextUtils.isEmpty(tvContent)){
                               IMMessage txtMessage = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.Team,
                                       tvContent) ;
                                sendMessage(txtMessage) ;
                            }
                            dialog.dismiss();
                            // Delayed by 100 ms so that the keyboard is hidden after the dialog
                            // has finished closing and focus is back on the activity.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showKeyboard(false);
                                }
                            },100);

                        }
                    }
                })
                .build();

        // The header uses the team's title and icon instead of a single user's; it relies on the
        // team field of the base activity already being loaded.
        baseDialog.setText2(R.id.tv_name, UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.Team))
                .setText2(R.id.tv_card_name,"[个人名片] "+ cardAttachment.getUserName());
        HeadImageView headImageView = baseDialog.findViewById(R.id.civ_portrait);
        headImageView.setOpenDrawText(true);
        headImageView.loadTeamIconByTeam(team);
        baseDialog.show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //显示键盘
    @Override
    public void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null){
            return;
        }
        if (isShow){
            if (getCurrentFocus() == null){
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
            }else {
                imm.showSoftInput(getCurrentFocus(),0);
            }
        }else {
            if (getCurrentFocus() != null){
                //关闭键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
