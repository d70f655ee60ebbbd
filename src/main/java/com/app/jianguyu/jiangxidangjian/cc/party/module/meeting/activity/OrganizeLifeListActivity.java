/*
 * Hosts a one-tab pager of OrganizeLifeFragment pages under a title bar whose name and menu code
 * come from the title extra. For party workers, it fetches the LIFE_ACTIVITY app menu and redraws
 * the title bar so the right icon opens a popup of entries driven by that menu. It also shows a
 * filter tip that opens a top dialog with three scope choices. The chosen scope is kept in
 * currentScreenType and pushed to the current fragment through refreshScreen. Other users get only
 * a search icon and no filter.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.OrganizeLifeFragment;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.app.jianguyu.jiangxidangjian.views.pop.BasePopWindow;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.ViewDialogHolder;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;

@Route(path = "/party/OrganizeLife")
public class OrganizeLifeListActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R2.id.tableLayout)
    DachshundTabLayout tabStrip;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.rl_screen_tip)
    RelativeLayout rl_screen_tip;
    @BindView(R2.id.tv_screen_tip)
    TextView tv_screen_tip;
    @BindView(R2.id.constraintLayout)
    ConstraintLayout constraintLayout;

    /**
     * Holds the latest page fragment handed out by the pager adapter. The filter rows call
     * refreshScreen on it, so they rely on the pager having created or restored a page first.
     */
    private OrganizeLifeFragment organizeLifeFragment;

    /**
     * Forwarded to every page that the pager creates.
     */
    @Autowired
    boolean isSelectMode;

    /**
     * Picks the menu. When the extra is absent it stays null, which TextUtils.isEmpty treats as
     * empty.
     */
    @Autowired
    String title;

    @Presenter
    private AppMenuPresenter appMenuPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_organ_life;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Extras must be injected before title and isSelectMode are read below.
        ARouter.getInstance().inject(this);

        // An empty or absent title falls back to the default menu name and the LIFE_ACTIVITY code.
        if (!TextUtils.isEmpty(title)) {
            menu = new MenuBean(title, getMenuCode(title));
        } else {
            menu = new MenuBean("组织生活", "LIFE_ACTIVITY");
        }

        titleBar.setTitle(menu.getName());//设置title

        String[] tabs = new String[]{"全部活动"};

        // The bar is first drawn search-only. For party workers it is drawn again once the menu
        // shows whether a RIGHT_CORNER child exists.
        isRightShow = false;
        initTitleBar();

        // Only party workers get the menu request and the filter tip. Their starting scope is 1,
        // others get -1, and this value reaches each new page as screenType.
        if (UserSession.getInstance().isPartyWork()) {
            appMenuPresenter.view(() -> appMenuPresenter.getAppMenu("LIFE_ACTIVITY"), new AppMenuContact.AppMenuView() {
                @Override
                public void getAppMenuSuc(List<MenuBean> list) {
                    menu.setChildren(list);
                    isRightShow = menu.hasChild("RIGHT_CORNER");
                    initTitleBar();
                }

                // On failure, nothing changes, so the bar keeps its search-only state.
                @Override
                public void getAppMenuFail(String errMsg) {

                }
            });

            rl_screen_tip.setVisibility(View.VISIBLE);
            currentScreenType = ORGANIX_LIFE_SCREEN_LOCALITY;
        } else {
            rl_screen_tip.setVisibility(View.GONE);
            currentScreenType = -1;
        }

        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), tabs) {
            @Override
            public Fragment getItem(int position) {
                // Each page is built through the router with lazy loading on, the scope current at
                // creation time, its tab index and the select-mode flag.
                organizeLifeFragment = (OrganizeLifeFragment) ARouter.getInstance().build("/party/OrganizeLifeFragment")
                        .withBoolean("isLazyLoad", true)
                        .withInt("screenType", currentScreenType)
                        .withInt("typePosition", position)
                        .withBoolean("isSelectMode", isSelectMode)
                        .navigation();

                return organizeLifeFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A restored page skips getItem, so the reference is also taken here.
                organizeLifeFragment = (OrganizeLifeFragment) super.instantiateItem(container, position);
                return organizeLifeFragment;
            }
        });

        tabStrip.setupWithViewPager(viewPager);

        // Builds dialogPlus, which the tip's click listener below shows.
        initScreenView();

        rl_screen_tip.setOnClickListener(view -> {
            dialogPlus.show();
        });
    }


    /**
     * Maps the three known titles to menu codes. Any other title gets LIFE_ACTIVITY.
     */
    private String getMenuCode(String title) {
        //组织生活、主题活动、关心下一代
        String menuCode = "LIFE_ACTIVITY";
        if ("组织生活".equals(title)) {
            menuCode = "LIFE_ACTIVITY";
        } else if ("主题活动".equals(title)) {
            menuCode = "THEMEEDUACT";
        } else if ("关心下一代".equals(title)) {
            menuCode = "CARECHILDREN";
        }

        return menuCode;
    }

    private MenuBean menu;
    private boolean isRightShow;

    /**
     * Sets the right icon and its behaviour from isRightShow. With a right-corner menu, the main
     * icon opens the add popup and an extra search icon is added; otherwise the main icon itself
     * opens search.
     */
    private void initTitleBar() {
        //当不是党务工作者的时候，右上角只显示搜索按钮，点击搜索按钮就可以进行搜索了
        //当是党务工作者的时候，右上角显示搜索按钮和下拉arrow，如果没有arrow权限，则直接跳转到搜索界面，否则显示下拉arrow
        titleBar.setRightDrawable(isRightShow ? R.drawable.ic_activity_add : R.drawable.ic_search_blue);
        if (isRightShow) {
            titleBar.addIconButton(R.drawable.ic_search_blue, v -> {
                //点击跳转到查询界面
                ARouter.getInstance().build("/party/OrganizeLifeSearchGD").navigation();
            });
        }

        titleBar.setTitleBarRightListener(view -> {
            if (isRightShow) {
                BasePopWindow window = new BasePopWindow(getActivity(), R.layout.popupwindow_activity_add);
                TextView tv_pop_add = ((TextView) window.getViewHolder().getView(R.id.tv_pop_add));
                View divider_draft = window.getViewHolder().getView(R.id.divider_draft);
                TextView tv_pop_drafts = ((TextView) window.getViewHolder().getView(R.id.tv_pop_drafts));
                View divider_statisc = window.getViewHolder().getView(R.id.divider_statisc);
                TextView tv_pop_statisc = (TextView) window.getViewHolder().getView(R.id.tv_pop_statisc);

                // isRightShow only becomes true after hasChild has found this child, so it is
                // present here. Each setChildState call passes a child code with its entry view,
                // plus its divider where there is one, so the menu data decides their state.
                MenuBean menuBean = menu.getChild("RIGHT_CORNER");//头部标题，右上角

                //新建权限判断
                menuBean.setChildState("NEW_PUBLISH", tv_pop_add);
                menuBean.setChildState("DRAFT_BOX", tv_pop_drafts, divider_draft);
                //统计权限判断
                menuBean.setChildState("STATISTICS", tv_pop_statisc, divider_statisc);

                //发起
                tv_pop_add.setOnClickListener(v -> {
                    ARouter.getInstance().build("/party/NeedDo").navigation();
                    window.dismiss();
                });

                //草稿箱
                tv_pop_drafts.setOnClickListener(v -> {
                    ARouter.getInstance().build("/party/DraftBox").navigation(getActivity());
                    window.dismiss();
                });

                tv_pop_statisc.setOnClickListener(v -> {
                    //统计
                    ARouter.getInstance().build("/party/activityNum").navigation(getActivity());
                    window.dismiss();
                });

                // Anchors the popup to the right image, shifted 95 dp to the left.
                window.toggle(titleBar.getRightImage(), -DensityUtils.dp2px(getActivity(), 95), 0);
            } else {
                //点击跳转到查询界面
                ARouter.getInstance().build("/party/OrganizeLifeSearchGD").navigation();
            }
        });
    }

    private DialogPlus dialogPlus;
    /**
     * Scope id shared by the pager, which passes it to new pages, and by the filter rows, which
     * overwrite it. initView replaces the starting 1 before the pager adapter is set.
     */
    private int currentScreenType = 1;

    /**
     * Inflates the filter panel into a top dialog inside constraintLayout. Each of the three rows
     * records its scope, shows only its own check mark, updates the tip text and refreshes the
     * fragment with the matching constant, then closes the dialog.
     */
    private void initScreenView() {
        View screenView = LayoutInflater.from(this).inflate(R.layout.layout_organization_screen, null);
        dialogPlus = new DialogPlus.Builder(this)
                .setContainer(constraintLayout)
                .setGravity(DialogPlus.Gravity.TOP)
                .setHolder(new ViewDialogHolder(screenView))
                .setOnDismissListener(dialog -> {

                })
                .create();

        View iv_type_1 = screenView.findViewById(R.id.iv_type_1);
        View iv_type_2 = screenView.findViewById(R.id.iv_type_2);
        View iv_type_3 = screenView.findViewById(R.id.iv_type_3);

        screenView.findViewById(R.id.rl_type_1).setOnClickListener(v -> {
            currentScreenType = 1;
            iv_type_1.setVisibility(View.VISIBLE);
            iv_type_2.setVisibility(View.GONE);
            iv_type_3.setVisibility(View.GONE);
            tv_screen_tip.setText("本组织发起的");
            organizeLifeFragment.refreshScreen(ORGANIX_LIFE_SCREEN_LOCALITY);
            dialogPlus.dismiss();
        });
        screenView.findViewById(R.id.rl_type_2).setOnClickListener(v -> {
            currentScreenType = 2;
            iv_type_1.setVisibility(View.GONE);
            iv_type_2.setVisibility(View.VISIBLE);
            iv_type_3.setVisibility(View.GONE);
            tv_screen_tip.setText("本人参与的");
            organizeLifeFragment.refreshScreen(ORGANIX_LIFE_SCREEN_MYSELF);
            dialogPlus.dismiss();
        });
        screenView.findViewById(R.id.rl_type_3).setOnClickListener(v -> {
            currentScreenType = 3;
            iv_type_1.setVisibility(View.GONE);
            iv_type_2.setVisibility(View.GONE);
            iv_type_3.setVisibility(View.VISIBLE);
            tv_screen_tip.setText("非本组织发起但组织有人参与的");
            organizeLifeFragment.refreshScreen(ORGANIX_LIFE_SCREEN_ALL);
            dialogPlus.dismiss();
        });
    }

    /**
     * Scope ids sent to the fragment. Each equals the value its matching row stores in
     * currentScreenType.
     */
    private final static int ORGANIX_LIFE_SCREEN_LOCALITY = 1;//本组织发起的
    private final static int ORGANIX_LIFE_SCREEN_MYSELF = 2;//本人参与的
    private final static int ORGANIX_LIFE_SCREEN_ALL = 3;//非本组织发起但组织有人参与的

}
