/*
 * Builds the sign-in management screen for one unit. It has a tab pager with an overview tab, plus
 * a personal calendar tab unless isSJ is set. A month label and arrow open or close a month-picker
 * calendar over the content, and a button leads to another sign-in screen. Route extras reach the
 * @Autowired fields through ARouter injection at the start of initView, which has to run before
 * any of those fields is read. The month label is written through call(year, month): first with
 * the current month, and the activity is also passed to the picker calendar as its listener.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.SignPresenter;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.CalendarSelectListener;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.Calendar;
import java.util.Locale;

@Route(path = "/base/signManager")
public class SignManagerActivity extends BaseActivity<SignPresenter> implements CalendarSelectListener {

    @BindView(R.id.img_switch)
    TextView tvSwitch;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.img_allow_down)
    ImageView imgAllowDown;
    @BindView(R.id.tv_sj_sign)
    TextView tvSjSign;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.rfl_tab)
    CardView rflTab;

    /**
     * False unless the route sets it. When true, only the overview tab exists and the tab strip is
     * hidden.
     */
    @Autowired
    boolean isSJ;

    @Autowired
    String unitId;

    @Autowired
    String title;

    /**
     * True while the month picker is loaded; each click on the label or arrow flips it.
     */
    private boolean loadHistoryFragment = false;

    @Override
    public int setLayoutID() {
        return R.layout.activity_sign_manager;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // Falls back to the session's unit when the route gave none.
        if (TextUtils.isEmpty(unitId)) {
            unitId = BeiPingSession.getInstance().getUnitId();
        }
        // The titles also act as keys, because getItem and onPageSelected compare against these
        // exact strings. Renaming one here means changing those comparisons too.
        final String[] tabTitles = isSJ ?
                new String[]{"签到总览"} : new String[]{"签到总览", "我的签到"};
        rflTab.setVisibility(isSJ ? View.GONE : View.VISIBLE);
        // Each getItem call builds a new fragment and gives it unitId and isSJ in its arguments.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabTitles) {
            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment;
                Bundle arg = new Bundle();
                arg.putString("unitId", unitId);
                arg.putBoolean("isSJ", isSJ);
                if (tabTitles[position].equals("签到总览")) {
                    fragment = new SignOverviewFragment();
                } else {
                    // The calendar tab gets onDateSelected as its date callback and extra top
                    // padding.
                    SignCalendarFragment calendarFragment = SignCalendarFragment.newInstanceOfCurrentUser(isSJ, SignManagerActivity.this::onDateSelected);
                    fragment = calendarFragment;
                    calendarFragment.hasTopPadding = true;
                }
                fragment.setArguments(arg);
                return fragment;
            }
        });
        tabStrip.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The month label and arrow are hidden only on the personal calendar tab; in isSJ
                // mode that tab does not exist, so they stay visible.
                if (tabTitles[position].equals("我的签到")) {
                    tvSwitch.setVisibility(View.GONE);
                    imgAllowDown.setVisibility(View.GONE);
                } else {
                    tvSwitch.setVisibility(View.VISIBLE);
                    imgAllowDown.setVisibility(View.VISIBLE);
                }
            }
        });

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added: in March it returns 2, which becomes 3
        // and the label "3月".
        call(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);

        // INVISIBLE keeps the button's space in the layout. Non-first-secretaries may still get
        // the button through the callback below.
        tvSjSign.setVisibility(BeiPingSession.getInstance().isFirstSecretary() ? View.VISIBLE : View.INVISIBLE);
        if (!isSJ) {
            // The callback can only show the button, when both flags are true; it never hides it.
            mPresenter.unitHasSJPost(unitId, (sjFlag, leaderFlag) -> {
                if (sjFlag && leaderFlag) {
                    tvSjSign.setVisibility(View.VISIBLE);
                }
            });
        }
        // A route title takes priority; otherwise the title is chosen by isSJ.
        if (!TextUtils.isEmpty(title)) {
            tvBarTitle.setText(title);
        } else {
            tvBarTitle.setText(isSJ ? "驻村干部签到" : "签到管理");
        }
    }

    private void onDateSelected(int year, int month) {

    }

    @Override
    public void call(int year, int month) {
        // Only the month is shown; year is not used.
        tvSwitch.setText(String.format(Locale.getDefault(), "%d月", month));

    }

    @OnClick({R.id.img_allow_down, R.id.img_switch, R.id.img_back, R.id.tv_sj_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_switch:
            case R.id.img_allow_down:
                // The first click loads a picker calendar in select mode into fl_container, with
                // this activity as its listener. The next click pops the top fragment and clears
                // the flag.
                if (!loadHistoryFragment) {
                    SignCalendarFragment historyFragment = SignCalendarFragment.newInstanceOfCurrentUser(isSJ, this);
                    historyFragment.isSelectMode = true;
                    loadRootFragment(R.id.fl_container, historyFragment);
                    loadHistoryFragment = true;
                } else {
                    ((BaseFragment) getTopFragment()).pop();
                    loadHistoryFragment = false;
                }
                break;
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_sj_sign:
                // First secretaries go to a separate route. Everyone else reopens this same route
                // with isSJ true, which gives the single-tab layout.
                if (BeiPingSession.getInstance().isFirstSecretary())
                    ARouter.getInstance().build("/base/signSJManager").navigation();
                else
                    ARouter.getInstance().build("/base/signManager").withBoolean("isSJ", true).navigation();
                break;
        }
    }
}
