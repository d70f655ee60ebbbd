/*
 * Hosts a two-tab pager for an evaluation activity: tab 0 is a self-evaluation fragment built from
 * activityId, and tab 1 is a web fragment built from url. initView injects the route extras first
 * and then builds the tabs. A page listener then keeps the confirm button in step with the current
 * tab. Once setZpOk has been called, the button on tab 0 shows the submit state, and clicking it
 * asks the self-evaluation fragment to submit. finish hands both flags back to the caller as the
 * result.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.activity.VoteWebFragment;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/base/activityAppraisement")
public class AppraisementActivity extends BaseActivity {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPageFragmentAdapter mTabsAdapter;

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @Autowired
    public boolean isZpOk;
    @Autowired
    public boolean isHpOk;
    @Autowired
    String url;
    @Autowired
    String activityId;
    private SelfEvaluationFragment selfEvaluationFragment;
    /**
     * Stays false until setZpOk is first called. While it is false, the confirm button stays
     * hidden even on tab 0.
     */
    public boolean isGetZpSuc;

    @Override
    public int setLayoutID() {
        return R.layout.activity_appraisement;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come before initTabData, which passes activityId and url into the
        // fragments. If the order were reversed, both fragments would get null.
        ARouter.getInstance().inject(this);
        initTabData();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setConfirmText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Marks the self-evaluation status as known, stores it and refreshes the button. Example:
     * setZpOk(false) on tab 0 shows a blue, enabled 提交, while setZpOk(true) shows a grey, disabled
     * 已提交.
     */
    public void setZpOk(boolean zpOk) {
        isGetZpSuc = true;
        isZpOk = zpOk;
        setConfirmText();
    }

    /**
     * The button is visible only when tab 0 is showing and the status is known. Every other case
     * hides it.
     */
    private void setConfirmText() {
        if (pager.getCurrentItem() == 0) {
            if (isGetZpSuc){//已获取到自评状态时
                if (isZpOk) {
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_confirm.setTextColor(Color.parseColor("#cccccc"));
                    tv_confirm.setText("已提交");
                    tv_confirm.setEnabled(false);
                } else {
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_confirm.setTextColor(Color.parseColor("#5b9ef2"));
                    tv_confirm.setText("提交");
                    tv_confirm.setEnabled(true);
                }
            }else {
                tv_confirm.setVisibility(View.GONE);
            }
        } else {
            tv_confirm.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (pager.getCurrentItem() == 0) {
                // Submits only while self-evaluation is not yet done. In that state setConfirmText
                // has also left the button enabled.
                if (!isZpOk) {
                    selfEvaluationFragment.submit();
                }
            }
        }
    }

    private void initTabData() {
        String[] tabSubTitles = {"党员自评", "党员互评"};
        fragments.clear(); // 清理数据，重新添加，防止重复
        if (mTabsAdapter != null) {// 清理adapterpager，重新添加，防止重复
            mTabsAdapter.removeAll();
        }
        // Tab order is fixed: index 0 is the self-evaluation page, which setConfirmText and
        // onViewClicked rely on.
        selfEvaluationFragment = SelfEvaluationFragment.newInstance(activityId);
        fragments.add(selfEvaluationFragment);
        VoteWebFragment mFragment = VoteWebFragment.newInstance(url);
        fragments.add(mFragment);

        // A limit of 2 covers both pages, so switching tabs does not recreate either fragment.
        pager.setOffscreenPageLimit(tabSubTitles.length);
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pagerTabstrip, pager, fragments);
        pagerTabstrip.setSlidingRatio(0.4f);
        mTabsAdapter.addAllTab(tabSubTitles);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment on the page showing when the result arrives receives it.
        fragments.get(pager.getCurrentItem()).onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Any close that goes through finish returns RESULT_OK with the current isZpOk and isHpOk, so
     * the caller sees the latest self-evaluation status.
     */
    @Override
    public void finish() {
        Intent intent=new Intent();
        intent.putExtra("isZpOk",isZpOk);
        intent.putExtra("isHpOk",isHpOk);
        setResult(RESULT_OK,intent);
        super.finish();
    }
}
