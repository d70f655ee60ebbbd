/*
 * Shows a month calendar that marks the days the user signed. A month change resets the date
 * label, clamps the remembered day to the new month, notifies the presenter and requests sign
 * history for that month. The days returned by that request become scheme marks on the calendar. A
 * date selection updates the label and opens SignHistoryFragment for that day whenever the post
 * type is not 0. The fragment reads signInfo from its host, so it must be shown inside
 * SignManagerActivity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignInfoShuji;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.presenter.SignPositionCallback;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.calendarview.Calendar;
import com.evverio.component.view.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SignCalendarFragment extends BaseFragment {

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;

    /**
     * While this is true, the next date-selected callback only stores the day and returns. It
     * starts true and is set again on every month change.
     */
    private boolean ignoreDateSelect = true;
    private boolean isSjSign;
    private int day;
    private SignInfo signInfo;
    private SignPositionCallback presenter;

    /**
     * The sjSign flag goes into the arguments Bundle, but the presenter is kept only in a field of
     * this instance.
     */
    public static SignCalendarFragment newInstance(boolean sjSign, SignPositionCallback presenter) {

        Bundle args = new Bundle();
        args.putBoolean("isSJSign", sjSign);
        SignCalendarFragment fragment = new SignCalendarFragment();
        fragment.setPresenter(presenter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_sign_calendar;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Relies on the arguments set by newInstance; a fragment created any other way has no
        // Bundle here.
        isSjSign = getArguments().getBoolean("isSJSign");
        day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        signInfo= ((SignManagerActivity)getActivity()).getSignInfo();
        calendarView.setOnMonthChangeListener(this::onMonthChanged);
        calendarView.setOnDateSelectedListener(this::onDateSelected);
    }

    /**
     * month is 1-based here, as month - 1 passed to java.util.Calendar shows.
     */
    private void onMonthChanged(int year, int month) {
        ignoreDateSelect = true;
        if (tvSignDate == null) {
            return;
        }
        String date = tvSignDate.getText().toString();
        // Takes the day number between the month and day characters of the current label, so a
        // label ending in 月15日 gives 15. Text that is not a number gives 0 through parseDay.
        if (!TextUtils.isEmpty(date) && date.contains("日")) {
            day = parseDay(date.substring(date.indexOf("月") + 1, date.indexOf("日")));
        }
        java.util.Calendar monthCalendar = java.util.Calendar.getInstance();
        monthCalendar.set(year, month - 1, 1);
        // Keeps the day inside the new month: a day of 31 becomes 28 when moving to February of a
        // non-leap year.
        day = Math.min(day, monthCalendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        if (presenter != null) {
            presenter.call(year, month);
        }
        tvSignDate.setText(String.format(Locale.getDefault(), "%d年%d月%d日", year, month, day));
        // Sign type 1 sends type "1" with a full year-month-day date, where neither month nor day
        // is zero-padded. Any other case sends empty strings, so loadSignHistory builds a
        // year-month value instead.
        if (null != signInfo && signInfo.getType() == 1) {

            loadSignHistory("1", year + "-" + month + "-" + day, year, month);
        }
        else {
            loadSignHistory("", "", year, month);
        }
    }

    private void onDateSelected(Calendar calendar, boolean isClick) {
        day = calendar.getDay();
        if (ignoreDateSelect) {
            ignoreDateSelect = false;
            return;
        }
        // Opening the history page is skipped for post type 0, but the label below is updated in
        // either case.
        if(UserSessionManager.getInstance().getPostType()!=0) {
            start(SignHistoryFragment.newInstance(calendar.getYear(), calendar.getMonth(), calendar.getDay(),isSjSign));
        }
        tvSignDate.setText(String.format(Locale.getDefault(), "%d年%d月%d日", calendar.getYear(), calendar.getMonth(), day));

    }
    /**
     * Returns 0 for any text that is not an integer, so callers get day 0 instead of an exception.
     */
    private int parseDay(String str) {
        int day;
        try {
            day = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
            day = 0;
        }
        return day;
    }
    private void loadSignHistory(String type,String date,int year, int month) {
        // yearMonth is filled only when date is empty, with the month padded to two digits: month
        // 3 becomes 2 digits as 03, while 12 stays 12.
        String yearMonth = TextUtils.isEmpty(date) ? (year + "-" + (month > 9 ? month : ("0" +month))):"";
        subscribeOn(RetrofitClient.getInstance()
                .getOfficeInterface()
                .getNormalSignHistory(type,date,yearMonth,null), new HttpSubscriber<SignInfoShuji>(getContext(), "result") {
            @Override
            public void onSuccess(SignInfoShuji signInfo) {
                fillSchemeDates(signInfo);
            }

            // A failed request is ignored, so the marks already on the calendar stay as they were.
            @Override
            public void onFail(Throwable t) {

            }

            public void fillSchemeDates(SignInfoShuji signInfo) {
                List<Calendar> schemes = new ArrayList<>();
                // When the response has no month list, setSchemeDate is not called and the
                // calendar keeps its current marks.
                if(signInfo.getSignMonth() != null) {
                    for (int i = 0; i < signInfo.getSignMonth().size(); i++) {
                        // Each entry is read as a day number of the year and month passed to
                        // loadSignHistory, not of whatever month is shown when the reply arrives.
                        // An entry that does not parse becomes day 0.
                        schemes.add(createScheme(year, month, parseDay(signInfo.getSignMonth().get(i)), "1"));

                    }
                    calendarView.setSchemeDate(schemes);
                }
            }
        });
    }
    /**
     * Builds a calendar entry for one day, with name as its scheme text.
     */
    private Calendar createScheme(int year, int month, int day, String name) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(name);
        return calendar;
    }

    public void setPresenter(SignPositionCallback presenter) {
        this.presenter = presenter;
    }
}
