/*
 * Shows a tabbed pager with one LowerUnitStateFragment per tag id, all for the single month shown
 * in tvConfirm. The month starts as the previous calendar month. Tapping tvConfirm opens a date
 * dialog, and choosing a date rewrites the text and rebuilds every tab for the new month. The back
 * view finishes the activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils;
import com.app.jianguyu.jiangxidangjian.ui.map.LowerUnitStateFragment;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.app.jianguyu.jiangxidangjian.views.dialog.SelectDateDialog;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 下属组织情况
 */
@Route(path = "/old/lowerUnitState")
public class LowerUnitStateActivity extends BaseActivity implements SelectDateDialog.OnDateSelectedListener {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  /**
   * This id and iv_back come from another module's R class, so the layout must include views with
   * those ids.
   */
  @BindView(com.gtlm.app.comm.R.id.tv_confirm)
  TextView tvConfirm;
  @BindView(R.id.pager_tabstrip)
  PagerSlidingTabStrip pagerTabstrip;
  @BindView(R.id.pager)
  ViewPager pager;
  private ViewPageFragmentAdapter mTabsAdapter;
  /**
   * Rebuilt on every month change; index i holds the fragment for tagIds[i].
   */
  private ArrayList<Fragment> fragments = new ArrayList<>();
  private SelectDateDialog selectStartDialog;



  /**
   * titles[i] labels the tab for tagIds[i], so both arrays must keep the same length and order.
   */
  private String[] titles = {"党员主题活动日", "支部党员大会", "支部委员会", "党小组会", "党课", "组织生活会", "其他支部活动"};
  private String[] tagIds = {"5", "10", "11", "12", "13", "7", "0"};

  @Override
  public void initView(@Nullable Bundle bundle) {
    tvTitle.setText("下级组织情况");
    // Must run before initTabData, which reads the month from tvConfirm.
    initTimeDialog();
    initTabData();
  }

  private void initTimeDialog() {
    Calendar calendar = Calendar.getInstance();//得到日历
    Date newDate = new Date();//当前时间
    calendar.setTime(newDate);//把当前时间赋给日历
    // Calendar.add also rolls the year back when needed, so a January date becomes December of the
    // previous year.
    calendar.add(Calendar.MONTH, -1);
    Date date = calendar.getTime();//上个月的日期
    tvConfirm.setText(DateUtils.formatDate(date, "yyyy-MM"));
    // The dialog opens at the month already shown in tvConfirm, and this activity receives the
    // chosen date through onSelectDate.
    selectStartDialog = new SelectDateDialog(this, DateUtils.toMillis(date), 1, 1);
    selectStartDialog.setListener(this);
  }

  private void initTabData() {
    //新增碎片
    fragments.clear();
    if (mTabsAdapter != null) {
      mTabsAdapter.removeAll();
    }
    for (String tagId : tagIds) {
      // Each fragment receives its tag id and the month text, for example "5" and a yyyy-MM
      // string.
      LowerUnitStateFragment fragment = LowerUnitStateFragment.newInstance(tagId, tvConfirm.getText().toString());
      fragments.add(fragment);
    }
    // Keeps all seven pages alive, so swiping between tabs does not recreate their fragments.
    pager.setOffscreenPageLimit(tagIds.length);
    mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pagerTabstrip, pager, fragments);
    pagerTabstrip.setSlidingRatio(0.4f);
    pagerTabstrip.setAllowWidthFull(false);
    mTabsAdapter.addAllTab(titles);
  }


  @OnClick({com.gtlm.app.comm.R.id.iv_back, com.gtlm.app.comm.R.id.tv_confirm})
  public void onViewClicked(View view) {
    int id = view.getId();
    // Back finishes the activity, confirm opens the month dialog, and any other id does nothing.
    if (id != com.gtlm.app.comm.R.id.iv_back) {
      if (id == com.gtlm.app.comm.R.id.tv_confirm) {
        selectStartDialog.show();
      }
    } else {
      finish();
    }
  }

  @Override
  public void onSelectDate(long d) {
    // The chosen date is shown as yyyy-MM. initTabData passes that text, not the raw millis, to
    // the new fragments.
    tvConfirm.setText(DateUtils.formatMillis(d, "yyyy-MM"));
    initTabData();
  }

  @Override
  public int setLayoutID() {
    return R.layout.oldactivity_lower_unit_state;
  }
}
