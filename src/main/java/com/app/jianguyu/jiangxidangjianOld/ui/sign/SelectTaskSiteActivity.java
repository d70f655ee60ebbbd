/*
 * Lets the user pick a sign-in site on a two-page view pager, with a city field for page 0 and a
 * site-detail field for page 1. Text typed into sh is forwarded to cityFragment and text typed
 * into et_site_detail to siteFragment, both registered as text watchers. siteFragment also
 * receives the geocode results. Between onCreate and onDestroy the activity is registered on
 * EventBus: it takes location, site and address events on the main thread to fill its fields, and
 * it posts SearchStateEvent and ConfirmSiteEvent to other subscribers.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.AddressEvent;
import com.app.jianguyu.jiangxidangjianOld.event.ConfirmSiteEvent;
import com.app.jianguyu.jiangxidangjianOld.event.LocationEvent2;
import com.app.jianguyu.jiangxidangjianOld.event.SearchStateEvent;
import com.app.jianguyu.jiangxidangjianOld.event.SiteInputEvent;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjian.ui.other.SearchCityFragment;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.adapter.SignPagerAdapter;
import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectTaskSiteActivity extends BaseCompatActivity {

    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.sh)
    EditText sh;
    @BindView(R.id.et_site_detail)
    AutoCompleteTextView et_site_detail;
    @BindView(R.id.viewPager_main)
    MyViewPager mViewPager;
    private SearchSiteFragment siteFragment;
    private SearchCityFragment cityFragment;
    private SignPagerAdapter pagerAdapter;
    public boolean isSiteSearchEnabled = true;


    private String logTag = "SelectTaskSiteActivity";

    @Override
    public int setLayoutID() {
        return R.layout.old_main;
    }


    /**
     * Created in onCreate with siteFragment as its listener, so geocode results go to that
     * fragment and never come back here.
     */
    private GeocodeSearch geocodeSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the fragments are wired means an event posted while they are being
        // set up still reaches the subscriber methods below.
        EventBus.getDefault().register(this);
        pagerAdapter = new SignPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The fragments must come from the adapter before they can be attached as text watchers
        // and as the geocode listener.
        cityFragment = pagerAdapter.getCityFragment();
        siteFragment = pagerAdapter.getSiteFragment();
        et_site_detail.addTextChangedListener(siteFragment);
        sh.addTextChangedListener(cityFragment);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(siteFragment);
        // The activity opens on the site page; the city page is shown only after tv_city is
        // touched.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs for every motion event of a gesture (down, move, up), and it consumes each one by
     * returning true. Because of that, et_site_detail gets its normal touch handling only through
     * the explicit onTouchEvent call below, and icon_back finishes the activity on the first down
     * event.
     */
    @OnTouch({R.id.et_site_detail, R.id.icon_back, R.id.tv_city})
    boolean onTouchSome(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.tv_city:
                tv_city.setVisibility(View.GONE);
                sh.setVisibility(View.VISIBLE);
                sh.requestFocus();
                mViewPager.setCurrentItem(0);
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.et_site_detail:
                tv_city.setVisibility(View.VISIBLE);
                sh.setVisibility(View.GONE);
                // flag is true when the site field is blank or holds only whitespace, and it
                // becomes the second argument of the posted SearchStateEvent.
                Boolean flag = false;
                if (et_site_detail.getText().toString().trim().length() == 0) {
                    flag = true;
                }
                EventBus.getDefault().post(new SearchStateEvent(true, flag));
                // The geocode only runs when leaving the city page. It uses the typed city text as
                // the query name.
                if (sh.getText() != null && mViewPager.getCurrentItem() == 0) {
                    GeocodeQuery geocodeQuery = new GeocodeQuery(sh.getText().toString(), null);
                    //listener在前面已设置
                    geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
                }
                // After the first event of a gesture moves the pager to page 1, the later move and
                // up events fail the page-0 check, so one touch starts at most one geocode.
                mViewPager.setCurrentItem(1);
                //由输入框自行处理本次触摸
                et_site_detail.onTouchEvent(event);
                break;
        }
        return true;
    }

    @OnClick(R.id.confirm_site)
    void setconfirm_site() {
        // The check does not trim, so text made only of spaces passes and posts ConfirmSiteEvent.
        // Only a truly empty field shows the toast asking for a location.
        if ("".equals(et_site_detail.getText().toString())) {
            Toast.makeText(this, "请输入地点", Toast.LENGTH_SHORT).show();
        } else
            EventBus.getDefault().post(new ConfirmSiteEvent(true));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Puts the reported city into tv_city and switches the header back from the editable sh field
     * to the read-only label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationEvent2 event) {
        String msg = event.getCity();
        // The returned instance is discarded; whether the message is logged depends only on the
        // static IS_DEBUG flag.
        AppConfig.getInstance();
        if (AppConfig.IS_DEBUG) {
            Log.d("jdoe", msg);
        }
        tv_city.setText(msg);
        tv_city.setVisibility(View.VISIBLE);
        sh.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SiteInputEvent event) {
        String msg = event.getSite();
        AppConfig.getInstance();
        if (AppConfig.IS_DEBUG) {
            Log.d("jdoe", msg);
        }
        // Unlike the AddressEvent handler, this one also clears focus from the site field after
        // filling it.
        et_site_detail.setText(msg);
        et_site_detail.clearFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressEvent event) {
        String msg = event.getAddress();
        AppConfig.getInstance();
        if (AppConfig.IS_DEBUG) {
            Log.d("jdoe", msg);
        }
        et_site_detail.setText(msg);

    }

}
