/*
 * Extends the team chat screen so a CardShareEvent opens a confirm dialog. The dialog sends a
 * personal card and an optional note to the team, then hides the keyboard. Its flow matches the
 * one-to-one version, except that it uses the Team session type, the team title and the team icon.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.CardShareEvent;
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

@Route(path = "/old/TeamMessage")
public class CustomTeamMessageActivity extends TeamMessageActivity {
    /**
     * Used only to delay hiding the keyboard after the card dialog closes.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens before super.onCreate, so events posted during the parent's setup
        // already reach this activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPersonalCardEvent(CardShareEvent event) {
        showPersonalCardDialog(event.getAttachment());
    }

    private void showPersonalCardDialog(CardAttachment cardAttachment) {
        BaseDialog contentDialog = new BaseDialog.Builder(this).setContentLayout(R.layout.olddialog_personal_card)
                .setFullWidth(true).setGravity(Gravity.CENTER)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_dialog_ok)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(final BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_dialog_cancel:
                                dialog.dismiss();
                                break;
                            // OK sends the card as a Team custom message, then the note only if it
                            // is non-empty, then closes the dialog.
                            case R.id.tv_dialog_ok:
                                EditText et = dialog.findViewById(R.id.et_card);
                                IMMessage message = MessageBuilder.createCustomMessage(sessionId,
                                        SessionTypeEnum.Team, "个人名片", cardAttachment);
                                //发送
                                sendMessage(message);

                                String msg = et.getText().toString();
                                if (!TextUtils.isEmpty(msg)) {
                                    message = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.Team, msg);
                                    sendMessage(message);
                                }

                                dialog.dismiss();
                                // The 100 ms delay lets the dismiss be processed before the
                                // keyboard is hidden.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showKeyboard(false);
                                    }
                                }, 100);
                                break;
                        }
                    }
                }).build().setText2(com.gtlm.app.comm.R.id.tv_name, UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.Team))
                .setText2(R.id.tv_card_name, "[个人名片] " + cardAttachment.getUserName());
        HeadImageView headImageView = contentDialog.findViewById(R.id.civ_portrait);
        headImageView.setOpenDrawText(true);
        // The header shows the team's icon taken from the inherited team field, not a buddy
        // avatar.
        headImageView.loadTeamIconByTeam(team);
        contentDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 显示或隐藏软键盘
     *
     * @param flag show/hide
     */
    @Override
    public void showKeyboard(boolean flag) {
        // Shows via the focused view, or a forced toggle when nothing has focus; hides only when a
        // focused view supplies a window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        if (flag) {
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
