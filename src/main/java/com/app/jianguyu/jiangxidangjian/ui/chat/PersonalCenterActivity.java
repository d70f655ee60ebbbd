/*
 * Shows another user's profile page: name, organization, parent organization, phone, avatar and
 * two tabbed lists of posts and questions. initView first injects the router extras. With isUserId
 * true it uses userId directly; otherwise it treats userId as an accid, looks up the member and
 * continues with the id that comes back. For a resolved id, three loads start one after another:
 * the profile detail, the tab pages and the tab counts. The detail load also asks the presenter
 * for the unit tree, whose answer arrives in getUnitTreeSuc, and the realUser flag gates the three
 * action buttons in onViewClicked.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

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
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCircleAndQaCountBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.circle.CircleFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.cc.core.component.CC;
import com.google.gson.Gson;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Opened through ARouter at this path; the caller supplies userId and, optionally, isUserId as
 * extras.
 */
@Route(path = "/base/personalCenter")
public class PersonalCenterActivity extends BaseActivity<UnitTreePresenter>
        implements UnitTreeContact.UnitTreeView {
    @BindView(R.id.tv_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_right)
    ImageView imgBarRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_organ)
    TextView tvOrgan;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rtv_send_msg)
    TextView tvSendMsg;
    @BindView(R.id.pager_tabstrip)
    DachshundTabLayout pagerTabstrip;
    @BindView(R.id.pager)
    ViewPager pager;
    //头像
    @BindView(R.id.civ_portrait)
    CircleImageView civPortrait;
    @BindView(R.id.tv_up_organ)
    TextView tvUpOrgan;
    @BindView(R.id.rtv_add_friend)
    RoundTextView rtvAddFriend;

    /**
     * Holds either a user id or an accid, depending on isUserId; the accid branch loads with the
     * resolved id but leaves this field as received, so the button actions pass it unchanged.
     */
    @Autowired
    String userId;

    /**
     * Starts true, so the buttons act before any lookup answers; only showMembers sets it false,
     * when the accid matches no member.
     */
    private boolean realUser = true;

    //true：userId为用户id，直接用其来取用户信息
    //false：userId为accid，先用其查出用户id
    @Autowired
    boolean isUserId;

    @Override
    public int setLayoutID() {
        return R.layout.activity_chat_personal;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Has to come first: until inject copies the extras, userId is null and isUserId is false,
        // so the branch below would always take the accid path.
        ARouter.getInstance().inject(this);
        tvConfirm.setVisibility(View.GONE);
        tvBarTitle.setText("个人主页");
        if (isUserId) {
            // The right bar icon appears only when the viewed id belongs to neither the
            // UserSession user nor the BeiPingSession user.
            if (!UserSession.getInstance().getUserId().equals(userId) && !BeiPingSession.getInstance().getUserId().equals(userId)) {
                imgBarRight.setImageResource(R.drawable.ic_personal);
                imgBarRight.setVisibility(View.VISIBLE);
                imgBarRight.setColorFilter(getResources().getColor(R.color.bp_color_5b8ef2));
            }
            getUserQAByUserId(userId);
            initTabData(userId);
            getTabDataCount(userId);
        } else {
            getUserByAccid();
        }
    }

    /**
     * iv_right opens message info for userId, rtv_add_friend sends a friend request, and
     * rtv_send_msg starts a one-to-one chat through the ComponentChat component; when realUser is
     * false, each of the three shows the not-migrated toast instead.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.rtv_send_msg, R.id.rtv_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                if (realUser) {
                    ARouter.getInstance().build("/chat/messageInfo")
                            .withString("EXTRA_ACCOUNT", userId)
                            .navigation(this);
                } else {
                    ToastUtils.showToast(this, "该用户未迁移到北平计划");
                }
                break;
            case R.id.rtv_add_friend:
                if (realUser) {
                    addFriend(userId);
                } else {
                    ToastUtils.showToast(this, "该用户未迁移到北平计划");
                }
                break;
            case R.id.rtv_send_msg:
                if (realUser) {
                    CC.obtainBuilder("ComponentChat")
                            .setActionName("startP2PSession")
                            .addParam("userId", userId)
                            .build().call();
                } else {
                    ToastUtils.showToast(this, "该用户未迁移到北平计划");
                }
                break;
        }
    }

    private void addFriend(String userId) {
        // Held so the async callback can reach the label. The text changes only when result.isSuccess()
        // holds; otherwise the button keeps its text.
        PersonalCenterActivity activity = this;
        CC.obtainBuilder("ComponentChat")
                .setActionName("addFriend")
                .addParam("uid", userId)
                .build()
                .callAsync((cc, result) -> {
                    if (result.isSuccess()) {
                        activity.rtvAddFriend.setText("等待验证");
                    }
                });
    }

    /**
     * Builds a two-page pager for the given id; titles and fragments must stay in the same order,
     * because the adapter maps a pager position straight to a list index.
     */
    private void initTabData(String userId) {
        String[] titles = {"动态", "问答"};
        CircleFragment dynamicFragment = CircleFragment.newInstance(userId);
        AnswerFragment answerFragment = AnswerFragment.newInstance(userId);

        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(dynamicFragment);
        fragments.add(answerFragment);

        // A limit equal to the page count keeps both pages alive once they are created, so
        // switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(titles.length);
        pager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        pagerTabstrip.setupWithViewPager(pager);
    }

    /**
     * Fetches the post and question counts and relabels the tabs; on failure, the plain titles set
     * by initTabData stay.
     */
    private void getTabDataCount(String userId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class)
                .getTabDataNum(userId), new HttpSubscriber2<UserCircleAndQaCountBean>() {
            @Override
            public void onSuccess(UserCircleAndQaCountBean subscribe) {
                UserCircleAndQaCountBean countBean = subscribe;
                showTabCounts(countBean);
            }

            @Override
            public void onFail(Throwable e) {
            }

            public void showTabCounts(UserCircleAndQaCountBean countBean) {
                if (countBean != null) {
                    int circleCount = countBean.getMomentsCount();
                    int qaCount = countBean.getQaCount();

                    // Rebuilds the tabs instead of renaming them, then reselects the pager's
                    // current page so the highlighted tab still matches. For example, circleCount
                    // 3 and qaCount 0 give "动态(3)" and "问答".
                    pagerTabstrip.removeAllTabs();
                    pagerTabstrip.addTab(pagerTabstrip.newTab().setText(circleCount > 0 ? "动态(" + circleCount + ")" : "动态"));
                    pagerTabstrip.addTab(pagerTabstrip.newTab().setText(qaCount > 0 ? "问答(" + qaCount + ")" : "问答"));
                    pagerTabstrip.setCurrentTab(pager.getCurrentItem());
                }
            }
        });
    }

    /**
     * Resolves the accid by posting {"accidList":[userId]} as JSON; only the first member in the
     * reply is used.
     */
    private void getUserByAccid() {
        Map<String, String[]> selectedList = new HashMap<>();
        selectedList.put("accidList", new String[]{userId});
        String jsonStr = new Gson().toJson(selectedList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .getMembers(body), new HttpSubscriber2<List<MemberBean>>() {
            @Override
            public void onSuccess(List<MemberBean> subscribe) {
                List<MemberBean> memberBeans = subscribe;
                showMembers(memberBeans);
            }

            public void showMembers(List<MemberBean> memberBeans) {
                // An empty reply marks the user as not migrated, and then no profile, tabs or
                // counts are loaded.
                if (memberBeans.size() > 0) {
                    MemberBean memberBean = memberBeans.get(0);
                    String theUserId = memberBean.getId();
                    if (!UserSession.getInstance().getUserId().equals(theUserId) && !BeiPingSession.getInstance().getUserId().equals(theUserId)) {
                        // Makes the same own-account check as initView, but uses the ic_home_more
                        // icon here.
                        imgBarRight.setImageResource(R.drawable.ic_home_more);
                        imgBarRight.setVisibility(View.VISIBLE);
                        imgBarRight.setColorFilter(getResources().getColor(R.color.bp_color_5b8ef2));
                    }
                    getUserQAByUserId(theUserId);
                    initTabData(theUserId);
                    getTabDataCount(theUserId);
                } else {
                    realUser = false;
                    ToastUtils.showToast(PersonalCenterActivity.this, "该用户未迁移到北平计划");
                }
            }

        });

    }

    /**
     * Set in showUserDetail from a ComponentChat query; it decides there whether the phone number
     * is masked and which buttons remain.
     */
    private boolean isFriend;

    /**
     * Loads the profile detail for id and fills the header from it; on failure, the views keep
     * their layout state.
     */
    private void getUserQAByUserId(String id) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).getUserInfo(id),
                new HttpSubscriber2<UserDetailBean>() {
                    @Override
                    public void onSuccess(UserDetailBean subscribe) {
                        showUserDetail(subscribe);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    public void showUserDetail(UserDetailBean bean) {
                        if (bean != null) {
                            tvBarTitle.setText(String.format("%s个人主页", bean.name));
                            tvName.setText(bean.name);
                            //组织：优先顺序党组织,联盟单位
                            boolean isPartiUnit = false;
                            if (bean.partyUnit != null) {
                                // Only a party unit triggers the unit-tree request, whose result
                                // goes to getUnitTreeSuc; a user with only a union unit never gets
                                // the parent-organization line.
                                mPresenter.requestTree(String.valueOf(bean.partyUnit.id), 100471, 100511, 1);
                                tvOrgan.setText(TextUtils.isEmpty(bean.partyUnit.name) ? "" : bean.partyUnit.name);
                                // isPartiUnit turns true when the shown unit's id, converted to
                                // text, equals the BeiPingSession unit id; a party unit is checked
                                // before a union unit.
                                if (String.valueOf(bean.partyUnit.id).equals(BeiPingSession.getInstance().getUnitId())) {
                                    isPartiUnit = true;
                                }
                            } else if (bean.unionUnit != null) {
                                tvOrgan.setText(TextUtils.isEmpty(bean.unionUnit.name) ? "" : bean.unionUnit.name);
                                if (String.valueOf(bean.unionUnit.id).equals(BeiPingSession.getInstance().getUnitId())) {
                                    isPartiUnit = true;
                                }
                            } else {
                                tvOrgan.setText("暂无组织");
                            }
                            // call() runs synchronously here, unlike callAsync in addFriend; a
                            // missing isFriend item counts as not a friend.
                            Boolean isFriend1 = (Boolean) CC.obtainBuilder("ComponentChat")
                                    .setActionName("isMyFriend")
                                    .addParam("userId", id)
                                    .build()
                                    .call().getDataItem("isFriend");
                            isFriend = isFriend1 == null ? false : isFriend1;
                            //手机号
                            if (!TextUtils.isEmpty(bean.mobile)) {
                                tvPhone.setVisibility(View.VISIBLE);
                                // The full number is shown only for oneself, a friend or someone
                                // in the same unit; anyone else sees the number after
                                // AppUtils.maskPhoneNumber. An empty mobile leaves tvPhone as laid
                                // out.
                                if (BeiPingSession.getInstance().getUserId().equals(id) || isFriend || isPartiUnit) {
                                    tvPhone.setText(String.format("联系方式：%s", bean.mobile));
                                } else {
                                    tvPhone.setText(String.format("联系方式：%s", AppUtils.maskPhoneNumber(bean.mobile)));
                                }
                            }
                            //头像
                            civPortrait.setUserInfo(bean.icon, bean.name, bean.sex == 100351);
                            // Viewing your own profile hides both buttons; for a friend only
                            // send-message remains, and for anyone else only add-friend remains.
                            if (BeiPingSession.getInstance().getUserId().equals(id) || UserSession.getInstance().getUserId().equals(id)) {
                                rtvAddFriend.setVisibility(View.GONE);
                                tvSendMsg.setVisibility(View.GONE);
                            } else if (isFriend) {
                                rtvAddFriend.setVisibility(View.GONE);
                            } else {
                                tvSendMsg.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void getUnitTreeSuc(int type, List<UnitTree> trees) {
        if (!ContextUtils.isEmpty(trees)) {
            tvUpOrgan.setVisibility(View.VISIBLE);
            tvUpOrgan.setText(String.format("上级组织：%s", TextUtils.isEmpty(trees.get(0).getName()) ? "" : trees.get(0).getName()));
        }
    }

    /**
     * An empty or failed tree load leaves the parent-organization line as it is.
     */
    @Override
    public void getUnitTreeEmpty() {

    }

    @Override
    public void getUnitTreeFail() {

    }
}
