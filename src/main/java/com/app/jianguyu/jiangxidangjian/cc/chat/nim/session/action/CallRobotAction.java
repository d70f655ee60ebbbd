/*
 * Adds an input-panel action that opens a centred dialog for typing text. It posts the text to the
 * server for the current session and, once the server answers successfully, sends a custom call
 * message carrying the same text into the chat. The dialog's confirm button drives this whole
 * path, while cancel only dismisses the dialog.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.action;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CustomP2PMessageActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CallAttachment;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 呼叫机器人
 */
public class CallRobotAction extends BaseAction {

    public CallRobotAction() {
        super(R.drawable.call_robot, R.string.input_panel_call_robot);
    }

    @Override
    public void onClick() {
        // The cast assumes the panel is hosted by CustomP2PMessageActivity, because its session
        // id, handler and keyboard helper are all used below.
        CustomP2PMessageActivity activity= (CustomP2PMessageActivity) getContainer().activity;
        BaseDialog dialog = new BaseDialog.Builder(activity)
                .setContentLayout(R.layout.dialog_call_robot).setFullWidth(true).setGravity(Gravity.CENTER)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_dialog_ok)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        int i = v.getId();
                        if (i == R.id.tv_dialog_cancel) {
                            dialog.dismiss();
                        } else if (i == R.id.tv_dialog_ok) {
                            EditText et_card = (EditText) dialog.findViewById(R.id.et_card);
                            String content = et_card.getText().toString();
                            // The length check runs before the empty check. So 145 characters
                            // shows a toast and returns with the dialog still open for editing,
                            // while exactly 144 passes.
                            if (content.length() > 144) {
                                ToastUtils.showLongToastDefault(activity, "最多输入144个字！");
                                return;
                            }
                            // Empty text sends nothing but still falls through to dismiss, so
                            // confirming a blank field just closes the dialog.
                            if (!TextUtils.isEmpty(content)) {
                                sendContent(activity.getSessionId(), content);
                            }
                            dialog.dismiss();
                            // Hiding the keyboard runs on the activity's handler 100 ms after the
                            // dismiss rather than immediately.
                            activity.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.showKeyboard(false);
                                }
                            }, 100);
                        }
                    }
                }).build();
        dialog.show();
        // The input field is looked up only after show(), so the keyboard request targets the
        // dialog's field once the dialog is on screen.
        AppUtils.showKeyboardDelayed(dialog.findViewById(R.id.et_card));
    }

    /**
     * toId is the session id passed from onClick, while the chat message below is addressed
     * through getAccount() and getSessionType(). The request goes out on the IO scheduler and its
     * callbacks return on the main thread. Because the chat message is built only in onSuccess, a
     * failed request adds nothing to the chat.
     */
    private void sendContent(String toId, String content) {
        HttpRetrofit.getInstance().getDefaultService(CommunityInterface.class)
                .sendContent(toId, content)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        CallAttachment attachment = CallAttachment.createAttchment(content);
                        // Sends a custom message whose push text is the fixed string 通知 and whose
                        // attachment carries the same text that was posted to the server.
                        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "通知", attachment));
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
