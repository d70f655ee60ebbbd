/*
 * Shows a pager of study channels, one LearnEducationFragment per StudyBean, and times how long
 * the user spends on the visible channel. initView asks the column presenter for the list, and the
 * presenter calls back showColumns, which builds the adapter, opens the channel whose id matches
 * the fragment argument (or else the first one) and reveals the tab strip. A second presenter,
 * studyPresenter, starts a session for the current page and ends it on a page change, on loss of
 * visibility or on pause; onDestroy uploads the stored sessions. currentPosition is shared by the
 * page listener, showColumns and the visibility hint, so timing resumes on the last page shown.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.bean.study.StudyBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.contract.StudyEducationContract;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.presenter.GetStudyEducationColumnPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.R;

import java.util.List;

public class StudyEducationFragmentLeft extends BaseFragment<GetStudyEducationColumnPresenter> implements StudyEducationContract.StudyListView {
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabLayout;
    @Presenter(viewNull = true)
    public LearnStudyPresenter studyPresenter;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.viewPager)
    ViewPager viewPager;
    private List<StudyBean> studyBeans;
    /**
     * Last page passed to startStudyAt; reused to restart timing when the fragment becomes visible
     * again.
     */
    private int currentPosition;
    /**
     * Channel to open first, compared against each StudyBean's channel id in showColumns.
     */
    long channelId;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_study_education_left;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Needs a non-null arguments Bundle; a missing "channelId" key reads as 0, which matches
        // only a channel with id 0, so the first page is normally chosen.
        channelId = getArguments().getLong("channelId");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // The previous page's session is closed before the new one starts, so each page's
                // time is recorded separately.
                studyPresenter.endStudy();
                startStudyAt(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Kept hidden until the columns arrive; showColumns makes it visible again.
        tabLayout.setVisibility(View.GONE);
        // The second argument, 0, is passed on as the column type of the request.
        mPresenter.getStudyEducationColumn(UserSessionManager.getInstance().getUnitId(), 0);
    }

    @Override
    public void showColumns(List<StudyBean> studyBeens) {
        this.studyBeans = studyBeens;
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<StudyBean>(getChildFragmentManager(), studyBeens) {

            @Override
            public Fragment getItem(int position, StudyBean o) {
                return createFragment(position, (StudyBean) o);
            }

            @Override
            public CharSequence getPositionTitle(StudyBean o) {
                return getTitle((StudyBean) o);
            }

            public Fragment createFragment(int position, StudyBean s) {
                return LearnEducationFragment.newInstance(s);
            }

            public CharSequence getTitle(StudyBean s) {
                return s.getChannelName();
            }
        });
        // Example: with channels whose ids are 5, 8 and 9 and channelId 8, page 1 is opened; with
        // channelId 7 nothing matches and page 0 is used.
        boolean set = false;
        for(int i=0;i<studyBeens.size();i++){
            StudyBean newsBean = studyBeens.get(i);
            if(channelId == newsBean.getChannelId()){
                set = true;
                viewPager.setCurrentItem(i);
                // Called directly because selecting the page the pager is already on fires no
                // page-selected event; if the listener also fires, a repeated startStudy only
                // resets the start time.
                startStudyAt(i);
                break;
            }
        }
        if(!set){
            viewPager.setCurrentItem(0);
            startStudyAt(0);
        }
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setFullIndicator(true);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setChildMargin(DensityUtils.dip2px(getActivity(), 12.0F));
    }
    private void startStudyAt(int position) {
        currentPosition = position;
        // Guards against calls made before the columns load, when the list is null, or with a
        // position past the end of the list.
        if (studyBeans != null&&studyBeans.size() > position) {
            StudyBean studyBean = studyBeans.get(position);
            // Only channels with a URL are timed, and only while this fragment is the visible one;
            // startStudy also rejects titles that are empty, look like image names or start with a
            // web scheme.
            if(StringUtils2.isNotEmpty(studyBean.getUrl())&&getUserVisibleHint()){
                // "-1" is passed as the channel id, so every session started from this screen is
                // stored with that value.
                studyPresenter.startStudy(studyBean.getChannelName(),"-1");
            }
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the presenter exists, so nothing is started or ended until it
        // does.
        if (studyPresenter != null) {
            if (this.getUserVisibleHint()) {
                startStudyAt(currentPosition);
            } else {
                studyPresenter.endStudy();
            }
        }
    }

    @Override
    public void onPause() {
        // Pausing ends the open session; onResume restarts timing only if a title was accepted
        // earlier.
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
        // uploadStudy calls endStudy first, so the open session is stored before the upload reads
        // the records.
        studyPresenter.uploadStudy();
        super.onDestroy();
    }
}
