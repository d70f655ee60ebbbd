/*
 * Shows one important matter in two paged tabs, a FourDiscussionFragment page and a
 * TwoOpenFragment page, with a bottom bar that either submits the matter or reopens it for
 * editing. initView injects the routed values, builds both pages, swaps in any pages the
 * FragmentManager restored, then wires the pager, the custom second tab and the bottom bar.
 * setCustomTab must run after setupWithViewPager because it needs the tabs that call creates. The
 * presenter answers through commitImportantMatterSuc or commitImportantMatterFail. baseFragments
 * must keep the discussion page at index 0 and the disclosure page at index 1, because the casts
 * below rely on it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment.FourDiscussionFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment.TwoOpenFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.google.android.material.tabs.TabLayout;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.DimenUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reached through ARouter at this path; the caller supplies importantMatterId, status and name.
 */
@Route(path = "/party/FourPlusTwoDetail")
public class FourPlusTwoDetailActivity extends BaseActivity<FourPlusTwoPresenter> implements FourPlusTwoContact.CommitImportantMatterView {

    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.bottomBar)
    BottomWorkflowBar bottomBar;
    //适配适配器的Fragmet
    private List<Fragment> baseFragments = Collections.synchronizedList(new ArrayList<Fragment>());

    @Autowired
    String importantMatterId;
    //状态值 正在填报或已填报完成
    @Autowired
    int status;

    @Autowired
    String name;

    @Override
    public int setLayoutID() {
        return R.layout.activity_four_plus_two_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the pages are built, since it fills importantMatterId, status and name
        // from the launching intent; without it they stay null and 0.
        ARouter.getInstance().inject(this);
        String[] title = {"四议", "两公开"};
        // status == 0 becomes the third argument of both pages: status 0 gives true, status 1
        // gives false.
        baseFragments.add(FourDiscussionFragment.newInstance(importantMatterId, name, status == 0));
        baseFragments.add(TwoOpenFragment.newInstance(importantMatterId, name, status == 0));
        // After a restore the FragmentManager already holds the old pages, so the fresh instances
        // are replaced by them and later calls on index 0 and 1 reach the pages on screen.
        if (savedInstanceState != null) {
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof FourDiscussionFragment) {
                    baseFragments.set(0, restored);
                } else if (restored instanceof TwoOpenFragment) {
                    baseFragments.set(1, restored);
                }
            }
        }

        titleBar.setTitle(name);

        // getItem hands out list entries rather than creating pages, so the titles and
        // baseFragments must match in length and order.
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), title) {
            @Override
            public Fragment getItem(int position) {
                return baseFragments.get(position);
            }
        });
        tabStrip.setupWithViewPager(viewPager);
        setCustomTab();
        initBottom();
    }

    private BottomWorkflowBar.Tab editBar;
    private BottomWorkflowBar.Tab addBar;

    private void initBottom() {
        // The edit tab sends false; on success commitImportantMatterSuc shows the submit tab again
        // and makes both pages editable.
        editBar = new BottomWorkflowBar.Tab("编辑", "update", view -> mPresenter.commitImportantMatter(importantMatterId, false)
        );

        addBar = new BottomWorkflowBar.Tab("提交", "commit", view -> {
            //验证两公开是否完成

            if (((TwoOpenFragment) baseFragments.get(1)).hasPublicMatters()) {
                mPresenter.commitImportantMatter(importantMatterId, true);
            } else {
                ToastUtils.showToast(getActivity(), "两公开未完成");
            }
        });
        // A positive status shows the edit tab; 0 or a negative status shows the submit tab.
        if (status > 0) {
            bottomBar.addTab(editBar);
        } else {
            bottomBar.addTab(addBar);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the page at index 0.
        baseFragments.get(0).onActivityResult(requestCode, resultCode, data);
    }

    private TextView textView;

    /**
     * Replaces tab 1's view with a label plus an icon. The pager listener restyles that label:
     * position 1 makes it bold and blue, and any other position makes it normal and dark.
     */
    private void setCustomTab() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (null != textView) {
                    textView.setTypeface(position == 1 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setTextColor(position == 1 ? getResources().getColor(R.color.bp_color_5b8ef2) : getResources().getColor(R.color.bp_color_333333));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TabLayout.Tab tabAt = tabStrip.getTabAt(1);

        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        textView = new TextView(getActivity());
        textView.setText("两公开");
        textView.setTextColor(getResources().getColor(R.color.bp_color_333333));
        textView.setTextSize(16f);
        textView.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.ic_must_do);

        linearLayout.addView(textView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A negative top margin of 8dp, converted to pixels, raises the icon above the text line.
        layoutParams.setMargins(0, -(int) DimenUtils.dpToPxFloat(getActivity(), 8f), 0, 0);
        linearLayout.addView(imageView, layoutParams);
        linearLayout.setGravity(Gravity.CENTER);

        // getTabAt returns null when there is no tab at index 1, so the custom view is applied
        // only when that tab exists.
        if (null != tabAt) {
            tabAt.setCustomView(linearLayout);
        }
    }

    @Override
    public void commitImportantMatterSuc(boolean isCommit) {
        //成功后更新底部按钮及两个页面的编辑状态
        bottomBar.removeAllTabs();
        // true means the matter was just submitted, so the edit tab appears and both pages leave
        // edit mode; false does the reverse.
        bottomBar.addTab(isCommit ? editBar:addBar);
        ((FourDiscussionFragment) baseFragments.get(0)).setEditMode(!isCommit);
        ((TwoOpenFragment) baseFragments.get(1)).setEditMode(!isCommit);
    }

    @Override
    public void commitImportantMatterFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }
}
