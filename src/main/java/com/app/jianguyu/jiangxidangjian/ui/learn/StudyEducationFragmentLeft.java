/*
 * Loads the unit's columns through GetStudyEducationColumnPresenter and builds the pager and tabs
 * from them. It keeps LearnStudyPresenter's study timing on the page that is both selected and
 * visible. Page changes end the running study and start one for the new page. Visibility changes,
 * pause and resume are forwarded to the same presenter.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.study.StudyBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjian.ui.learn.constact.StudyEducationContact;
import com.app.jianguyu.jiangxidangjian.ui.learn.presenter.GetStudyEducationColumnPresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习教育: one LearnEducationFragment page per column of the user's unit. The "channelId" argument
 * picks the page shown first (the first page when no column has it). Study time is recorded for
 * the visible page.
 */
public class StudyEducationFragmentLeft extends BaseFragment<GetStudyEducationColumnPresenter> implements StudyEducationContact.StudyEducationView {
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @Presenter(viewNull = true)
    public LearnStudyPresenter studyPresenter;

    private List<StudyBean> studyBeans;
    /**
     * Recorded even before the columns arrive, so a later visibility change restarts study on the
     * right page; starts at 0.
     */
    private int currentPosition;
    /**
     * An absent argument reads as 0, which then matches only a column whose id is 0.
     */
    private long channelId;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_study_education_left;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        channelId = getArguments().getLong("channelId");
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The previous page's study is ended before the new one starts.
                studyPresenter.endStudy();
                startStudyAt(position);
            }
        });
        // The tabs show once the columns are in.
        tabLayout.setVisibility(View.GONE);
        mPresenter.getStudyEducationColumn(UserSession.getInstance().getUnitId());
    }

    @Override
    public void getStudyEducationColumnSuc(ArrayList<StudyBean> columns) {
        // A null list leaves the pager empty and the tabs hidden.
        if (columns == null) return;
        studyBeans = columns;
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<StudyBean>(getChildFragmentManager(), columns) {
            @Override
            public Fragment getItem(int position, StudyBean study) {
                return LearnEducationFragment.newInstance(study, "", null);
            }

            @Override
            public CharSequence getPositionTitle(StudyBean study) {
                return study.getChannelName();
            }
        });
        // For example, channelId 7 with column ids 3, 7 and 9 picks index 1; with no match, index
        // 0 is kept.
        int start = 0;
        for (int i = 0; i < columns.size(); i++) {
            if (channelId == columns.get(i).getChannelId()) {
                start = i;
                break;
            }
        }
        viewPager.setCurrentItem(start);
        // Study for the start page is begun here, because onPageSelected may not fire, for example
        // when start is 0 and the pager is already on it.
        startStudyAt(start);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setFullIndicator(true);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setChildMargin(DensityUtils.dip2px(getActivity(), 12.0F));
    }

    /** Only a column with a page url counts as study, and only while this fragment is visible. */
    private void startStudyAt(int position) {
        currentPosition = position;
        // Guards against calls before the columns load and against a position past the end of the
        // list.
        if (studyBeans != null && studyBeans.size() > position) {
            StudyBean studyBean = studyBeans.get(position);
            if (!TextUtils.isEmpty(studyBean.getUrl()) && getUserVisibleHint()) {
                studyPresenter.startStudy(studyBean.getChannelName(), "-1", null, 0);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can be set before the presenter is in place, so nothing is done
        // while it is null.
        if (studyPresenter != null) {
            if (getUserVisibleHint()) {
                startStudyAt(currentPosition);
            } else {
                studyPresenter.endStudy();
            }
        }
    }

    @Override
    public void onPause() {
        // Study timing is paused and resumed together with the fragment.
        studyPresenter.onPauseStudy();
        super.onPause();
    }

    @Override
    public void onResume() {
        studyPresenter.onResumeStudy();
        super.onResume();
    }
}
