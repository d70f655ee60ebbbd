/*
 * Hosts two tabs in a ViewPager with a sliding tab strip: the learning-record fragment first and
 * the rank fragment second. The back icon closes the screen. The layout comes from setLayoutID,
 * and setupTabs runs after super.onCreate using the tab strip and pager fields, so it depends on
 * them being bound by then.
 */
package com.app.jianguyu.jiangxidangjian.ui.study;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;

import java.util.ArrayList;

public class StudyStatusActivity extends BaseCompatActivity {

  @BindView(R.id.pager_tabstrip) PagerSlidingTabStrip mTabStrip;
  @BindView(R.id.pager) ViewPager mViewPager;

  private ViewPageFragmentAdapter pageAdapter;
  private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setupTabs();
  }

  /**
   * Clears the fragment list and any earlier adapter tabs first, so a repeated call does not
   * duplicate pages. Titles pair with fragments by index, so titles[0] labels the record fragment
   * and titles[1] the rank fragment.
   */
  private void setupTabs() {
    fragments.clear();
    if (pageAdapter != null) {
      pageAdapter.removeAll();
    }
    String[] titles =
        new String[] {
          "我的学习记录", "我的排名情况"
        };

    LearnRecordFragment learnRecordFragment = new LearnRecordFragment();
    fragments.add(learnRecordFragment);

    StudyRankFragment fragment = new StudyRankFragment();
    fragments.add(fragment);
    pageAdapter =
        new ViewPageFragmentAdapter(
            getSupportFragmentManager(), mTabStrip, mViewPager, fragments);
    mTabStrip.setVisibility(View.VISIBLE);
    mViewPager.setVisibility(View.VISIBLE);
    pageAdapter.addAllTab(titles);
  }

  /**
   * Only the back icon is routed here, and it ends the activity.
   */
  @OnClick({R.id.icon_back})
  void OnClick(View v) {
    switch (v.getId()) {
      case R.id.icon_back:
        finish();
        break;
    }
  }

  @Override
  public int setLayoutID() {
    return R.layout.activity_study_status;
  }
}
