/*
 * Shows the profile page of the user whose id arrives as the "userId" route extra. initView
 * injects that id, then decides which action buttons to show by comparing it with the session user
 * and the NIM friend list. It builds two tabs, one for moments and one for Q&A, and starts two
 * asynchronous requests: one appends item counts to the tab titles and one fills in the header
 * views. onViewClicked sends the bound buttons to finishing, the message info screen, a friend
 * request or a P2P chat for the same userId.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCircleAndQaCountBean;
import com.app.jianguyu.jiangxidangjian.bean.user.UserInfoBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.activity.MessageInfoActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.CircleFragment;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundTextView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.ArrayList;

/**
 * 个人中心
 */
@Route(path = "/old/personalCenter")
public class PersonalCenterActivity extends BaseActivity {

    /**
     * Filled by ARouter.inject in initView. It must be non-null from then on, because later calls
     * dereference it with userId.equals and pass it to every request.
     */
    @Autowired
    String userId;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(com.gtlm.app.comm.R.id.tv_name)
    TextView tvName;
    @BindView(com.netease.nim.uikit.R.id.tv_organ)
    TextView tvOrgan;
    @BindView(com.netease.nim.uikit.R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rtv_send_msg)
    TextView tvSendMsg;
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.civ_portrait)
    CircleImageView civPortrait;
    @BindView(R.id.tv_up_organ)
    TextView tvUpOrgan;
    @BindView(R.id.rtv_add_friend)
    RoundTextView rtvAddFriend;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_chat_personal;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // This call must come before any read of userId, because the field stays null until it
        // runs.
        ARouter.getInstance().inject(this);
        // The top-right button opens MessageInfoActivity and is shown only when the profile
        // belongs to someone other than the session user.
        if (!UserSessionManager.getInstance().getUserId().equals(userId)) {
            imgBarRight.setVisibility(View.VISIBLE);
        }
        tvBarTitle.setText("个人主页");
        boolean isFriend = NIMClient.getService(FriendService.class).isMyFriend(userId);
        // There are three cases: on your own profile both actions are hidden, for a friend only
        // "send message" stays, and for anyone else only "add friend" stays.
        if (userId.equals(UserSessionManager.getInstance().getUserId())) {
            rtvAddFriend.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
        } else {
            if (isFriend) {
                rtvAddFriend.setVisibility(View.GONE);
            } else {
                tvSendMsg.setVisibility(View.GONE);
            }
        }
        // The tabs must exist before the count request returns, because showTabCount looks them up
        // by index 0 and 1. Both requests finish later, on their own timing.
        initTabData();
        getTabDataCount();
        getUserQAByUserId();
    }

    /**
     * Views with these ids are wired by PersonalCenterActivity_ViewBinding, and each click is
     * routed here by its view id.
     */
    @OnClick({com.netease.nim.uikit.R.id.img_back, com.netease.nim.uikit.R.id.img_bar_right, R.id.rtv_send_msg,
            R.id.rtv_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case com.netease.nim.uikit.R.id.img_bar_right:
                MessageInfoActivity.startActivity(this, userId);
                break;
            case R.id.rtv_add_friend:
                addFriend(userId);
                break;
            case R.id.rtv_send_msg:
                SessionHelper.startP2PSession(this, userId);
                break;
            default:
                break;
        }
    }

    /**
     * 添加好友
     *
     * @param account 好友id
     */
    private void addFriend(String account) {
        // VERIFY_REQUEST sends a request that the other user has to approve, which is why success
        // only changes the label to a waiting state.
        VerifyType type = VerifyType.VERIFY_REQUEST;
        String msg = "好友请求附言";
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, type, msg))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ToastUtils.showToast(PersonalCenterActivity.this, "发送添加好友成功，待对方验证");
                        rtvAddFriend.setText("等待验证");
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showToast(PersonalCenterActivity.this, "发送添加好友失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showToast(PersonalCenterActivity.this, "发送添加好友失败");
                    }
                });
    }

    private void initTabData() {
        // The order of the titles must match fragmentList and the tab indices used in
        // showTabCount: 0 is moments (CircleFragment) and 1 is Q&A (AnswerFragment).
        String[] titles = {"动态", "问答"};
        CircleFragment circleFragment = CircleFragment.newInstance(userId);
        AnswerFragment answerFragment = AnswerFragment.newInstance(userId);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(circleFragment);
        fragmentList.add(answerFragment);
        ViewPageFragmentAdapter adapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pagerTabstrip, pager, fragmentList);
        pagerTabstrip.setSlidingRatio(0.4f);
        pagerTabstrip.setAllowWidthFull(false);
        adapter.addAllTab(titles);
    }

    private void getTabDataCount() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getTabDataNum(userId),
                new HttpSubscriber<UserCircleAndQaCountBean>(this) {
                    @Override
                    public void onSuccess(UserCircleAndQaCountBean userCircleAndQaCountBean) {
                        showTabCount(userCircleAndQaCountBean);
                    }

                    // A failed count request is ignored, so the tab titles keep no count.
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * Each count is appended to the tab's current title, but only when it is above zero. For
     * example, circleCount 3 turns "动态" into "动态(3)", while qaCount 0 leaves "问答" unchanged. A
     * null bean changes nothing.
     */
    private void showTabCount(UserCircleAndQaCountBean countBean) {
        if (countBean != null) {
            int circleCount = countBean.getMomentsCount();
            int qaCount = countBean.getQaCount();
            if (circleCount > 0) {
                TextView tabView = pagerTabstrip.getTabAt(0).getCustomView().findViewById(R.id.tab_title);
                tabView.setText(tabView.getText() + "(" + circleCount + ")");
            }
            if (qaCount > 0) {
                TextView tabView = pagerTabstrip.getTabAt(1).getCustomView().findViewById(R.id.tab_title);
                tabView.setText(tabView.getText() + "(" + qaCount + ")");
            }
        }
    }

    private void getUserQAByUserId() {
        // The request sends the session user's phone and token along with the id of the profile
        // being viewed.
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getUserInfoByUserId(UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(), userId),
                new HttpSubscriber<UserInfoBean>(this) {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        showUserInfo(userInfoBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * The bar title "个人主页" becomes the user name followed by that text. A null or empty unit name
     * or parent unit name is shown as an empty string. The phone value is formatted without that
     * check.
     */
    private void showUserInfo(UserInfoBean userInfoBean) {
        tvBarTitle.setText(String.format("%s个人主页", userInfoBean.getUserName()));
        tvName.setText(userInfoBean.getUserName());
        tvOrgan.setText(TextUtils.isEmpty(userInfoBean.getUnitName()) ? "" : userInfoBean.getUnitName());
        tvUpOrgan.setText(String.format("上级组织：%s", TextUtils.isEmpty(userInfoBean.getpUnitName()) ? "" : userInfoBean.getpUnitName()));
        tvPhone.setText(String.format("联系方式：%s", userInfoBean.getMobilePhone()));
        // The third argument is true for any sex value other than 1.
        civPortrait.setUserInfo(userInfoBean.getImgPath(), userInfoBean.getUserName(), userInfoBean.getSex() != 1);
    }

}
