/*
 * Shows one user's sign-in records on a calendar. The month view marks the days that have entries,
 * and the list below shows the locations, a status row and each sign entry for the selected date.
 * initView injects the route extras, sets the shown date to today and requests today's history.
 * After that, selecting a day or moving to another month requests again through
 * requestSignHistory, which rebuilds the list and the calendar marks. year, month and day hold the
 * shown date and are shared by both listeners and the request.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignInfoShuji;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.calendarview.CalendarView;
import com.evverio.component.view.empty.RecyclerEmptyHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@Route(path = "/old/personalSign")
public class PersonalSignActivity extends BaseActivity {

  @BindView(R.id.tv_sign_date)
  TextView tvSignDate;
  @BindView(R.id.calendarView)
  CalendarView calendarView;
  @BindView(com.evverio.component.R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
  TextView tvBarTitle;

  /**
   * Filled from intent extras by ARouter's inject. userId selects whose history is requested, and
   * userName becomes the bar title.
   */
  @Autowired
  boolean isSj;
  @Autowired
  String userId;
  @Autowired
  String userName;

  private RecyclerEmptyHelper emptyView;
  /**
   * The adapter is borrowed from SignManagerActivity and renders mItemResults, which every
   * response clears and refills.
   */
  private SignManagerActivity.SignAdapter signAdapter;
  private List<MultiItemResult> mItemResults;
  /**
   * Set true just before the first request, so the next month change skips its own request; the
   * listener resets it every time.
   */
  private boolean isOneTime = false;
  /**
   * The shown date, with a 1-based month (January is 1), used for the header text and the request
   * strings.
   */
  private int year, month, day;

  @Override
  public int setLayoutID() {
    return R.layout.oldactivity_new_personal_sign;
  }

  @Override
  public boolean isFullScreen() {
    return true;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    // Injection must happen before userName and userId are read below.
    ARouter.getInstance().inject(this);
    tvBarTitle.setText(userName);
    Calendar calendar = Calendar.getInstance();
    year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so 1 is added to match the header text and the month-change
    // values.
    month = calendar.get(Calendar.MONTH) + 1;
    day = calendar.get(Calendar.DAY_OF_MONTH);
    tvSignDate.setText(String.format(Locale.getDefault(), "%d年%d月%d日", year, month, day));
    calendarView.setOnDateSelectedListener((calendar1, fromUser) -> {
      // Only the day comes from the selection; year and month stay as the last month change set
      // them.
      this.day = calendar1.getDay();
      if (tvSignDate != null) {
        tvSignDate.setText(String.format(Locale.getDefault(), "%d年%d月%d日", year, month, day));
      }
      // This builds the date without padding, unlike the zero-padded yyyy-MM-dd form used for the
      // first request.
      requestSignHistory(year + "-" + month + "-" + day, year, month);
    });
    calendarView.setOnMonthChangeListener((year1, month1) -> {
      this.year = year1;
      this.month = month1;
      // On a real month change the day becomes today if the new month is the current one, and the
      // 1st otherwise; then that date is requested.
      if (!isOneTime) {
        if (this.year == DateUtils2.getCurrentYear() && this.month == DateUtils2.getCurrentMonth()) {
          this.day = DateUtils2.getCurrentDay();
        } else {
          this.day = 1;
        }
        if (tvSignDate != null) {
          tvSignDate.setText(String.format(Locale.getDefault(), "%d年%d月%d日", year, month, day));
        }
        requestSignHistory(year + "-" + month + "-" + day, year, month);
      }
      // Reset on every call, so only the first month change after initView is skipped.
      isOneTime = false;
    });

    mItemResults = new ArrayList<>();
    signAdapter = new SignManagerActivity.SignAdapter(mItemResults);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(signAdapter);
    recyclerView.setNestedScrollingEnabled(false);

    // The loading state shows until the first response replaces it.
    emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView).setFooterText("暂无更多").build();
    emptyView.showLoading();

    isOneTime = true;
    // The first request uses today's date formatted as yyyy-MM-dd, while later requests build the
    // date from the int fields.
    requestSignHistory(DateUtils2.getCurrentDate("yyyy-MM-dd"), year, month);
  }

  @OnClick({com.netease.nim.uikit.R.id.img_back, R.id.img_cal_left, R.id.img_cal_right})
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case com.netease.nim.uikit.R.id.img_back:
        finish();
        break;
      case R.id.img_cal_left:
        calendarView.scrollToPrevious();
        break;
      case R.id.img_cal_right:
        calendarView.scrollToNext();
        break;
    }
  }

  /**
   * Unparseable or null input logs the exception and returns 0, so "x" becomes day 0 in the
   * calendar marks.
   */
  private int strToInt(String input) {
    int i = 0;
    try {
      i = Integer.parseInt(input);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return i;
  }

  /**
   * 根据日期获取考勤信息
   */
  private void requestSignHistory(String signDate, int year, int month) {
    // The month is zero-padded to two digits, so 3 becomes "03" and 11 stays "11", giving
    // signMonth in year-MM form.
    String m;
    if (month > 9) {
      m = month + "";
    } else {
      m = "0" + month;
    }
    String signMonth = year + "-" + m;
    // The response is read under the "result" key. A failure empties the list, redraws it and
    // shows the no-data state.
    subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getNormalSignHistory("1", signDate, signMonth, userId), new HttpSubscriber<SignInfoShuji>(this, "result") {
      @Override
      public void onFail(Throwable throwable) {
        mItemResults.clear();
        signAdapter.notifyDataSetChanged();
        emptyView.showNoData();
      }

      @Override
      public void onSuccess(SignInfoShuji signInfo) {
        handleSignInfo(signInfo);
      }

      public void handleSignInfo(SignInfoShuji signInfo) {
        mItemResults.clear();
        // A null result shows the no-data state and stops before any rows or marks are built.
        if (signInfo == null) {
          emptyView.showNoData();
          return;
        }
        signInfo.setToday(DateUtils2.isToday(signDate));

        // Each day listed in signMonth becomes a mark with scheme "1" for the requested year and
        // month. Marks are replaced only when that list is non-null.
        List<com.evverio.component.view.calendarview.Calendar> schemes = new ArrayList<>();
        if (signInfo.getSignMonth() != null) {
          for (int i = 0; i < signInfo.getSignMonth().size(); i++) {
            schemes.add(getSchemeCalendar(year, month, strToInt(signInfo.getSignMonth().get(i)), "1"));
          }
          calendarView.setSchemeDate(schemes);
        }

        // Rows are built in this order: location rows of type 4, then one status row of type 5,
        // then the day's sign entries as type 6.
        for (SignInfoShuji.RuleLocationBean v : signInfo.getRuleLocation()) {
          mItemResults.add(new MultiItemResult(4, v.getVillage_name(), ""));
        }

        // The status row's tag picks its variant: "1" for a holiday, "2" when there are no entries
        // that day, "3" otherwise. Holiday wins even when entries exist.
        if (signInfo.isIsHoliday()) {//是节假日
          mItemResults.add(new MultiItemResult(5, signInfo, "1"));
        } else if (((signInfo.getSignListTheDay() == null) || (signInfo.getSignListTheDay().size() == 0))) {//无签到记录
          mItemResults.add(new MultiItemResult(5, signInfo, "2"));
        } else {//有记录
          mItemResults.add(new MultiItemResult(5, signInfo, "3"));
        }
        if (signInfo.getSignListTheDay() != null && signInfo.getSignListTheDay().size() > 0) {
          for (int i = 0; i < signInfo.getSignListTheDay().size(); i++) {
            // The last entry is tagged "2" and every earlier one "1", so three entries give the
            // tags 1, 1, 2.
            if (i == signInfo.getSignListTheDay().size() - 1) {
              mItemResults.add(new MultiItemResult(6, signInfo.getSignListTheDay().get(i), "2"));
            } else {
              mItemResults.add(new MultiItemResult(6, signInfo.getSignListTheDay().get(i), "1"));

            }
          }
        }
        signAdapter.notifyDataSetChanged();

        // The "暂无更多" footer appears only when the filled list is tall enough to scroll.
        if (RefreshListHelper.isScrollable(recyclerView)) {
          emptyView.showFooterEmpty();//显示 暂无更多 文字
        } else {
          emptyView.hideFooterEmpty();//隐藏 暂无更多 文字
        }

      }
    });
  }

  /**
   * Builds the calendar mark for one day, with the color string passed as its scheme value.
   */
  private com.evverio.component.view.calendarview.Calendar getSchemeCalendar(int year, int month, int day, String color) {
    com.evverio.component.view.calendarview.Calendar calendar = new com.evverio.component.view.calendarview.Calendar();
    calendar.setYear(year);
    calendar.setMonth(month);
    calendar.setDay(day);
    calendar.setScheme(color);
    return calendar;
  }

}
