/*
 * Shows activity statistics for one unit: two counts first taken from the launching intent, one
 * pager tab per activity type tag loaded from the server, and an optional year-month filter chosen
 * in a dialog. initView reads the intent extras and then the stored phone and token, because both
 * requests need unitId, userPhone and token. The tag response reaches the UI through handler
 * message 0, which builds the pager, and reloaded totals arrive through message 1. The yearMonth
 * field is shared state: the picker writes it while the user scrolls, the dialog buttons keep or
 * clear it, and new tab pages and total requests read it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityTagBean;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.views.custom.PickTimeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.R;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * Registers itself as the picker's listener so each scroll step updates yearMonth before either
 * dialog button is pressed.
 */
public class ActivityStatisticsActivity extends BaseActivity implements PickTimeView.OnSelectedChangeListener {
    private String unitId;
    private String unitName;
    /**
     * activityNum is shown in tv_activity_num and activitySum in tv_activity_sum. They are filled
     * from intent extras first and from the JSON keys unitAcTotal and actotal after a reload.
     */
    private int activityNum;
    private int activitySum;
    @BindView(R.id.tabStrip)
    DachshundTabLayout mTabStrip;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.pager)
    ViewPager mViewPager;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_activity_num)
    TextView tv_activity_num;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_activity_sum)
    TextView tv_activity_sum;
    @BindView(com.gtlm.app.comm.R.id.tv_unit_name)
    TextView tv_unit_name;
    @BindView(R.id.img_bar_right)
    ImageView iv_filter;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right)
    TextView tv_filter_time;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    /**
     * Holds a "yyyy-MM" month, or null when no filter applies; a null value is passed as-is to the
     * totals request and the tab pages.
     */
    private String yearMonth;
    private String userPhone;
    private String token;
    /**
     * Tag at index i feeds tab i + 1, because tab 0 is the all-activities page; a successful tag
     * response replaces the whole list.
     */
    private List<ActivityTagBean> tagList=new ArrayList<>();
    private AlertDialog.Builder dialogBuilder;
    private View dialogView;
    private LinearLayout pickTimeLayout;
    private PickTimeView pickTimeView;
    private SimpleDateFormat monthFormat=new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    /**
     * Stops a second dialog being built from the same builder while one is open; both dialog
     * buttons reset it.
     */
    private boolean dialogShowing;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_statistics;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        readIntentExtras();
        loadUserInfo();
        loadActivityTypes();
        initDialog();
    }

    /**
     * Titles are one longer than the tag list. For example, tags A and B give titles [all, A, B],
     * and position 2 looks up tagList.get(1) for its tagId.
     */
    private void setupTabs(){
        int size=tagList.size()+1;
        String[] titles=new String[size];
        titles[0]="全部";
        for(int i=1;i<size;i++){
            titles[i]=tagList.get(i-1).getName();
        }
        // getItem reads yearMonth and unitId when a page is built, so pages carry whatever filter
        // is current at that moment.
        mViewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(),titles) {
            @Override
            public Fragment getItem(int position) {
                NewOrganizeLifeFragment fragment=new NewOrganizeLifeFragment();
                Bundle bundle=new Bundle();
                bundle.putInt("type",2);
                // The first page is flagged as covering all activities and gets no tagId; every
                // other page gets its tag's id.
                if(position==0){
                    bundle.putBoolean("isAllActivity",true);
                }else {
                    bundle.putInt("tagId",tagList.get(position-1).getId());
                }
                bundle.putString("yearMonth",yearMonth);
                bundle.putString("unitId",unitId);
                fragment.setArguments(bundle);
                return fragment;
            }
        });
        mTabStrip.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mTabStrip.setChildMargin(DensityUtils.dp2px(this,20));
    }

    private void initDialog(){
        dialogBuilder=new AlertDialog.Builder(this)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the bindings are cleared this field is null, so the UI updates and
                        // reloads are skipped.
                        if(tv_filter_time!=null){
                            tv_filter_time.setText(yearMonth);
                            tv_filter_time.setVisibility(View.VISIBLE);
                            iv_filter.setVisibility(View.GONE);
                            // Confirming rebuilds the tabs and reloads the totals with the month
                            // the picker last wrote into yearMonth.
                            setupTabs();
                            loadActivityTotal();
                        }
                        ((ViewGroup)dialogView.getParent()).removeView(dialogView);
                        dialogShowing=false;
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // yearMonth may already hold the scrolled month. Cancel always clears the
                        // month; when a filter was showing it also reloads the tabs and totals
                        // unfiltered.
                        if(tv_filter_time!=null){
                            yearMonth=null;
                            if(tv_filter_time.getVisibility()==View.VISIBLE){
                                setupTabs();
                                loadActivityTotal();
                                tv_filter_time.setVisibility(View.GONE);
                                iv_filter.setVisibility(View.VISIBLE);
                            }
                        }
                        ((ViewGroup)dialogView.getParent()).removeView(dialogView);
                        dialogShowing=false;
                    }
                })
                .setIcon(StringUtils2.getDialogIcon());
        // Inflated once with no parent; the builder attaches it to each dialog it shows.
        dialogView= LayoutInflater.from(this).inflate(com.app.jianguyu.jiangxidangjian.R.layout.olddialog_roll_select,null);
        pickTimeLayout=dialogView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.Main_pvLayout);
        pickTimeView=dialogView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.pickDate);
        pickTimeView.setViewType(1);
        pickTimeView.setCyclic(true);
        pickTimeView.setOnSelectedChangeListener(this);
        dialogBuilder.setView(dialogView);
     }

    @Override
    public void onSelectedChange(PickTimeView pickTimeView, long timeMillis) {
        // Any instant within a month formats to that month's yyyy-MM string, dropping the day and
        // time; the default locale and time zone are used.
        yearMonth=monthFormat.format(timeMillis);
    }

    /**
     * Seeds the picker before showing it. With no month it uses now and also stores the current
     * month, so confirming without scrolling still applies a value. Otherwise it parses the stored
     * month, and a parse failure only logs and leaves the picker where it was.
     */
    private void showTimePicker(View view){
        if(!dialogShowing){
            if(yearMonth==null){
                pickTimeView.setTimeMillis(System.currentTimeMillis());
                yearMonth=monthFormat.format(new Date(System.currentTimeMillis()));
            }else {
                try {
                    pickTimeView.setTimeMillis(StringUtils2.parseToMillis(yearMonth,"yyyy-MM"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Each show builds a new dialog from the builder around the shared dialogView.
            dialogBuilder.show();
            dialogShowing=true;
        }
        // This runs even when the dialog is already open: it hides every child of the picker
        // layout and then makes only the passed view visible.
        for (int i=0;i<pickTimeLayout.getChildCount();i++){
            pickTimeLayout.getChildAt(i).setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_back, R.id.img_bar_right, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_bar_right:
            case com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right:
                showTimePicker(pickTimeView);
                break;
        }
    }

    /**
     * Requests totals for unitId in yearMonth, or unfiltered when yearMonth is null. On success it
     * stores both counts and posts message 1. A JSON error is only logged, and the shown counts
     * stay as they were.
     */
    private void loadActivityTotal(){
        LogUtil.d("getAcTotalNumV3","date:" + yearMonth);
        RetrofitClient.getInstance().getHttpInterface().getAcTotalNumV3(userPhone,token,yearMonth,unitId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ResponseParser.parseResponseWithTag("getAcTotalNumV3", ActivityStatisticsActivity.this, responseBody, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String strResponse) {
                                try{
                                    JSONObject jsonObject=new JSONObject(strResponse);
                                    activitySum=jsonObject.getInt("actotal");
                                    activityNum=jsonObject.getInt("unitAcTotal");
                                    handler.sendEmptyMessage(1);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * Created while the activity is constructed on the main thread, so messages are handled there.
     * Message 0 builds the tabs, and message 1 writes the counts into their text views.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 0:
                    // With an empty or missing tag list no adapter is set at all, so even the
                    // all-activities tab is absent.
                    if(tagList!=null&&tagList.size()>0){
                        setupTabs();
                    }
                    break;
                case 1:
                    // Only one view is checked, because the binding sets and clears both count
                    // views together.
                    if(tv_activity_sum!=null) {
                        tv_activity_sum.setText(activitySum + "");
                        tv_activity_num.setText(activityNum + "");
                    }
                    break;
            }
        }
    };

    /**
     * Fetches the unit's activity type tags. Gson maps the typeList array into tagList, and
     * message 0 then builds the tabs. A network error shows a toast, while a missing array or a
     * parse error is only logged.
     */
    private void loadActivityTypes(){
        RetrofitClient.getInstance().getHttpInterface().getActivityTypeTag(userPhone,token,unitId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ResponseParser.parseResponseWithTag("getActivityTypeTag", ActivityStatisticsActivity.this, responseBody, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String strResponse) {
                                try {
                                    JSONObject jsonObject=new JSONObject(strResponse);
                                    Gson gson=new Gson();
                                    tagList= gson.fromJson(jsonObject.getJSONArray("typeList").toString(),new TypeToken<List<ActivityTagBean>>(){}.getType());
                                    handler.sendEmptyMessage(0);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showToast(ActivityStatisticsActivity.this, "加载失败，请稍后重试");
                    }
                });
    }

    /**
     * Fills the bar and header from the intent. A non-empty date extra becomes the initial filter,
     * and the month text is shown in place of the filter icon.
     */
    private void readIntentExtras(){
        tv_bar_title.setText("各支部活动统计");
        iv_filter.setImageResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_filter);
        iv_filter.setVisibility(View.VISIBLE);
        Intent intent=getIntent();
        yearMonth=intent.getStringExtra("date");
        if(StringUtils2.isNotEmpty(yearMonth)){
            tv_filter_time.setText(yearMonth);
            tv_filter_time.setVisibility(View.VISIBLE);
            iv_filter.setVisibility(View.GONE);
        }
        unitId=intent.getStringExtra("unit_id");
        unitName=intent.getStringExtra("unit_name");
        tv_unit_name.setText(unitName);
        // These intent counts stay on screen until a confirm or a cancel triggers
        // loadActivityTotal; nothing reloads them at startup.
        activityNum=intent.getIntExtra("acNum",0);
        tv_activity_num.setText(activityNum+"");
        activitySum=intent.getIntExtra("activitySum",0);
        tv_activity_sum.setText(activitySum+"");
    }

    private void loadUserInfo(){
        // Mode 0 is private storage; both values default to empty strings when nothing has been
        // stored.
        SharedPreferences sharedPreferences=getSharedPreferences("jiangxidangjian",0);
        userPhone=sharedPreferences.getString("userphone","");
        token=sharedPreferences.getString("token","");
    }
}
