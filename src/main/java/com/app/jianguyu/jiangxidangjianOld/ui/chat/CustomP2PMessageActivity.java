/*
 * Extends the one-to-one chat screen with a custom title bar, a drop-down panel about the peer, a
 * call-robot check and personal-card sharing. onCreate wires the bar, registers for EventBus and
 * starts two async requests keyed by sessionId. The first request fills the title and stores
 * userInfoBean. The panel stays unavailable until that value arrives. A CardShareEvent opens a
 * confirm dialog that sends a card message plus optional text, and onDestroy unregisters from
 * EventBus.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.event.CardShareEvent;
import com.app.jianguyu.jiangxidangjian.bean.chat.CheckCallRobot;
import com.app.jianguyu.jiangxidangjian.bean.user.UserInfoBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.activity.MessageInfoActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CardAttachment;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialogplus.DialogDismissListener;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.ViewDialogHolder;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.ShareUtils;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/old/P2PMessage")
public class CustomP2PMessageActivity extends P2PMessageActivity implements View.OnClickListener {
    private TextView titleTv;
    private TextView infoTv;
    private ImageView rightImg;
    private ImageView backImg;
    private ImageView dropImg;
    /**
     * Used only to delay hiding the keyboard after the card dialog closes.
     */
    public Handler handler = new Handler();
    /**
     * Built lazily on the first panel request and reused, so isShowing can toggle it.
     */
    DialogPlus dialogPlus;
    private View infoView;
    /**
     * Null until the user-info request succeeds; while null the panel is never shown.
     */
    private UserInfoBean userInfoBean;

    /**
     * contactId is lowercased before it is passed on, so a null contactId throws here; anchor is
     * optional and only added when present.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId.toLowerCase());
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, CustomP2PMessageActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance instead of stacking another, and
        // NEW_TASK lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return com.app.jianguyu.jiangxidangjian.R.layout.nim_message_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so the content view exists before the findViewById calls
        // below.
        super.onCreate(savedInstanceState);
        titleTv = (TextView) findViewById(R.id.tv_bar_title);
        infoTv = (TextView) findViewById(R.id.tv_info);
        rightImg = (ImageView) findViewById(R.id.img_bar_right);
        backImg = (ImageView) findViewById(R.id.img_back);
        dropImg = (ImageView) findViewById(R.id.img_drop);
        titleTv.setOnClickListener(this);
        infoTv.setOnClickListener(this);
        dropImg.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        backImg.setOnClickListener(this);
        // 180 degrees marks the collapsed state; showInfoDialog sets 0 and the dismiss listener
        // restores 180.
        dropImg.setRotation(180);

        EventBus.getDefault().register(this);
        ShareUtils.showShareDialog(CustomP2PMessageActivity.this, "返回");
        getUserQAByUserId();
        checkOpenCall();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    public void finish() {
        ShareUtils.back(this);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // The title, info text and arrow all toggle the same panel: dismiss it if showing,
        // otherwise try to show it.
        if (v.getId() == R.id.tv_bar_title || v.getId() == R.id.tv_info || v.getId() == R.id.img_drop) {
            if (dialogPlus != null && dialogPlus.isShowing()) {
                dialogPlus.dismiss();
            } else {
                showInfoDialog();
            }
        } else if (v.getId() == R.id.img_bar_right) {
            MessageInfoActivity.startActivity(this, sessionId);
        } else if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    private void showInfoDialog() {
        // The panel is attached to the message list container with top gravity, so it drops down
        // over the list.
        if (dialogPlus == null) {
            infoView = View.inflate(this, R.layout.dialog_user_info, null);
            dialogPlus = new DialogPlus.Builder(this)
                    .setContainer((ViewGroup) findView(com.app.jianguyu.jiangxidangjian.R.id.message_activity_list_view_container))
                    .setGravity(DialogPlus.Gravity.TOP)
                    .setHolder(new ViewDialogHolder(infoView)).setOnDismissListener(new DialogDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            dropImg.setRotation(180);
                        }
                    }).create();
        }
        // When the info request has not succeeded yet, the dialog is built but not shown and the
        // arrow stays collapsed.
        if (userInfoBean == null) return;

        TextView name = infoView.findViewById(com.gtlm.app.comm.R.id.tv_name);
        TextView organ = infoView.findViewById(R.id.tv_organ);
        TextView up = infoView.findViewById(R.id.tv_up);
        TextView phone = infoView.findViewById(R.id.tv_phone);
        TextView detail = infoView.findViewById(R.id.tv_detail);

        organ.setText(String.format("所属组织：%s", userInfoBean.getUnitName()));
        name.setText(userInfoBean.getUserName());
        // The parent organisation line is hidden entirely when the name is empty.
        if (!TextUtils.isEmpty(userInfoBean.getpUnitName())) {
            up.setText(String.format("上级组织：%s", userInfoBean.getpUnitName()));
            up.setVisibility(View.VISIBLE);
        } else {
            up.setVisibility(View.GONE);
        }
        // The empty check keeps String.format from printing "null" after the label; a missing
        // phone shows the label alone.
        phone.setText(String.format("联系方式：%s", TextUtils.isEmpty(userInfoBean.getMobilePhone()) ? "" : userInfoBean.getMobilePhone()));

        // The listener reads the userInfoBean field at click time, so it opens the personal centre
        // for the current peer.
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/personalCenter")
                        .withString("userId", userInfoBean.getUserId())
                        .navigation();
            }
        });

        dropImg.setRotation(0);
        dialogPlus.show();
    }

    private void getUserQAByUserId() {
        // Sends the logged-in user's phone and token, with sessionId as the peer whose info is
        // wanted.
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface()
                .getUserInfoByUserId(UserSessionManager.getInstance().getUserPhone(),
                        UserSessionManager.getInstance().getToken(), sessionId), new HttpSubscriber<UserInfoBean>(CustomP2PMessageActivity.this) {
            // Failures are ignored; the title keeps its default and the panel stays unavailable.
            @Override
            public void onFail(Throwable error) {
            }

            @Override
            public void onSuccess(UserInfoBean data) {
                infoTv.setText(data.getUnitName());
                userInfoBean = data;
                titleTv.setText(userInfoBean.getUserName());
            }
        });
    }

    private void checkOpenCall() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().checkopen(sessionId),
                new HttpSubscriber<CheckCallRobot>(CustomP2PMessageActivity.this) {
                    @Override
                    public void onFail(Throwable error) {
                    }

                    @Override
                    public void onSuccess(CheckCallRobot data) {
                        // Only a value of exactly 1 reveals the call-robot entry in the input
                        // panel; any other value leaves the panel unchanged.
                        if (data.getCheckOpen() == 1) {
                            getInputPanel().showCallRebot();
                        }
                    }
                });
    }

    public String getSessionId() {
        return sessionId;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the dialog needs whatever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPersonalCardEvent(CardShareEvent event) {
        showPersonalCardDialog(event.getAttachment());
    }

    private void showPersonalCardDialog(CardAttachment cardAttachment) {
        // The dialog has two click targets: cancel only closes it, and OK sends the card.
        BaseDialog contentDialog = new BaseDialog.Builder(this)
                .setContentLayout(com.app.jianguyu.jiangxidangjian.R.layout.olddialog_personal_card)
                .setFullWidth(true).setGravity(Gravity.CENTER)
                .setClickViewIds(com.app.jianguyu.jiangxidangjian.R.id.tv_dialog_cancel, com.app.jianguyu.jiangxidangjian.R.id.tv_dialog_ok)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(final BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case com.app.jianguyu.jiangxidangjian.R.id.tv_dialog_cancel:
                                dialog.dismiss();
                                break;
                            // The card is sent first and the optional note second, so the note
                            // follows the card in the conversation.
                            case com.app.jianguyu.jiangxidangjian.R.id.tv_dialog_ok:
                                EditText et = dialog.findViewById(com.app.jianguyu.jiangxidangjian.R.id.et_card);
                                IMMessage message = MessageBuilder.createCustomMessage(sessionId,
                                        SessionTypeEnum.P2P, "个人名片", cardAttachment);
                                //发送
                                sendMessage(message);

                                String msg = et.getText().toString();
                                // An empty note sends nothing extra.
                                if (!TextUtils.isEmpty(msg)) {
                                    message = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, msg);
                                    sendMessage(message);
                                }

                                dialog.dismiss();

                                // Hides the keyboard 100 ms later, after the dismiss has been
                                // processed, using the override below.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showKeyboard(false);
                                    }
                                }, 100);
                                break;
                        }
                    }
                }).build().setText2(com.gtlm.app.comm.R.id.tv_name, UserInfoHelper.getUserName(sessionId))
                .setText2(com.app.jianguyu.jiangxidangjian.R.id.tv_card_name, "[个人名片] " + cardAttachment.getUserName());
        // The avatar is the peer's buddy avatar, looked up by sessionId.
        HeadImageView headImageView = contentDialog.findViewById(com.app.jianguyu.jiangxidangjian.R.id.civ_portrait);
        headImageView.setOpenDrawText(true);
        headImageView.loadBuddyAvatar(sessionId);
        contentDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in onCreate, so no events reach a destroyed
        // activity.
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
        // Returns silently if the input method service is unavailable.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        if (flag) {
            // With no focused view there is nothing to attach the keyboard to, so a forced toggle
            // is used instead.
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            // Hiding needs a focused view's window token; with no focus it does nothing.
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
