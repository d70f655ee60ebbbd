/*
 * One-to-one chat screen built on the NIM P2P activity, with a custom title bar and a drop-down
 * card about the peer. On create it looks up the peer's member record by account id; if one is
 * found it fetches that member's detail to fill the title and subtitle and enables the card, and
 * otherwise it shows only a display name taken from a chat component. It separately asks a server
 * whether the call-robot entry should appear in the input panel. It listens on EventBus for
 * personal-card events, registering in onCreate and unregistering in onDestroy, and sends the
 * chosen card with an optional note.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.chat.CheckCallRobot;
import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.app.jianguyu.jiangxidangjian.bean.user.UserInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.event.PersonalCardEvent;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.activity.MessageInfoActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CardAttachment;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.billy.cc.core.component.CC;
import com.google.gson.Gson;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.DialogDismissListener;
import com.evverio.component.view.dialogplus.ViewDialogHolder;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.ShareUtils;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/chat/P2PMessage")
public class CustomP2PMessageActivity extends P2PMessageActivity implements View.OnClickListener{
    private ImageView backImg, dropImg;
    private TextView titleTv;
    private TextView infoTv;
    private UserDetailBean userDetailBean;
    DialogPlus dialogPlus;
    private View infoView;
    private ImageView rightImg;
    /**
     * Set only by getUserByAccid: true once a member record exists for the peer, which gates the
     * title-bar info card.
     */
    private boolean canShow;
    /**
     * Used to delay hiding the keyboard after the card dialog closes.
     */
    public Handler handler = new Handler();
    private UserInfoBean userInfoBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv = findViewById(R.id.tv_bar_title);
        infoTv = findViewById(R.id.tv_info);
        rightImg = findViewById(R.id.img_bar_right);
        backImg = findViewById(R.id.img_back);
        dropImg = findViewById(R.id.img_drop);
        titleTv.setOnClickListener(this);
        infoTv.setOnClickListener(this);
        dropImg.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        backImg.setOnClickListener(this);
        // 180 degrees marks the card as collapsed; showInfoDialog turns it to 0 and the dismiss
        // listener turns it back.
        dropImg.setRotation(180);
        EventBus.getDefault().register(this);
        // Paired with ShareUtils.back in finish.
        ShareUtils.showShareDialog(this,"返回");
        // Both requests run in parallel; neither depends on the other's result.
        getUserByAccid();
        checkOpenCall();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    public void finish() {
        ShareUtils.back(this);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // The title, subtitle and arrow all toggle the same card: an open card is closed, and a
        // closed one opens only when canShow is set.
        if (v.getId() == R.id.tv_bar_title ||
                v.getId() == R.id.tv_info ||
                v.getId() == R.id.img_drop) {
            if (null != dialogPlus && dialogPlus.isShowing()) {
                dialogPlus.dismiss();
            } else {
                if (canShow)
                    showInfoDialog();
            }

        }else if (v.getId() == R.id.img_bar_right) {
            MessageInfoActivity.startActivity(this, sessionId);
        }else if (v.getId() == R.id.img_back){
            finish();
        }
    }
    /**
     * The dialog and its view are built on first use and then reused, so later calls only refresh
     * the fields and show it again.
     */
    private void showInfoDialog(){
        if (dialogPlus == null){
            infoView = View.inflate(this, R.layout.dialog_user_info, null);
           // Anchored at the top of the message list container, so the card drops down over the
           // messages rather than covering the whole window.
           dialogPlus = new DialogPlus.Builder(this)
                    .setContainer((ViewGroup) findView(R.id.message_activity_list_view_container))
                    .setGravity(DialogPlus.Gravity.TOP)
                    .setHolder(new ViewDialogHolder(infoView))
                    .setOnDismissListener(new DialogDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            dropImg.setRotation(180);
                        }
                    })
                    .create();
        }
        TextView nameTv =  infoView.findViewById(R.id.tv_name);
        TextView unitTv = infoView.findViewById(R.id.tv_organ);
        TextView upUnitTv = infoView.findViewById(R.id.tv_up);
        TextView phoneTv = infoView.findViewById(R.id.tv_phone);
        TextView detailTv = infoView.findViewById(R.id.tv_detail);

        // The detail arrives after canShow is already true, so opening the card before it arrives
        // leaves these fields unfilled by the detail.
        if (null != userDetailBean){
            unitTv.setText(String.format("所属组织：%s",
                    userDetailBean.partyUnit!= null ? userDetailBean.partyUnit.name : ""));
            nameTv.setText(userDetailBean.name);
            upUnitTv.setVisibility(View.GONE);
            // The number is passed through AppUtils.maskPhoneNumber before display; an empty
            // number shows just the label.
            phoneTv.setText(String.format("联系方式：%s",
                    TextUtils.isEmpty(userDetailBean.mobile) ? "" :
                            AppUtils.maskPhoneNumber(userDetailBean.mobile)));
            // Opens the personal centre for this peer, passing the chat session id as userId.
            detailTv.setOnClickListener(view -> {
                ARouter.getInstance().build("/base/personalCenter")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .withString("userId",sessionId).navigation();
            });
        }

        if (null != userInfoBean){
            unitTv.setText(String.format("所属组织：%s",
                    userInfoBean.getUnitName()));
            nameTv.setText(userInfoBean.getUserName());
            if (!TextUtils.isEmpty(userInfoBean.getpUnitName())){
                upUnitTv.setText(String.format("上级组织：%s",
                        userInfoBean.getpUnitName()));
                upUnitTv.setVisibility(View.VISIBLE);
            }else {
                upUnitTv.setVisibility(View.GONE);
            }
            phoneTv.setText(String.format("联系方式：%s",
                    TextUtils.isEmpty(userInfoBean.getMobilePhone()) ? "" :
                            userInfoBean.getMobilePhone()));
            detailTv.setOnClickListener(view -> {
                ARouter.getInstance().build("/base/personalCenter")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .withString("userId",sessionId).navigation();
            });
        }
        dropImg.setRotation(0);
        dialogPlus.show();
    }
    /**
     * Sends a JSON body of the form {"accidList": [sessionId]} to the members endpoint; only the
     * first match in the response is used.
     */
    private void getUserByAccid(){
        Map<String,Object > params = new HashMap<>() ;
        params.put("accidList", new String[]{sessionId}) ;
        String json = new Gson().toJson(params) ;
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).getMembers(
                RequestBody.create(MediaType.parse("application/json"), json))
                , new HttpSubscriber2<List<MemberBean>>() {
                    @Override
                    public void onSuccess(List<MemberBean> obj) {
                        if(obj.size() > 0){
                            String userId = obj.get(0).getId();
                            getUserQAByUserId(userId);
                            canShow = true;
                        }else {
                            // No member record exists, so the title comes from a synchronous CC
                            // call to the chat component, and the card stays disabled.
                            String userName = (String) CC.obtainBuilder("ComponentChat")
                                    .setActionName("getCommentUserName")
                                    .addParam("friend", sessionId).build().call().getDataItem("userName");
                            titleTv.setText(userName);
                            canShow = false ;
                        }
                    }

                }) ;
    }

    /**
     * On success it stores the detail for showInfoDialog and shows the unit name as the subtitle
     * and the person's name as the title; a failure leaves the bar as it was.
     */
    private void getUserQAByUserId(String userId){
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).
                getUserInfo(userId), new HttpSubscriber2<UserDetailBean>() {
            @Override
            public void onSuccess(UserDetailBean obj) {
                if (null != obj){
                    userDetailBean = obj;
                    String unitName = userDetailBean.partyUnit!= null ? userDetailBean.partyUnit.name : "";
                    infoTv.setText(unitName);
                    titleTv.setText(userDetailBean.name);
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    /**
     * Only a check value of 1 adds the call-robot entry to the input panel; any other value, or a
     * failed request, leaves it hidden.
     */
    private void checkOpenCall(){
        subscribeOn(HttpRetrofit.getInstance().getDefaultService(CommunityInterface.class).
                checkopen(sessionId), new HttpSubscriber2<CheckCallRobot>(){
            @Override
            public void onSuccess(CheckCallRobot obj){
                if (obj.getCheckOpen() == 1){
                    getInputPanel().showCallRebot();
                }
            }

            @Override
            public void onFail(Throwable t){

            }
        });
    }


    /**
     * Exposes the peer's account id, which is the NIM session id of this chat.
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Delivered on the main thread because the handler builds and shows a dialog.
     */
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
                            EditText cardTv = dialog.findViewById(R.id.et_card);
                            IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P,
                                    "个人名片",cardAttachment) ;
                            sendMessage(message) ;
                            String tvContent = cardTv.getText().toString() ;
                            if (!TextUtils.isEmpty(tvContent)){
                                IMMessage txtMessage = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P,
                                        tvContent) ;
                                sendMessage(txtMessage) ;
                            }
                           dialog.dismiss();
                            // Hiding is posted 100 ms later so that it runs after the dialog
                            // dismissal has been processed and focus has returned to the activity.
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

        // The header shows the recipient's name and avatar, and the card line shows whose card is
        // being sent.
        baseDialog.setText2(R.id.tv_name, UserInfoHelper.getUserName(sessionId))
                .setText2(R.id.tv_card_name,"[个人名片] "+ cardAttachment.getUserName());
        HeadImageView headImageView = baseDialog.findViewById(R.id.civ_portrait);
        headImageView.setOpenDrawText(true);
        headImageView.loadBuddyAvatar(sessionId);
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
