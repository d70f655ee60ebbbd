/*
 * Lists organization-life activities in a ViewPager. For activityType 151114 it shows a single
 * page; otherwise it shows one tab per type code fetched through the presenter, plus a leading tab
 * that covers all codes. initView reads the injected extras, then either builds the single page at
 * once or waits for getActivityGroupSuc to build the tabs. currentScreenType is shared state: it
 * seeds each child fragment when the fragment is created. The filter dialog changes it and pushes
 * the new value to live fragments through refreshScreen. The title-bar right button opens a search
 * screen with the same activityType and type codes.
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
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ActivityGroupBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.OrganizeLifeChildFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.ViewDialogHolder;
import com.evverio.component.view.empty.EmptyView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;

@Route(path = "/party/OrganizeLifeGD")
public class OrganizeLifeListGDActivity extends BaseActivity<PartyPresenter> implements PartyContact.ActivityGroupView {


    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_screen_tip)
    RelativeLayout rl_screen_tip;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.tv_screen_tip)
    TextView tv_screen_tip;

    /**
     * Filled from the intent extra of the same name and passed on to every child fragment.
     */
    @Autowired
    boolean isSelectMode;
    /**
     * Selects single-page or tabbed mode, the fallback title and which group getActivityGroupSuc
     * keeps. It stays 0 when the extra is absent, because injection passes the current value as
     * the default.
     */
    @Autowired
    int activityType;

    /**
     * Codes of the matched group. It is null until getActivityGroupSuc finds a match, and while it
     * is null or empty the search button does nothing in tabbed mode.
     */
    private List<ActivityGroupBean.TypeCodesBean> typeCodes;

    private EmptyView emptyView;
    private DialogPlus dialogPlus;
    /**
     * Filter value handed to child fragments. The dialog rows set it to 1, 2 or 3, and initView
     * sets it to 2 for users who are not party workers.
     */
    private int currentScreenType = 1;
    /**
     * One slot per tab, each filled when the adapter's getItem runs for that position. Slots
     * without a page stay null, so every loop over this array skips nulls.
     */
    private OrganizeLifeChildFragment[] fragments;
    /**
     * Page of single-page mode, captured both when it is created and when the pager attaches an
     * existing one.
     */
    private OrganizeLifeChildFragment singleFragment;
    /**
     * Optional title extra; when it is null or empty, setTitleName chooses a title from
     * activityType.
     */
    @Autowired
    String title;

    @Override
    public int setLayoutID() {
        return R.layout.activity_organ_life_gd;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come first, because every later step reads title, activityType or
        // isSelectMode.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        } else {
            setTitleName();
        }
        // The tab strip is shown only once getActivityGroupSuc has codes to show; single-page mode
        // keeps it hidden.
        tabStrip.setVisibility(View.GONE);
        // Only party-work users get the filter bar and dialog, so dialogPlus is created only on
        // this branch.
        if (UserSession.getInstance().isPartyWork()) {
            rl_screen_tip.setVisibility(View.VISIBLE);
            initScreenView();
        } else {
            currentScreenType = 2;
            rl_screen_tip.setVisibility(View.GONE);
        }
        if (activityType == 151114) {//谈心谈话
            initSingleViewPage();
        } else {
            // The retry listener repeats the same request after getActivityGroupFail has shown the
            // failure.
            emptyView = new EmptyView.Builder(viewPager).setOnRetryListener(view -> mPresenter.getActivityGroup(UserSession.getInstance().getUnitId())).build();
            emptyView.ensureLoading();
            mPresenter.getActivityGroup(UserSession.getInstance().getUnitId());
        }

        rl_screen_tip.setOnClickListener(view -> {
            dialogPlus.show();
        });

        // In single-page mode the search receives activityType itself as typeCode. Otherwise it
        // receives all codes joined by ##; for example, codes A and B give A##B.
        titleBar.setTitleBarRightListener(view -> {
            if (activityType == 151114) {
                ARouter.getInstance().build("/party/OrganizeLifeSearchGD")
                        .withInt("activityType", activityType)
                        .withString("typeCode", activityType + "")
                        .navigation();
            } else {
                if (ContextUtils.isEmpty(typeCodes)) return;
                StringBuilder sb = new StringBuilder();
                for (ActivityGroupBean.TypeCodesBean typeCodesBean : typeCodes) {
                    sb.append(typeCodesBean.typeCode).append("##");
                }
                // Removes the trailing ##. The isEmpty check above ensures the builder is never
                // empty here.
                sb.delete(sb.length() - 2, sb.length());
                String typeCode = sb.toString();
                ARouter.getInstance().build("/party/OrganizeLifeSearchGD")
                        .withInt("activityType", activityType)
                        .withString("typeCode", typeCode)
                        .navigation();
            }

        });
    }

    /**
     * Fallback title chosen by activityType; any value other than the four handled leaves the
     * bar's title as it is.
     */
    private void setTitleName() {
        if (activityType == 151114) {
            titleBar.setTitle("谈心谈话");
        } else if (activityType == 1) {
            titleBar.setTitle("党日活动");
        } else if (activityType == 2) {
            titleBar.setTitle("民主生活会");
        } else if (activityType == 3) {
            titleBar.setTitle("三会一课");
        }
    }


    /**
     * Builds one untitled page whose fragment gets activityType as its type code, along with the
     * current filter and select mode.
     */
    private void initSingleViewPage() {
        String[] tabTitles = new String[]{""};
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), tabTitles) {
            @Override
            public Fragment getItem(int position) {
                singleFragment = (OrganizeLifeChildFragment) ARouter.getInstance()
                        .build("/party/OrganizeLifeChildFragment")
                        .withInt("typePosition", 0)
                        .withString("typeCode", activityType + "")
                        .withInt("screenType", currentScreenType)
                        .withBoolean("isGuangDong", true)
                        .withBoolean("isSelectMode", isSelectMode)
                        .navigation();
                return singleFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A restored page skips getItem, so the reference is also taken here.
                singleFragment = (OrganizeLifeChildFragment) super.instantiateItem(container, position);
                return singleFragment;
            }
        });
    }

    /**
     * Builds the filter dialog, which drops down at the top of constraintLayout. Each of the three
     * rows sets currentScreenType, shows only its own check icon and updates the tip text. It then
     * refreshes the live fragments with the new value and closes the dialog.
     */
    private void initScreenView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_organization_screen, null);

        /*创建dailog*/
        dialogPlus = new DialogPlus.Builder(this)
                .setContainer(constraintLayout)
                .setGravity(DialogPlus.Gravity.TOP)
                .setHolder(new ViewDialogHolder(view))
                .setOnDismissListener(dialog -> {
                })
                .create();
        /*types点击事件*/
        View firstTypeIcon = view.findViewById(R.id.iv_type_1);
        View secondTypeIcon = view.findViewById(R.id.iv_type_2);
        View thirdTypeIcon = view.findViewById(R.id.iv_type_3);

        /*本组织发起*/
        view.findViewById(R.id.rl_type_1).setOnClickListener(view1 -> {
            // The three rows differ only in the filter value, the visible icon and the tip text.
            currentScreenType = 1;
            firstTypeIcon.setVisibility(View.VISIBLE);
            secondTypeIcon.setVisibility(View.GONE);
            thirdTypeIcon.setVisibility(View.GONE);
            tv_screen_tip.setText("本组织发起的");
            if (activityType == 151114) {
                singleFragment.refreshScreen(currentScreenType);
            } else {
                // In tabbed mode, fragments is null until the tabs are built, and slots for pages
                // not yet created are null.
                if (fragments != null) {
                    for (OrganizeLifeChildFragment fragment : fragments) {
                        if (fragment == null) continue;
                        fragment.refreshScreen(currentScreenType);
                    }
                }
            }
            // Closing the dialog comes after the refresh, so the list already reflects the new
            // filter.
            dialogPlus.dismiss();
        });
        /*本人参与的*/
        view.findViewById(R.id.rl_type_2).setOnClickListener(view1 -> {
            currentScreenType = 2;
            firstTypeIcon.setVisibility(View.GONE);
            secondTypeIcon.setVisibility(View.VISIBLE);
            thirdTypeIcon.setVisibility(View.GONE);

            tv_screen_tip.setText("本人参与的");

            if (activityType == 151114) {
                singleFragment.refreshScreen(currentScreenType);
            } else {
                if (fragments != null) {
                    for (OrganizeLifeChildFragment fragment : fragments) {
                        if (fragment == null) continue;
                        fragment.refreshScreen(currentScreenType);
                    }
                }
            }

            dialogPlus.dismiss();
        });
        /*非本组织发起但组织有人参与的*/
        view.findViewById(R.id.rl_type_3).setOnClickListener(view1 -> {
            currentScreenType = 3;
            firstTypeIcon.setVisibility(View.GONE);
            secondTypeIcon.setVisibility(View.GONE);
            thirdTypeIcon.setVisibility(View.VISIBLE);

            tv_screen_tip.setText("非本组织发起但组织有人参与的");
            if (activityType == 151114) {
                singleFragment.refreshScreen(currentScreenType);
            } else {
                if (fragments != null) {
                    for (OrganizeLifeChildFragment fragment : fragments) {
                        if (fragment == null) continue;
                        fragment.refreshScreen(currentScreenType);
                    }
                }
            }

            dialogPlus.dismiss();
        });
    }

    /**
     * Keeps the codes of the group matching activityType: OTHER for 1, SHH for 2, SHYK for 3,
     * skipping groups without a code. For 1 the first match ends the loop. For 2 and 3 the loop
     * goes on, so the last matching group wins.
     */
    @Override
    public void getActivityGroupSuc(List<ActivityGroupBean> list) {
        emptyView.hideIfLoading();

        for (ActivityGroupBean activityGroupBean : list) {
            if (TextUtils.isEmpty(activityGroupBean.groupCode)) continue;
            if (activityGroupBean.groupCode.equals("OTHER") && activityType == 1) {
                typeCodes = activityGroupBean.typeCodes;
                break;
            } else if (activityGroupBean.groupCode.equals("SHH") && activityType == 2) {
                typeCodes = activityGroupBean.typeCodes;
                continue;
            } else if (activityGroupBean.groupCode.equals("SHYK") && activityType == 3) {
                typeCodes = activityGroupBean.typeCodes;
                continue;
            }
        }

        // With no matching group or no codes, the pager stays empty and the tabs stay hidden.
        if (ContextUtils.isEmpty(typeCodes)) return;

        tabStrip.setVisibility(View.VISIBLE);

        // One extra slot holds the combined first tab. For example, two codes give three titles:
        // 全部, then each code's name.
        final String[] tabTitles = new String[typeCodes.size() + 1];

        tabTitles[0] = "全部";
        int index = 1;
        for (ActivityGroupBean.TypeCodesBean typeCodesBean : typeCodes) {
            tabTitles[index] = typeCodesBean.typeCodeName;
            index++;
        }

        // A limit equal to the tab count keeps every page alive, so filter changes can reach all
        // tabs through fragments.
        viewPager.setOffscreenPageLimit(tabTitles.length);

        fragments = new OrganizeLifeChildFragment[tabTitles.length];

        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), tabTitles) {
            @Override
            public Fragment getItem(int position) {
                String typeCode;
                // Position 0 joins every code with ##, as the search button does. Position p uses
                // code p-1; for example, position 2 takes the second code. The isEmpty return
                // above keeps the delete from running on an empty builder.
                if (position == 0) {/*全部*/
                    StringBuilder sb = new StringBuilder();
                    for (ActivityGroupBean.TypeCodesBean typeCodesBean : typeCodes) {
                        sb.append(typeCodesBean.typeCode).append("##");
                    }
                    sb.delete(sb.length() - 2, sb.length());
                    typeCode = sb.toString();
                } else {
                    typeCode = typeCodes.get(position - 1).typeCode + "";
                }

                // skipEndTime is true only when activityType is 1. Every tab uses typePosition 0
                // and the filter value current at creation time.
                fragments[position] = (OrganizeLifeChildFragment) ARouter.getInstance()
                        .build("/party/OrganizeLifeChildFragment")
                        .withInt("typePosition", 0)
                        .withString("typeCode", typeCode)
                        .withInt("screenType", currentScreenType)
                        .withBoolean("isGuangDong", true)
                        .withBoolean("skipEndTime", activityType == 1)
                        .withBoolean("isSelectMode", isSelectMode)
                        .navigation();
                return fragments[position];
            }
        });
        tabStrip.setupWithViewPager(viewPager);
    }

    @Override
    public void getActivityGroupFail(String errorMsg) {
        // Shows the failure state; its retry listener, set in initView, repeats the request.
        emptyView.showFailure();
    }

}
