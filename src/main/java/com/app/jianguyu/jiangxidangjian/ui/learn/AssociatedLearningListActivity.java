/*
 * Shows a meeting's associated study items in two pager tabs, one for the custom list and one for
 * the library list. The lists come either from intent extras or, in read-only mode with a meeting
 * id, from two server requests. The pager is built only after both requests have answered. Each
 * tab's fragment then holds its list; the associate button opens a picker route for the current
 * tab, and the picker's result is forwarded to that tab's fragment. Pressing back returns both
 * fragments' current lists to the caller as RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingAssociatedStudyBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.StudyInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@Route(path = "/base/AssociatedLearningList")
public class AssociatedLearningListActivity extends BaseActivity {

    @Autowired
    boolean canEdit;
    @Autowired
    ArrayList<MeetingAssociatedStudyBean> meetingAssociatedCustomBeans;
    @Autowired
    ArrayList<MeetingAssociatedStudyBean> meetingAssociatedLibBeans;
    @Autowired
    String meetingId;
    @Autowired
    int position;

    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_associate)
    RoundTextView tvAssociate;
    @BindView(R.id.title_bar)
    CommTitleBar titleBar;

    private List<AssociatedLearningListFragment> fragments = new ArrayList<>();
    /**
     * Counts finished server requests, success or failure, and is shared by both request callbacks
     * so the second one to finish builds the pager.
     */
    private AtomicInteger responseAtomicCount = new AtomicInteger(0);

    @Override
    public int setLayoutID() {
        return R.layout.activity_associated_learning_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must run first, since every @Autowired field read below is filled here.
        ARouter.getInstance().inject(this);

        // A missing extra leaves the list null; empty lists let addAll and the fragment arguments
        // work without null checks.
        if (meetingAssociatedCustomBeans == null) {
            meetingAssociatedCustomBeans = new ArrayList<>();
        }

        if (meetingAssociatedLibBeans == null) {
            meetingAssociatedLibBeans = new ArrayList<>();
        }

        // The associate button appears only in edit mode.
        tvAssociate.setVisibility(canEdit ? View.VISIBLE : View.GONE);

        titleBar.setTitleBarLeftListener(view -> onBackPressedSupport());

        // In read-only mode with a meeting id, both lists are fetched, type 10150023 for the
        // custom list and 10150028 for the library list. In every other case the pager is built at
        // once from the passed lists.
        if (!canEdit && !TextUtils.isEmpty(meetingId)) {
            initAssociatedInfo(10150023);
            initAssociatedInfo(10150028);

        } else {
            initViewpager();
        }
    }

    /**
     * Requests page 1 with up to 1000 records of the given type, appends the records to the
     * matching list, and counts the response. For example, if the custom request succeeds and the
     * library one fails, the count goes 1 then 2, and the pager opens with the custom items and an
     * empty library tab.
     */
    private void initAssociatedInfo(final int type) {
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(StudyInterface.class).getEventMeetingAssociatedInfo(meetingId, type, 1, 1000),
                new HttpSubscriber2<BPPageResult<MeetingAssociatedStudyBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<MeetingAssociatedStudyBean> object) {
                        handleResult(object);
                    }

                    public void handleResult(BPPageResult<MeetingAssociatedStudyBean> result) {
                        // A null result or empty records leave the list unchanged but still count
                        // toward the two responses.
                        if (result != null && !ContextUtils.isEmpty(result.getRecords())) {
                            if (type == 10150023) {
                                meetingAssociatedCustomBeans.addAll(result.getRecords());

                            } else if (type == 10150028) {
                                meetingAssociatedLibBeans.addAll(result.getRecords());
                            }
                        }

                        // The pager is built once both category requests have finished
                        responseAtomicCount.addAndGet(1);
                        if (responseAtomicCount.get() >= 2) {
                            initViewpager();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure counts too, so one failed request never blocks the pager from
                        // appearing.
                        responseAtomicCount.addAndGet(1);
                        if (responseAtomicCount.get() >= 2) {
                            initViewpager();
                        }
                    }
                });
    }

    /**
     * Builds one fragment per list, passing fragments.size() as its index: 0 for the custom list
     * and 1 for the library list. That index decides how the fragment labels its items and which
     * screen it opens. The clear keeps the count at two if this method runs again.
     */
    private void initViewpager() {
        String[] titles = new String[]{"学习专题", "党建智库"};

        fragments.clear();
        fragments.add(AssociatedLearningListFragment.newInstance(fragments.size(), meetingAssociatedCustomBeans));
        fragments.add(AssociatedLearningListFragment.newInstance(fragments.size(), meetingAssociatedLibBeans));

        // Returns the held fragment instances, so the tab titles must stay in the same order as
        // the fragments list.
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        tabStrip.setupWithViewPager(viewPager);
        // Opens on the tab given by the position extra.
        viewPager.setCurrentItem(position);
    }

    /**
     * Gives the result to the fragment now shown, which is the tab whose associate click started
     * the picker; the request code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The list stays empty until the pager is built, for example while requests are still
        // pending.
        if (fragments != null && fragments.size() > 0) {
            fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedSupport() {
        // A result is set only once both fragments exist; otherwise the caller gets no data back.
        if (fragments.size() >= 2) {
            Intent dataIntent = new Intent();
            // The lists are read from the fragments, so they include deletions and picker
            // replacements rather than the original extras.
            dataIntent.putParcelableArrayListExtra("customBeans", fragments.get(0).getBeans());
            dataIntent.putParcelableArrayListExtra("libBeans", fragments.get(1).getBeans());
            this.setResult(Activity.RESULT_OK, dataIntent);
        }
        super.onBackPressedSupport();
    }

    @OnClick(R.id.tv_associate)
    void onClick(View view) {
        if (view.getId() == R.id.tv_associate) {
            // Tab 0 opens the customization picker with request code 1, and tab 1 opens the
            // library picker with request code 2. Each is seeded with that tab's current list.
            if (viewPager.getCurrentItem() == 0) {
                ARouter.getInstance().build("/base/AssociatedFeatureCustomization")
                        .withSerializable("meetingAssociatedStudyBeans", fragments.get(viewPager.getCurrentItem()).getBeans())
                        .navigation(this, 1);

            } else {
                ARouter.getInstance().build("/base/AssociatedLibrary")
                        .withSerializable("meetingAssociatedStudyBeans", fragments.get(viewPager.getCurrentItem()).getBeans())
                        .navigation(this, 2);
            }
        }
    }

    /**
     * Fragments read this to decide whether delete icons are shown.
     */
    public boolean isCanEdit() {
        return canEdit;
    }
}
