/*
 * Shows the do-not-disturb switch for one notification channel and sends each toggle to the chat
 * presenter. Routed extras fill id, type, name and isDisturb, and initView displays them. A tap
 * sends the inverted flag. settingNotifyMessageSuc then flips the local flag and returns it as an
 * activity result for the caller to read.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.MsgNoticeBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.R2;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact.ChatContact;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.presenter.ChatPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

@Route(path = "/chat/notifyMsgSetting")
public class NotifyMsgSettingActivity extends BaseActivity<ChatPresenter> implements ChatContact.View {

    @BindView(R2.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.iv_sign_switch)
    ImageView iv_sign_switch;

    @Autowired
    String id;
    @Autowired
    String type;
    @Autowired
    String name;
    @Autowired
    boolean isDisturb;

    @Override
    public int setLayoutID() {
        return R.layout.activity_notify_msg_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {


        // Must run first, because it fills the fields read just below from the intent extras.
        ARouter.getInstance().inject(this);

        tv_name.setText(name);
        titleBar.setTitle(name);
        iv_sign_switch.setSelected(isDisturb);

        Drawable img_off = null;
        // Types other than the three listed leave the drawable null, so the name shows without an
        // icon.
        switch (type) {
            case "WORK_NOTIFY":
                img_off = getResources().getDrawable(R.drawable.nim_avatar_work_msg);
                break;
            case "SYS_MESSAGE":
                img_off = getResources().getDrawable(R.drawable.nim_avatar_sys_msg);
                break;
            case "BIRTHDAY":
                img_off = getResources().getDrawable(R.drawable.nim_avatar_birthday);
                break;
        }
        if (null != img_off) {
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());//一定要设置 否则无显示
            tv_name.setCompoundDrawables(img_off, null, null, null);
        }

        iv_sign_switch.setOnClickListener(v -> {
            String userId = UserSession.getInstance().getUserId();
            String tenantId = UserSession.getInstance().getUnitId();
            // Sends 1 when the switch is currently off and 0 when it is on. isDisturb itself
            // changes only in settingNotifyMessageSuc, so a second tap before that callback sends
            // the same value again.
            mPresenter.settingNotifyMessage(userId, tenantId, id, null, !isDisturb ? 1 : 0, null);
        });
    }

    /**
     * The list, contact and unread-count callbacks of the shared chat view contract are left empty
     * on this screen.
     */
    @Override
    public void notifyChatChanged(List<MultiItemResult> lists) {

    }

    @Override
    public void notifyChatChanged(RecentContact message) {

    }

    @Override
    public void updateUnReadCount(int unReadCount) {

    }

    @Override
    public void loadNotifyMessageSuc(List<MsgNoticeBean> lists) {

    }

    @Override
    public void settingNotifyMessageSuc() {
        // Flips only when the success callback runs, and each success replaces the result, so the
        // caller receives the state after the last success.
        isDisturb = !isDisturb;
        iv_sign_switch.setSelected(isDisturb);
        setResult(RESULT_OK, new Intent().putExtra("isDisturb", isDisturb));
    }
}
