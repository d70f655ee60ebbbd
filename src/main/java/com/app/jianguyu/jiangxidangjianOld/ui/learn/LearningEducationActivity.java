/*
 * Shows the learning channels in a ViewPager, with one LearnEducationFragment for each StudyBean
 * fetched from the server, and tracks study time through LearnStudyPresenter. initView injects
 * channelId, optionally fetches a study-statistics summary, hides the tabs and requests the
 * channel list. When the list arrives, showStudyList builds the pages, picks the starting page by
 * channelId and then shows the tabs. Each page change ends the current study session and may start
 * one for the new page. Pause, resume, finish and destroy pause, resume, end and upload the
 * session.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.party.StudyDataBean;
import com.app.jianguyu.jiangxidangjian.bean.study.StudyBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.List;

@Route(path = "/old/leanEducation")
public class LearningEducationActivity extends BaseActivity {

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(com.netease.nim.uikit.R.id.tabStrip)
    DachshundTabLayout tabLayout;

    @BindView(R.id.tv_averageTime)
    TextView tv_averageTime;
    @BindView(R.id.tv_studyPeopleNum)
    TextView tv_studyPeopleNum;
    @BindView(R.id.tv_studyPeopleTotal)
    TextView tv_studyPeopleTotal;
    @BindView(R.id.tv_totalTime)
    TextView tv_totalTime;
    @BindView(R.id.ll_study_data)
    LinearLayout ll_study_data;

    @Presenter(viewNull = true)
    public LearnStudyPresenter learnStudyPresenter;

    /**
     * Holds the list last passed to showStudyList. recordLearn indexes it by pager position, so it
     * must stay aligned with the adapter's pages.
     */
    private List<StudyBean> studyBeans;

    @Autowired
    long channelId;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("学习教育");
        // Injection runs before requestLearnDatas is issued, so channelId is already set when
        // showStudyList compares against it.
        ARouter.getInstance().inject(this);
        // The statistics strip is only requested for users with a post. For other users,
        // ll_study_data keeps its layout visibility.
        if (UserSessionManager.getInstance().hasPost()) {
            getCustomColunmStudyData();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The session for the page being left is ended before the newly selected page is
                // recorded.
                LearningEducationActivity.this.learnStudyPresenter.endStudy();
                recordLearn(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The tabs stay hidden until showStudyList has attached the adapter and called
        // setupWithViewPager.
        tabLayout.setVisibility(View.GONE);
        requestLearnDatas();
        // Pairs with updateIntegral in finish under the same "APP_STUDYEDU" key.
        UserSessionManager.getInstance().removeIntegralAction("APP_STUDYEDU");
    }

    /**
     * Starts a session named after the channel, with "-1" as the second argument, only for items
     * whose URL is empty. Items with a URL start no session here.
     */
    private void recordLearn(int position) {
        StudyBean studyBean = studyBeans.get(position);
        if (StringUtils2.isEmpty(studyBean.getUrl()))
            learnStudyPresenter.startStudy(studyBean.getChannelName(), "-1");
    }

    private void getCustomColunmStudyData() {
        subscribeOn(RetrofitClient
                .getInstance()
                .getOfficeInterface()
                .getCustomColunmStudyData(), new HttpSubscriber<StudyDataBean>(this) {


            @Override
            public void onSuccess(StudyDataBean data) {
                // Only a successful response reveals the strip. Failures are ignored and leave it
                // as laid out.
                showStudyData(data);
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    void showStudyData(StudyDataBean data) {
        ll_study_data.setVisibility(View.VISIBLE);
        tv_averageTime.setText(data.getAverageTime());
        tv_studyPeopleNum.setText(data.getStudyPeopleNum());
        tv_studyPeopleTotal.setText(data.getStudyPeopleTotal());
        tv_totalTime.setText(data.getTotalTime());
    }

    private void requestLearnDatas() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getStudyFuns(), new HttpSubscriber<List<StudyBean>>(this) {
            @Override
            public void onFail(Throwable e) {

            }

            @Override
            public void onSuccess(List<StudyBean> data) {
                showStudyList(data);
            }
        });
    }

    /**
     * An empty list skips the fallback below, because it reads index 0.
     */
    void showStudyList(List<StudyBean> data) {
        studyBeans = data;
        // Keeps every page alive so swiping back does not recreate fragments. For an empty list,
        // ViewPager raises the limit to its default of 1.
        viewPager.setOffscreenPageLimit(data.size());
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<StudyBean>(getSupportFragmentManager(), data) {
            @Override
            public Fragment getItem(int position, StudyBean item) {
                return createFragment(position, item);
            }

            @Override
            public CharSequence getPositionTitle(StudyBean bean) {
                return channelTitle(bean);
            }

            public Fragment createFragment(int position, StudyBean item) {

                // Each page's fragment is built from its StudyBean alone.
                return LearnEducationFragment.newInstance(item);
            }

            public CharSequence channelTitle(StudyBean bean) {
                return bean.getChannelName();
            }
        });

        // Select the page of the requested channel, or the first page if none matches
        boolean isSelect = false;
        int position = 0;
        // Example: with channelId 7 and channels with ids 3, 7 and 9, position 1 is selected and
        // its onPageSelected calls recordLearn. A match at position 0 needs the explicit
        // recordLearn, because setting the pager to the page it already shows fires no
        // page-selected event.
        for (StudyBean studyBean : data) {
            if (channelId == studyBean.getChannelId()) {
                isSelect = true;
                viewPager.setCurrentItem(position);
                if (position == 0) recordLearn(position);
                break;
            }
            position++;
        }
        // With no match, such as the default channelId 0, the pager falls back to page 0 and
        // records it directly, for the same reason.
        if (!isSelect && !data.isEmpty()){
            viewPager.setCurrentItem(0);
            recordLearn(0);
        }

        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setFullIndicator(true);
        // setupWithViewPager runs after the adapter is set, so the tabs are built from
        // getPositionTitle, which returns the channel names.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setChildMargin(DensityUtils.dp2px(this, 12.0F));
    }


    /**
     * Binds each string as the title text of an olditem_video row.
     */
    public final static class VideosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public VideosAdapter() {
            super(R.layout.olditem_video);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindTitle(helper, item);
        }


        protected void bindTitle(BaseViewHolder helper, String title) {
            helper.setText(R.id.tv_news_title, title);
        }
    }

    @OnClick(R.id.img_back)
    public void onBack(){
        onBackPressed();
    }

    @Override
    public void finish() {
        // Stops any playing video and updates the integral action. It then ends the open session
        // before uploading, all before super.finish().
        Jzvd.releaseAllVideos();
        UserSessionManager.getInstance().updateIntegral("APP_STUDYEDU");
        learnStudyPresenter.endStudy();
        learnStudyPresenter.uploadStudy();
        super.finish();
    }


    @Override
    protected void onPause() {
        // Study timing is paused while the activity is paused.
        learnStudyPresenter.onPauseStudy();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Study timing resumes together with the activity.
        learnStudyPresenter.onResumeStudy();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Upload is called again at destroy, after the call made in finish.
        learnStudyPresenter.uploadStudy();
        super.onDestroy();
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactvitiy_learn_education;
    }
}
