/*
 * Shows one tab per study channel for a unit, each tab holding a LearnEducationFragment built from
 * a StudyBean. On init it reads the "channelId" argument, picks a unit id (the stored per-user
 * choice, else the session unit id, else "0") and asks the column presenter to load channels.
 * Results arrive in getStudyEducationColumnSuc, which is also fed directly by the filter screen's
 * result. Page selection, visibility, pause and resume all drive the separate study presenter's
 * start, end, pause and resume calls. Support visibility starts and stops NewIntegralTask
 * recording under the "APP_STUDYEDU" key.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.study.StudyBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjian.ui.learn.constact.StudyEducationContact;
import com.app.jianguyu.jiangxidangjian.ui.learn.presenter.GetStudyEducationColumnPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.RequestHelper;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.List;

public class FCCustomStudyFragment extends BaseFragment<GetStudyEducationColumnPresenter> implements StudyEducationContact.StudyEducationView {
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty1)
    TextView tv_empty1;

    @Presenter(viewNull = true)
    LearnStudyPresenter studyPresenter;

    /**
     * Index last passed to selectPage, even when nothing was started, so the page can be restarted
     * when the fragment becomes visible again.
     */
    private int currentPosition;
    /**
     * Current channel list; null until the first result, then replaced by each load or filter
     * result.
     */
    private List<StudyBean> studyBeans;

    private String currentUnitId;

    /**
     * Channel to preselect; if no loaded channel has this id, page 0 is selected instead.
     */
    long channelId;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Requires arguments to be set; Bundle.getLong gives 0 when the key is absent.
        channelId = getArguments().getLong("channelId");

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ends the previous page's session before selectPage may start one for the new
                // page.
                studyPresenter.endStudy();
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Key is per user, e.g. user id 42 reads "CustomStudyUnitId42"; the default applies only
        // when nothing is stored.
        currentUnitId = SharedStorage.getInstance().getStringOr("CustomStudyUnitId" + BeiPingSession.getInstance().getUserId(),
                BeiPingSession.getInstance().hasUnitList() ? BeiPingSession.getInstance().getUnitId() : "0");
        mPresenter.getStudyEducationColumn(currentUnitId);
    }

    @OnClick({R.id.ll_filter})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_filter:
                // Opens the unit filter screen by router path; its result comes back through
                // onFilterResult.
                RequestHelper.startForResult(ContextUtils.getActivity(getContext()),
                        ARouter.getInstance().build("/base/customStudyUnitSelectActivity"), this::onFilterResult);

                break;
            default:
                break;
        }

    }

    private void onFilterResult(boolean success, Intent data) {
        if (success && data != null) {
            List<StudyBean> list = data.getParcelableArrayListExtra("studyTagList");
            // Filter results skip the presenter and rebuild the tabs directly; a cancelled or
            // empty result leaves the current tabs untouched.
            getStudyEducationColumnSuc((ArrayList<StudyBean>) list);
        }
    }

    @Override
    public void getStudyEducationColumnSuc(ArrayList<StudyBean> studyBeans) {

        this.studyBeans = studyBeans;
        // On a null or empty list, studyBeans keeps that value, so selectPage and later visibility
        // changes start nothing.
        if (CollectionUtils.isCollectionEmpty(studyBeans)) {
            tabLayout.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            tv_empty1.setVisibility(View.VISIBLE);
            return;
        } else {
            tv_empty.setVisibility(View.GONE);
            tv_empty1.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
        }
        // A new adapter each time rebuilds every child page; tab titles come from channel names.
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<StudyBean>(getChildFragmentManager(), studyBeans) {
            @Override
            public Fragment getItem(int position, StudyBean studyBean) {
                return LearnEducationFragment.newInstance(studyBean, "", null);
            }

            @Override
            public CharSequence getPositionTitle(StudyBean studyBean) {
                return studyBean.getChannelName();
            }
        });

        boolean contains = false;
        int position = 0;
        // First matching id wins; e.g. channelId 7 with ids [3, 7, 9] selects position 1.
        for (StudyBean studyBean : studyBeans) {
            if (channelId == studyBean.getChannelId()) {
                contains = true;
                viewPager.setCurrentItem(position);
                // Called directly because ViewPager fires onPageSelected only when the item
                // actually changes, which it does not for the current item.
                selectPage(position);
                break;
            }
            position++;
        }

        if (!contains) {
            viewPager.setCurrentItem(0);
            selectPage(0);
        }

        tabLayout.setVisibility(View.VISIBLE);
        // Bound after the adapter and current item are set, with 12dp converted to pixels for tab
        // margins.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setChildMargin(DensityUtils.dp2px(getActivity(), 12.0F));
    }


    /**
     * Starts study only for a channel with a non-blank URL while the visible hint is true; the
     * channel id is passed as a string.
     */
    private void selectPage(int position) {
        this.currentPosition = position;
        // Guards against the list being null before the first load and against a stale position
        // after a shorter list arrives.
        if (studyBeans != null && studyBeans.size() > position) {
            StudyBean studyBean = studyBeans.get(position);
            if (AppUtils.isNotBlank(studyBean.getUrl()) && getUserVisibleHint()) {

                studyPresenter.startStudy(studyBean.getChannelName(), studyBean.getChannelId() + "",
                        null, 1);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //可见时为当前页开始学习计时，不可见时结束学习
        if (studyPresenter != null) {
            if (getUserVisibleHint()) {
                selectPage(currentPosition);
            } else {
                studyPresenter.endStudy();
            }
        }
    }

    @Override
    public void onPause() {
        // Study is paused and resumed around the lifecycle without checking the visible hint.
        studyPresenter.onPauseStudy();
        super.onPause();
    }

    @Override
    public void onResume() {
        studyPresenter.onResumeStudy();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_fengcheng_custom_study;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Start and stop use the same task key, so the two calls must stay paired.
        NewIntegralTask.getInstance().startRecording("APP_STUDYEDU");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        NewIntegralTask.getInstance().stopRecording("APP_STUDYEDU");
    }
}
