/*
 * Sign-in screen for type-1 SignInfo: it shows a calendar, the current address, a sign button and
 * a list of the selected day's sign records. A sign-button tap asks LocationPresenter for a
 * location, and the result arrives in locationSuc. There, bIsOnlyLocation decides whether the
 * location only triggers a success message or is sent to SignPresenter as a sign. signSuc sets the
 * button label, shows the outcome and reloads the history. Calendar date and month changes call
 * requestSignHistory, which marks signed days on the calendar and rebuilds the adapter's list. The
 * year, month and day fields hold the selected date that all these paths share.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.amap.api.location.AMapLocation;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignInfoShuji;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.LocationContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.LocationPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.contract.SignContract;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.presenter.SignPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.calendarview.CalendarView;
import com.evverio.component.view.empty.RecyclerEmptyHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@Route(path = "/old/signSJManager")
public class SignManagerSJActivity extends BaseActivity implements LocationContract.LocationView ,SignContract.SignView{
    @BindView(com.gtlm.app.comm.R.id.rtv_sign)
    TextView rtvSign;
    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_rest_location)
    TextView tvRestLocation;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * ARouter.inject in initView fills this from the intent extra, and signSuc replaces it with
     * the server's result after each sign.
     */
    @Autowired
    SignInfo signInfo;

    @Presenter
    LocationPresenter locationPresenter;

    /**
     * The adapter is taken from SignManagerActivity and renders mItemResults, whose item types 4,
     * 5 and 6 come from bindSignHistory.
     */
    private SignManagerActivity.SignAdapter signAdapter;
    private List<MultiItemResult> mItemResults;
    private RecyclerEmptyHelper emptyView;
    /**
     * Selected date with a 1-based month, shared by the calendar listeners and the history
     * requests.
     */
    private int year, month, day;
    /**
     * Tells locationSuc what to do with the next location: true only reports success, false
     * submits a sign with it.
     */
    private boolean bIsOnlyLocation;
    @Presenter
    SignPresenter signPresenter;

    private boolean isFrist = true;//月份切换后跳过首次日期选中回调
    /**
     * While true, the next month-change callback still stores year and month but skips its own day
     * reset and history request; that callback clears the flag.
     */
    private boolean isOneTime = false;
    /**
     * Time in milliseconds of the last sign reply; onViewClicked refuses taps within 60 seconds of
     * it, and the initial 0 lets the first tap through.
     */
    private long lastSignTime = 0;

    public SignInfo getSignInfo() {
        return signInfo;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_new_sj_sign;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must run before the type check, because signInfo is null until then.
        ARouter.getInstance().inject(this);
        if(signInfo!=null&&signInfo.getType()==1){
            initShuJiManagerView();
        }
    }

    /**
     * 书记管理主页
     */
    private void initShuJiManagerView(){
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3, which matches the 1-based month
        // the calendar view and requests use.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH );
        tvSignDate.setText(String.format(Locale.getDefault(),"%d年%d月%d日", year, month, day));

        calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(com.evverio.component.view.calendarview.Calendar calendar, boolean isClick) {
                if(isFrist){
                    isFrist = false;
                }else {
                    // Only the day changes here; year and month stay from the last month change.
                    // The request date is not zero-padded, so day 5 of month 3 gives "Y-3-5".
                    day = calendar.getDay();
                    tvSignDate.setText(String.format(Locale.getDefault(),"%d年%d月%d日", year, month, day));
                    requestSignHistory(year + "-" + month + "-" + day, year, month);
                }

            }
        });

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                isFrist = true;
                SignManagerSJActivity.this.year = year;
                SignManagerSJActivity.this.month = month;
                if (!isOneTime){
                    // Returning to the current month selects today; any other month selects its
                    // first day.
                    if (SignManagerSJActivity.this.year==DateUtils2.getCurrentYear()&&SignManagerSJActivity.this.month==DateUtils2.getCurrentMonth()){
                        SignManagerSJActivity.this.day = DateUtils2.getCurrentDay();
                    }else{
                        SignManagerSJActivity.this.day = 1;
                    }

                    tvSignDate.setText(String.format(Locale.getDefault(),"%d年%d月%d日", SignManagerSJActivity.this.year, SignManagerSJActivity.this.month, SignManagerSJActivity.this.day));
                    requestSignHistory(SignManagerSJActivity.this.year + "-" + SignManagerSJActivity.this.month + "-" + SignManagerSJActivity.this.day, SignManagerSJActivity.this.year, SignManagerSJActivity.this.month);

                }
                // This reset runs after every month change, so only the first callback after setup
                // is suppressed.
                isOneTime = false;
            }
        });

        mItemResults = new ArrayList<>();

        // The adapter keeps this same list instance, so bindSignHistory must clear and refill
        // mItemResults in place rather than assign a new list.
        signAdapter = new SignManagerActivity.SignAdapter(mItemResults);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(signAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setFooterText("暂无更多")
                .build();

        tvLocation.setText(TextUtils.isEmpty(signInfo.getAddress()) ? "":signInfo.getAddress());
        // The label shows whether the injected info already reports a successful sign.
        rtvSign.setText(signInfo!=null&&signInfo.isSignSuc()?"已签到":"签到");
        //获取定位
        bIsOnlyLocation = true;
        locationPresenter.getLocation();
        emptyView.showLoading();

        // Setting this first lets the month-change callback skip its request, so only this one is
        // sent, using today's zero-padded "yyyy-MM-dd" date.
        isOneTime = true;
        requestSignHistory(DateUtils2.getCurrentDate("yyyy-MM-dd"), year, month);
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, com.gtlm.app.comm.R.id.rtv_sign,R.id.tv_rest_location,R.id.tv_sign_date1, R.id.tv_sign_date4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case com.gtlm.app.comm.R.id.rtv_sign:
                if (signInfo!=null){
                    // A new sign starts only if more than 60,000 ms have passed since
                    // lastSignTime. The button stays disabled until locationFailure, signSuc or
                    // signFail enables it again.
                    if (System.currentTimeMillis()- lastSignTime>1000*60){
                        rtvSign.setEnabled(false);
                        //获取定位
                        bIsOnlyLocation = false;
                        locationPresenter.getLocation();
                    }else{
                        ToastUtils.showToast(this,"你刚刚签到过了，请不要频繁签到");
                    }
                }else {
                    ToastUtils.showToast(this,"你已经签到过了");
                }
                break;
            case R.id.tv_rest_location:
                //获取定位
                bIsOnlyLocation = true;
                locationPresenter.getLocation();
                break;
            case R.id.tv_sign_date4:
                //路由   签到规则
                ARouter.getInstance().build("/old/sjSignRule").navigation();
                break;
            case R.id.tv_sign_date1:
                //路由   签到成员
                ARouter.getInstance().build("/old/signMember").withParcelable("signInfo", signInfo).withBoolean("isOld",true).navigation();
                break;
        }
    }

    /**
     * Turns a signed-day string from the server into a day number. Any parse failure, including a
     * null string, prints the stack trace and returns 0, so "a" becomes 0.
     */
    private int strToInt(String str){
        int i = 0;
        try {
            i = Integer.parseInt(str);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return i;
    }

    @Override
    public void locationSuc(AMapLocation location) {
        // The flag is false only after a sign-button tap, so only that path sends the location to
        // signPresenter.sign.
        if(!bIsOnlyLocation){
            signPresenter.sign(location, true,"1");
        }else{
            if(signInfo!=null&&signInfo.getType()==1){
                ToastUtils.showSuccess(this, "定位成功");
            }
        }
    }

    @Override
    public void locationFailure(String errMsg) {
        // This enables the button again after a failed sign attempt so the user can retry; a plain
        // location refresh also reaches this line.
        rtvSign.setEnabled(true);
        ToastUtils.showToast(this, "定位失败，请重试");
    }

    @Override
    public void signSuc(SignInfo signInfo) {
        // The 60-second window starts here even when the server reports that the sign was not
        // accepted.
        lastSignTime = System.currentTimeMillis();
        rtvSign.setEnabled(true);
        this.signInfo = signInfo;
        tvLocation.setText(signInfo.getAddress());
        // A signState of 1 counts as success. Otherwise villageSign picks the message: 1, 2 and 4
        // report problems, 3 sets the signed label and reports success, and any other value shows
        // no message.
        if (signInfo.getSignState() == 1) {
            rtvSign.setText("签到");
            ToastUtils.showToast(this, "签到成功");
        }else{
            rtvSign.setText("签到");
            if(signInfo.getVillageSign()==1 ){
                ToastUtils.showToast(this, "未设置第一书记打卡地点，请联系党务管理员");
            }else if(signInfo.getVillageSign()==2){
                ToastUtils.showToast(this, "当前位置定位失败");
            }else if(signInfo.getVillageSign()==4){
                ToastUtils.showToast(this, "您没有在签到有效范围内");
            } else if(signInfo.getVillageSign()==3) {
                rtvSign.setText("已签到");
                ToastUtils.showToast(this, "签到成功");
            }

        }
        // Reloads today's records with the viewed year and month, so the calendar marks and the
        // day list include the new sign.
        requestSignHistory(DateUtils2.getCurrentDate("yyyy-MM-dd"), year, month);
    }

    @Override
    public void signFail() {
        rtvSign.setEnabled(true);
        // This message appears for every failure the presenter reports.
        ToastUtils.showToast(this, "超出打卡范围");
    }

    //签到历史
    private void requestSignHistory(String selectedDate, int year, int month) {
        // The month parameter is zero-padded: month 3 becomes "03" and 12 stays "12", giving
        // "Y-03".
        String selectedDate1Month = year + "-" + ((month > 9) ? month : ("0" + month));
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getNormalSignHistory("1",selectedDate, selectedDate1Month, null), new HttpSubscriber<SignInfoShuji>(this, "result") {
            @Override
            public void onSuccess(SignInfoShuji shuji) {
                bindSignHistory(shuji);
            }

            @Override
            public void onFail(Throwable t) {
                emptyView.showNoData();
                ToastUtils.showToast(SignManagerSJActivity.this, "加载失败，请重试");
            }

            public void bindSignHistory(SignInfoShuji shuji) {
                // Clearing first means a null response leaves an empty list rather than stale
                // rows.
                mItemResults.clear();
                if (shuji == null) {
                    signAdapter.notifyDataSetChanged();
                    emptyView.showNoData();
                    return;
                }
                // The today flag comes from the selected date, not from the current month.
                shuji.setToday(DateUtils2.isToday(selectedDate));
                List<com.evverio.component.view.calendarview.Calendar> listLocal = new ArrayList<>();
                if(shuji.getSignMonth()!=null) {
                    // Each signed-day string becomes a calendar entry with scheme "1" in the
                    // requested year and month; a string that cannot be parsed maps to day 0.
                    for (int i = 0; i < shuji.getSignMonth().size(); i++) {
                        //本地 显示已签到的颜色
                        com.evverio.component.view.calendarview.Calendar calendar = getSchemeCalendar(year, month, strToInt(shuji.getSignMonth().get(i)), "1");
                        listLocal.add(calendar);
                    }
                    calendarView.setSchemeDate(listLocal);
                }

                // Adds one type-4 row per rule location, holding its village name.
                for (SignInfoShuji.RuleLocationBean ruleLocationBean : shuji.getRuleLocation()) {
                    mItemResults.add(new MultiItemResult(4, ruleLocationBean.getVillage_name(), ""));
                }
                // The tag on the type-5 header tells the adapter which state to show: "1" for a
                // holiday, "3" when records exist, "2" when there are none.
                if(shuji.isIsHoliday()){
                    mItemResults.add(new MultiItemResult(5, shuji,"1"));
                }else{
                    if (shuji.getSignListTheDay()!=null&&shuji.getSignListTheDay().size() != 0) {
                        //5 等于List标题
                        mItemResults.add(new MultiItemResult(5, shuji,"3"));
                    }else{
                        //5 等于List标题
                        mItemResults.add(new MultiItemResult(5, shuji,"2"));
                    }
                }

                if (shuji.getSignListTheDay()!=null) {
                    // Adds type-6 rows for the day's records: the last one is tagged "2" and the
                    // others "1", so three records give tags 1, 1, 2.
                    for (int i = 0; i < shuji.getSignListTheDay().size(); i++) {
                        //6 等于list
                        if(i==shuji.getSignListTheDay().size()-1){
                                SignInfoShuji.SignListTheDayBean bean = (SignInfoShuji.SignListTheDayBean) shuji.getSignListTheDay().get(i);
                                mItemResults.add(new MultiItemResult(6, bean,"2"));
                        }else{
                            mItemResults.add(new MultiItemResult(6, shuji.getSignListTheDay().get(i),"1"));
                        }

                    }
                }

                signAdapter.notifyDataSetChanged();
                // The "no more" footer appears only when the list is long enough to scroll.
                if (RefreshListHelper.isScrollable(recyclerView)) {
                    emptyView.showFooterEmpty();
                } else {
                    emptyView.hideFooterEmpty();
                }
            }
        });
    }

    /**
     * Builds a marker entry for the calendar view; str is the scheme stored on the day, and signed
     * days use "1".
     */
    private com.evverio.component.view.calendarview.Calendar getSchemeCalendar(int year, int month, int day, String str) {
        com.evverio.component.view.calendarview.Calendar calendar = new com.evverio.component.view.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(str);
        return calendar;
    }


}
