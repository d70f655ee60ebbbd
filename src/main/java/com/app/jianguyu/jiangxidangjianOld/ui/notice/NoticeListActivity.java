/*
 * Hosts the notice list screen as a two-page pager, each page a NoticeListFragment. The first page
 * holds notices the user received ("我接收的"), and the second holds notices published by the user's
 * organization ("本组织发布"). initView injects route extras, fills the tab titles, builds the pager
 * and then adjusts the tabs and add icon by post type. initTab must fill the titles before
 * setViewPager passes the array to the adapter. The back icon closes the screen and the add icon
 * opens NeedDoWorkActivity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.presenter.NoticeListPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.task.NeedDoWorkActivity;
import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;
import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import rx.functions.Action1;

@Route(path = "/old/noticeList")
public class NoticeListActivity extends BaseActivity<NoticeListPresenter> {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(com.netease.nim.uikit.R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.v_divider)
    View vDivider;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.pager)
    MyViewPager viewPager;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Filled from the intent extra when initView calls inject; each page takes its own flag from
     * its pager position instead.
     */
    @Autowired
    boolean isMine;


    /**
     * Tab titles whose index matches the pager position; filled by initTab.
     */
    private String[] tabs = new String[2];

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_notice_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before isMine holds the value passed in through the route.
        ARouter.getInstance().inject(this);

        tvTitle.setText("通知公告");

        tvConfirm.setVisibility(View.GONE);

        ivRight.setImageResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_add);

        initTab();
        setViewPager();

        // Post type 0 hides both the tab strip and the add icon, and any other value shows them;
        // the setScroll argument is always the opposite of tab visibility.
        if (UserSessionManager.getInstance().getPostType() == 0) {
            tabStrip.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            viewPager.setScroll(true);
        } else {
            ivRight.setVisibility(View.VISIBLE);
            tabStrip.setVisibility(View.VISIBLE);
            viewPager.setScroll(false);
        }
    }


    private void initTab() {
        tabs[0] = "我接收的";
        tabs[1] = "本组织发布";
    }

    private void setViewPager() {
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), tabs) {
            @Override
            public Fragment getItem(int position) {
                NoticeListFragment fragment = new NoticeListFragment();
                Bundle bundle = new Bundle();
                // Position 0 gives false (received notices) and position 1 gives true (published
                // notices), matching the tab titles. Passing the flag in the arguments bundle lets
                // a recreated fragment read it again.
                boolean isMine = position != 0;
                bundle.putBoolean("isMine", isMine);
                fragment.setArguments(bundle);
                return fragment;
            }
        });
        // Called after setAdapter so the strip is built from the adapter just set.
        tabStrip.setupWithViewPager(viewPager);
        tabStrip.setChildMargin(DensityUtils.dip2px(this, 20.0F));
        // after a short delay, switch back to the first page
        RxTimer.delayOnMain(80, this, new Action1() {
            @Override
            public void call(Object o) {
                // The emitted value is cast to Long, so an emission of any other type would throw
                // ClassCastException.
                resetToFirstPage((Long) o);
            }

            public void resetToFirstPage(Long t) {
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(0, false);
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        // Only the back and add icons are bound to this method; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right:
                // Opened directly by class, not through an ARouter path.
                startActivity(new Intent(this, NeedDoWorkActivity.class));
                break;
        }
    }
}
