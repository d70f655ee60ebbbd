/*
 * Drives a month calendar plus a list of one day's sign records for a given user and unit. init
 * binds the views, sets up the paging list and its empty placeholder, and registers listeners:
 * changing month refreshes the day marks for that month and the selected day's records, and
 * picking a date refreshes only that day's records. Month marks come back through a one-off
 * SignMonthView given to the presenter, while day records come back through this class's own
 * SignRecordView methods, which forward to the paging helper and placeholder. The fields day and
 * isFirst are shared by both listeners, and init must run before any other call since it sets the
 * views and unbinder.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignUser;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.ui.sign.SignAdapter;
import com.app.jianguyu.jiangxidangjian.ui.sign.contact.SignContact;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.evverio.component.RequestHelper;
import com.evverio.component.annotation.Controller;
import com.evverio.component.callback.Callback2;
import com.evverio.component.mvp.controller.BaseController;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@Controller
public class SignCalendarController extends BaseController implements SignContact.SignRecordView {

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;

    //注解式Presenter
    @com.evverio.component.annotation.Presenter
    SignPresenter signPresenter;

    private RecyclerEmptyHelper emptyView;

    private SignAdapter signAdapter;

    private String userId;
    private String unitId;

    private PagingHelper<MultiItemResult> refreshHelper;
    private int day; //为了响应 签到和 选择日历  相互影响具体某一天的情况的日
    private boolean isSJ;//是否为主体
    private Unbinder unbinder;
    private Callback2<Integer> reqDataFinish;

    /**
     * Passes isGonePager false and a listener that does nothing.
     */
    public void init(View view,String userId,String pointUnitId,boolean isSJ) {
        init(view,userId,pointUnitId,isSJ,false, (value, value2) -> {
        });
    }

    /**
     * 使用当前登录用户及单位初始化
     * @param isSJ 是否为主体单位
     */
    public void init(View view,boolean isSJ,CalendarSelectListener listener) {
        // Takes the user and unit from the logged-in session instead of from the caller.
        init(view,UserSession.getInstance().getUserId(),UserSession.getInstance().getUnitId(),isSJ,false, listener);
    }

    public void init(View view,String userId,String unitId, boolean isSJ, boolean isGonePager, CalendarSelectListener listener) {
        this.unitId = unitId;
        this.userId = userId;
        this.isSJ= isSJ;
        // Must come before any use of the view fields below, which stay null until bound.
        unbinder = ButterKnife.bind(this, view);
        Calendar calendar = Calendar.getInstance();

        signAdapter = new SignAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(signAdapter);

        // Later setData and onFail calls are forwarded here, so the list and its placeholder are
        // managed in one place.
        refreshHelper = new PagingHelper<>(recyclerView, signAdapter);

        emptyView = refreshHelper.getPlaceholder();
        emptyView.getConfig()
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bp_color_f5f5f5))
                .setEmptyText("暂无签到记录")
                .setRetryListener(null)
                .setEmptyImage(R.drawable.ic_empty_file)
                .setFooterText("暂无更多")
                .apply();

        // Starts as today's day of month so the first month change has a day to keep.
        day = calendar.get(Calendar.DATE);
        calendarView.setOnMonthChangeListener((year, month) -> {
            // Makes the next date-selected callback only record the day, because this listener
            // already updates the label and requests data itself.
            isFirst = true;
            if(tvSignDate == null){
                return;
            }
            String strDate = tvSignDate.getText().toString();
            if(!TextUtils.isEmpty(strDate) && strDate.contains("日")){
                // Reads back the day the label shows, taking the text between 月 and 日, so "…5月17日"
                // gives 17; strToInt yields 0 if that text is not a number.
                String strDay = strDate.substring(strDate.indexOf("月") + 1,strDate.indexOf("日"));
                day = strToInt(strDay);
            }
            // Keeps the day within the length of the new month, e.g. 31 becomes 30 or 28.
            Calendar monthCal = Calendar.getInstance();
            // The callback month is 1-based while java.util.Calendar months start at 0, so month 2
            // is set as 1.
            monthCal.set(year, month - 1, 1);
            day = Math.min(day, monthCal.getActualMaximum(Calendar.DAY_OF_MONTH));
            if(listener != null)
                listener.call(year,month);

            tvSignDate.setText(String.format(Locale.getDefault(), "%d年%d月%d日", year, month, day));
            // With isGonePager set nothing is requested and the list stays hidden; only the label
            // and listener react.
            if (!isGonePager) {
                requestSignHistory(year, month);
                requestSignDayRecord(year, month, day);
            }
        });

        // The first callback after init or after a month change is swallowed through isFirst,
        // since isFirst starts true.
        calendarView.setOnDateSelectedListener((cal, isClick) -> {
            day = cal.getDay();
            if(isFirst){
                isFirst = false;
            }else{
                tvSignDate.setText(String.format(Locale.getDefault(), "%d年%d月%d日", cal.getYear(), cal.getMonth(), day));
                // Casts the context to Activity, so this controller must sit in an Activity
                // context for the event to post.
                RequestHelper.postEvent((Activity) getContext(), "originSignSelectDate",cal);
                if (!isGonePager) {
                    requestSignDayRecord(cal.getYear(), cal.getMonth(), day);
                }
            }
        });
        if (!isGonePager) {
            // Shows the loading placeholder until the first day's records arrive through setData
            // or onFail.
            emptyView.showLoading();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 滚动到当前月并拉取当月签到数据
     */
    public void scrollNow() {
        calendarView.scrollToCurrent(false);
        Calendar calendar = Calendar.getInstance();
        requestSignHistory(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Returns 0 for any text that fails to parse instead of throwing.
     */
    private static int strToInt(String integer) {
        int strInt = 0;
        try {
            strInt = Integer.parseInt(integer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strInt;
    }

    /**
     * Keyed by the sign date as yyyy-MM-dd with the full sign time as value; filled only in the
     * non-SJ case and never cleared, so entries from earlier months remain.
     */
    private HashMap<String, String> map = new HashMap<>();
    private boolean isFirst = true;
    /**
     * 拉取月份的签到数据
     * @param year 年
     * @param month 月
     */
    private void requestSignHistory(int year, int month) {
        // The lambda serves as the SignMonthView whose getMonthData receives the month's users.
        signPresenter.view(() -> signPresenter.getUserMonthSignData(userId, unitId, year, month, isSJ), (SignContact.SignMonthView) data -> {
            // An empty result returns without calling setSchemeDate, so the calendar marks are not
            // changed.
            if(ContextUtils.isEmpty(data)){
                return;
            }
            // Each integer from covert is used as a day of the requested month and becomes one
            // mark with text "1".
            List<Integer> covertData = signPresenter.covert(data);
            List<com.evverio.component.view.calendarview.Calendar> schemes = new ArrayList<>();
            for (int i = 0; i < covertData.size(); i++) {
                com.evverio.component.view.calendarview.Calendar scheme = getSchemeCalendar(year, month, covertData.get(i), "1");
                schemes.add(scheme);
            }
            if(!isSJ){
                for (SignUser user : data) {
                    String signTime = user.signTime;
                    if (!TextUtils.isEmpty(signTime)) {
                        String date = DateUtils2.convertFormat(signTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                        map.put(date, signTime);
                    }
                }
            }
            // Hands the whole list of marks for this month to the calendar in one call.
            calendarView.setSchemeDate(schemes);
        });
    }

    /**
     * 拉取当天的签到数据
     *
     * @param month 月份
     * @param day 日
     */
    private void requestSignDayRecord(int year, int month, int day) {
        // The records arrive later through setData, onFail or emptySign, which this class
        // implements.
        signPresenter.getUserDaySignList(userId,unitId,year,month,day,isSJ);
        Callback2<Integer> reqDataFinish = this.reqDataFinish;
        if (reqDataFinish != null) {
            // Runs right after the request is issued, not when its data has come back.
            reqDataFinish.exec(true, 1);
        }
    }

    /**
     * 获取Calendar对象
     *  @param year  年
     * @param month 月
     * @param day   日
     * @param text  描述
     */

    private com.evverio.component.view.calendarview.Calendar getSchemeCalendar(int year, int month, int day, String text) {
        //标记 签到的那天
        com.evverio.component.view.calendarview.Calendar calendar = new com.evverio.component.view.calendarview.Calendar();
        // Month is stored as given, so it stays 1-based like the rest of this class.
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(text);
        return calendar;
    }

    @OnClick({R.id.img_cal_left, R.id.img_cal_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cal_left://上个月
                calendarView.scrollToPrevious();
                break;
            case R.id.img_cal_right://下个月
                calendarView.scrollToNext();
                break;
        }
    }
    /**
     * 设置加载数据 回调
     */
    public void setReqDataFinish(Callback2<Integer> reqDataFinish) {
        this.reqDataFinish = reqDataFinish;
    }
    @Override
    public void setData(boolean refresh, List<MultiItemResult> data, boolean hasMore) {
        refreshHelper.setData(refresh,data,hasMore);
    }

    @Override
    public void onFail(boolean refresh, String message) {
        refreshHelper.onFail(refresh,message);
    }

    @Override
    public void unSubscribe() {
        // Requires init to have run, since the unbinder is only set there.
        unbinder.unbind();
    }

    @Override
    public void emptySign(boolean isSJ) {
        // True gives the file image with the no-record text, false gives the rest image with the
        // rest-day text; only the placeholder config is changed here.
        emptyView.getConfig().setEmptyImage(isSJ ? R.drawable.ic_empty_file : R.drawable.ic_empty_rest).setEmptyText(isSJ ? "当天没有打卡记录" : "当天休息");//修改展示内容
    }

}
