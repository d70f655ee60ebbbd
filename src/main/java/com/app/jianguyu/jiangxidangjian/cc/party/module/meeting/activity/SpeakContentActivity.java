/*
 * Shows a meeting's topic-speech entries grouped by meeting type, with one SpeakContentFragment
 * per tab, and lets the user submit them. initView injects meetingId, asks the presenter for the
 * entries and wires the title-bar right button; the presenter answers through
 * getMeetingRecordTopicSpeakSuc, which builds the groups, fragments and pager. When isEdit is
 * true, a press on the button only relabels it and clears the flag. Otherwise it collects every
 * fragment's beans and sends them to updateMeetingRecordTopicSpeak, and a successful update closes
 * the screen.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingRecordTopicSpeakBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.SpeakContentFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Opened through ARouter at this path; the caller supplies the meetingId extra.
 */
@Route(path = "/party/SpeakContent")
public class SpeakContentActivity extends BaseActivity<PartyPresenter> implements PartyContact.MeetingTopicSpeakView, PartyContact.MeetingTopicSpeakUpdateView {

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Autowired
    String meetingId;

    /**
     * True when the loaded entries already carry content; in that case the first right-button
     * press only relabels the button and does not submit.
     */
    private boolean isEdit;
    private HashMap<String, ArrayList<MeetingRecordTopicSpeakBean>> speakContentMap;
    /**
     * Holds the per-type fragments in the key order of speakContentMap. The pager adapter and the
     * submit loop both index into this list, so tab N shows element N.
     */
    private List<BaseFragment> baseFragments = Collections.synchronizedList(new ArrayList<BaseFragment>());
    private int currentPosition;

    @Override
    public int setLayoutID() {
        return R.layout.activity_speak_content;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come before the request below, or meetingId would still be null when it
        // is handed to the presenter.
        ARouter.getInstance().inject(this);
        String userId = UserSession.getInstance().getUserId();
        mPresenter.getMeetingRecordTopicSpeak(meetingId, userId);
        tabStrip.setupWithViewPager(viewpager, 20);
        titleBar.setTitleBarRightListener(view -> {
            //编辑状态
            if (isEdit) {
                setTabBarText("提交");
                isEdit = false;
            } else {
                //提交状态
                List<MeetingRecordTopicSpeakBean> list = new ArrayList<>();
                for (BaseFragment fragment : baseFragments) {
                    SpeakContentFragment speakContentFragment = (SpeakContentFragment) fragment;
                    List<MeetingRecordTopicSpeakBean> beanList = speakContentFragment.getSpeakBeans();
                    for (MeetingRecordTopicSpeakBean bean : beanList) {
                        if (TextUtils.isEmpty(bean.content)) {
                            ToastUtils.showToast(getActivity(), "有发言内容还未填写，请填写完后再提交");
                            return;
                        }
                        list.add(bean);
                    }
                }
                // Beans go out in tab order, and within each tab in the order of that fragment's
                // list.
                mPresenter.updateMeetingRecordTopicSpeak(list);
            }
        });
    }


    @Override
    public void getMeetingRecordTopicSpeakSuc(List<MeetingRecordTopicSpeakBean> list) {
        // Only the first entry decides the starting mode: an empty list, or a first entry without
        // content, starts in submit mode.
        isEdit = !list.isEmpty() && !TextUtils.isEmpty(list.get(0).content);
        setTabBarText(isEdit ? "编辑" : "提交");
        // Groups the entries by meetingTypeName. A HashMap gives tabs no particular order, and a
        // null type name forms a group of its own.
        speakContentMap = new HashMap<>();
        for (MeetingRecordTopicSpeakBean bean : list) {
            if (speakContentMap.get(bean.meetingTypeName) == null) {
                ArrayList<MeetingRecordTopicSpeakBean> beans = new ArrayList<>();
                beans.add(bean);
                speakContentMap.put(bean.meetingTypeName, beans);
            } else {
                speakContentMap.get(bean.meetingTypeName).add(bean);
            }
        }
        Set<String> keySet = speakContentMap.keySet();
        // The tab titles come from the same unchanged key set as the fragments added below, so
        // titles and pages follow the same iteration order.
        String[] strArray = keySet.toArray(new String[]{});
        for (String meetingTypeName : keySet) {
            baseFragments.add(SpeakContentFragment.newInstance(speakContentMap.get(meetingTypeName)));
        }
        // With the limit equal to the tab count, the pager keeps every page created instead of
        // destroying the ones off screen.
        viewpager.setOffscreenPageLimit(baseFragments.size());
        viewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), strArray) {
            @Override
            public Fragment getItem(int position) {
                return (Fragment) baseFragments.get(position);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTabBarText(String str) {
        titleBar.setRightText(str);
    }

    @Override
    public void getMeetingRecordTopicSpeakFail() {

    }


    @Override
    public void updateMeetingRecordTopicSpeakSuc() {
        // Success closes the activity; the empty failure callbacks leave the screen as it is.
        ToastUtils.showToast(getActivity(), "提交成功");
        finish();
    }

    @Override
    public void updateMeetingRecordTopicSpeakFail() {

    }
}
