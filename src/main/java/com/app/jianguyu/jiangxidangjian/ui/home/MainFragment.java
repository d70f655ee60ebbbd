package com.app.jianguyu.jiangxidangjian.ui.home;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import butterknife.BindDimen;
import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.MessageEvent;
import com.app.jianguyu.jiangxidangjian.event.MessageHolder;
import com.app.jianguyu.jiangxidangjian.event.CountHolder;
import com.app.jianguyu.jiangxidangjian.bean.TargetEvent;
import com.app.jianguyu.jiangxidangjian.bean.home.TabMenuBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.app.jianguyu.jiangxidangjian.ui.discover.DiscoverTabFragment;
import com.app.jianguyu.jiangxidangjian.ui.news.RSHomeNewsFragment;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.app.jianguyu.jiangxidangjian.ui.user.BpUserCenterFragment;
import com.billy.cc.core.component.CC;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.settings.Settings;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.bottom.BottomBar;
import com.evverio.component.view.bottom.BottomBarTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment implements AppMenuContact.AppMenuView {

    private ArrayMap<String, TabMenuBean> tabMap;

    private BaseFragment[] tabFragments;

    private TabMenuBean[] tabMenus;

    @Presenter
    AppMenuPresenter appMenuPresenter;

    @BindDimen(R.dimen.action_bar_height)
    int actionBarHeight;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindDimen(R.dimen.simple_action_bar_height)
    int simpleActionBarHeight;
    private String startPosition;

    private SparseIntArray unreadCounts;//红点序列

    private int unreadTotal;//消息总未读
    private int noReadCount;//绑定家长未读数 -> 我的未读数

    public static MainFragment newInstance(String movePosition) {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        args.putString(MainActivity.MOVE_POSITION, movePosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContext() != null) {
            SpUtils.putValue(getContext(), "topTipsNoReadNum", 0);
        }
        unreadCounts = new SparseIntArray();

        tabMap = new ArrayMap<>(4);

        tabMap.put("HOMEPAGE", new TabMenuBean()
                .setIcon(R.drawable.ic_home_work_tab_selector).setFragment(lazyTabLoader("HOMEPAGE")));

        tabMap.put("CHATPAGE", new TabMenuBean()
                .setIcon(R.drawable.ic_home_message_tab_selector).setFragment(lazyTabLoader("CHATPAGE")));

        tabMap.put("STUDYPAGE", new TabMenuBean()
                .setIcon(R.drawable.ic_home_study_tab_selector).setFragment(lazyTabLoader("STUDYPAGE")));

        tabMap.put("PERSONALCENTERPAGE", new TabMenuBean()
                .setIcon(R.drawable.ic_home_mine_tab_selector).setFragment(lazyTabLoader("PERSONALCENTERPAGE")));

        tabMap.put("MESSAGE", new TabMenuBean()
                .setIcon(R.drawable.ic_home_discover_tab_selector)
                .setFragment(lazyTabLoader("MESSAGE")));

        startPosition = getArguments().getString(MainActivity.MOVE_POSITION, "HOMEPAGE");
    }

    /**
     * 延迟创建Tab对应的Fragment
     */
    private static TabMenuBean.LoadLazyFragmentRun lazyTabLoader(String fragmentClass) {
        return () -> createTabFragment(fragmentClass);
    }

    private static BaseFragment createTabFragment(String fragmentClass) {
        BaseFragment fragmentTab;
        switch (fragmentClass) {
            case "HOMEPAGE":
                fragmentTab = new BpPartyAffairsFragment();
                break;
            case "CHATPAGE":
                fragmentTab = new DiscoverTabFragment();
                break;
            case "STUDYPAGE":
                fragmentTab = new RSHomeNewsFragment();
                break;
            case "PERSONALCENTERPAGE":
                fragmentTab = new BpUserCenterFragment();
                break;
            case "MESSAGE":
                Object cc = CC.obtainBuilder("ComponentChat")
                        .setActionName("CommunityTabFragment")
                        .build()
                        .call()
                        .getDataItem("CommunityTabFragment");
                if (cc == null) {
                    fragmentTab = new BpPartyAffairsFragment();
                } else {
                    fragmentTab = (BaseFragment) cc;
                }
                break;
            default:
                fragmentTab = new BpPartyAffairsFragment();

        }

        Bundle bundle = new Bundle();
        bundle.putString("url", fragmentClass);
        fragmentTab.setArguments(bundle);
        return fragmentTab;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        appMenuPresenter.getAppMenu("");
    }

    @Override
    public void getAppMenuSuc(List<MenuBean> appMenuBeans) {
        if (ContextUtils.isEmpty(appMenuBeans)) {//本地兼容兜底
            appMenuBeans = new ArrayList<>();
            appMenuBeans.add(new MenuBean("学习", "STUDYPAGE"));
            appMenuBeans.add(new MenuBean("工作", "HOMEPAGE"));
            appMenuBeans.add(new MenuBean("社区", "CHATPAGE"));
            appMenuBeans.add(new MenuBean("消息", "MESSAGE"));
            appMenuBeans.add(new MenuBean("我的", "PERSONALCENTERPAGE"));

        }
        List<TabMenuBean> resultTabs = new ArrayList<>(appMenuBeans.size());
        for (MenuBean menu : appMenuBeans) {                                                                        //上面是本地兜底，这里可以统一按照规则匹配
            if (tabMap.containsKey(menu.getUrl())) {                                                                //tabMap拿到是一个tab，fragment
                TabMenuBean tabMenuBean = tabMap.get(menu.getUrl());                                                //将对应的字段进行一个赋值
                if (tabMenuBean != null) {
                    tabMenuBean.setMenu(menu);
                    resultTabs.add(tabMenuBean);
                }
            }
        }

        // 没有匹配到任何tab时改用本地默认菜单
        if (ContextUtils.isEmpty(resultTabs)) {
            getAppMenuSuc(Collections.emptyList());
            return;
        }
        tabMenus = resultTabs.toArray(new TabMenuBean[resultTabs.size()]);

        setupTabs(tabMenus);
        setupTabFragments();

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {//底部点击事件监听
            @Override
            public void onTabSelected(int position, int prePosition) {
                if (!tabMenus[position].getFragment().isAdded()) {
                    return;
                }
                showHideFragment(tabMenus[position].getFragment(), tabMenus[prePosition].getFragment());
                onTabChanged(position, prePosition);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
        checkNimLoginStatus();
    }

    @Override
    public void getAppMenuFail(String message) {
    }

    protected void onTabChanged(int position, int prePosition) {
        MenuBean menu = tabMenus[position].getMenu();
        if ("STUDYPAGE".equals(tabMenus[prePosition].getMenu().getUrl())) {//视频播放
            JzvdStd.releaseAllVideos();
        } else {
            NewIntegralTask.getInstance().completeTask("APP_STUDYEDU");//浏览学习
        }
    }

    private void setupTabFragments() {
        ISupportFragment rootFragment = findChildFragment(tabMenus[0].getFragmentClass());
        if (tabFragments == null) {
            tabFragments = new BaseFragment[tabMenus.length];
        }
        if (rootFragment == null) {
            for (int i = 0; i < tabMenus.length; i++) {
                tabFragments[i] = tabMenus[i].getFragment();
            }
            loadMultipleRootFragment(R.id.fl_tab_container,
                    findTabIndex(startPosition),
                    tabFragments);
        } else {
            for (int i = 0; i < tabMenus.length; i++) {
                tabFragments[i] = findChildFragment(tabMenus[i].getFragmentClass());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetEvent(TargetEvent event) {
        if ("news".equals(event.type)) {
            mBottomBar.setCurrentItem(0);
        }
    }


    private void setupTabs(TabMenuBean[] tabMenus) {
        mBottomBar.getTabLayout().removeAllViews();
        mBottomBar.getTabs().clear();

        for (int i = 0; i < tabMenus.length; i++) {
            TabMenuBean tabMenu = tabMenus[i];
            String name = tabMenu.getMenu().getName();
            BottomBarTab tab = new BottomBarTab(getContext(), tabMenu.getIcon(), name);
            mBottomBar.addItem(tab);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomBar.getLayoutParams();
        layoutParams.height = actionBarHeight;
        mBottomBar.setLayoutParams(layoutParams);

        int tabIndex = findTabIndex(startPosition);
        mBottomBar.setCurrentItem(tabIndex);
        mBottomBar.getItem(tabIndex).setSelected(true);
    }


    private void checkNimLoginStatus() {
        // 检测NIM登录状态
        CC.obtainBuilder("ComponentChat")
                .setActionName("checkNIMLoginStatus")
                .build()
                .call()
                .isSuccess();
    }

    /**
     * 处理第三方推送消息跳转到首页的指定页面
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void movePosition(MessageHolder event) {
        int index = findTabIndex(event.getMessage());
        mBottomBar.getItem(index).setSelected(true);
        mBottomBar.setCurrentItem(index);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountHolder unread) {
        int sysCount = (int) CC.obtainBuilder("ComponentChat")
                .setActionName("querySystemMessageUnreadCount")
                .build()
                .call()
                .getDataItem("count");

        unreadTotal = (unread.count == -1
                ? (int) CC.obtainBuilder("ComponentChat")
                .setActionName("getTotalUnreadCount")
                .build()
                .call()
                .getDataItem("count")
                : unread.count) + sysCount;
        updateBadge(0, unreadTotal + noReadCount);
    }

    /**
     * 更新未读数角标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoReadEventNum(MessageEvent event) {
        if (4 == event.getType()) {
            noReadCount = event.getCount();
            if (getActivity() != null) {
                SpUtils.putValue(getActivity(), "topTipsNoReadNum", noReadCount);
            }
            updateBadge(0, unreadTotal + noReadCount);
        } else if (6 == event.getType()) {
            updateBadge(1, event.getCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(Settings event) {
        if (event.enabled) {
            BeiPingSession.getInstance().logout();
            UserSession.getInstance().navigateToLogin(getContext());
        }
    }

    @Override
    protected boolean isOpenSwipe() {
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_main;
    }


    /**
     * 首页角标赋值
     */
    public void updateBadge(int id, int count) {
        unreadCounts.put(id, count);
        switch (id) {
            case 0:
                // 未绑定隐藏消息
                if (BeiPingSession.getInstance().hasUnitList()) {
                    mBottomBar.getItem(findTabIndex("MESSAGE")).setUnreadCount(unreadCounts.get(0));
                }
                break;
            case 1:
                mBottomBar.getItem(findTabIndex("HOMEPAGE")).setUnreadCount(unreadCounts.get(1));
                break;
            case 2:
                mBottomBar.getItem(findTabIndex("PERSONALCENTERPAGE")).setUnreadCount(unreadCounts.get(2));
                break;
            default:
                break;
        }
        int badgenum = 0;
        for (int i = 0; i < unreadCounts.size(); i++) {
            int index = unreadCounts.keyAt(i);
            badgenum += unreadCounts.get(index);
        }
        ShortcutBadger.applyCount(getContext(), badgenum);
    }

    /**
     * 按url查找tab下标，找不到时返回0
     **/
    private int findTabIndex(String position) {
        if (tabMenus != null) {
            for (int i = 0; i < tabMenus.length; i++) {
                if (position.contains(tabMenus[i].getMenu().getUrl())) {
                    return i;
                }
            }
        }
        return 0;
    }


}
