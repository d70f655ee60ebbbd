/*
 * Hosts a two-page pager with city search on page 0 and the site map on page 1. Its two text
 * fields are wired to the page fragments as TextWatchers. Touches on the field and labels switch
 * pages and post BooleanPair events, and confirm posts BooleanValue. Events from the fragments
 * fill the city label and site field.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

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
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjian.event.AddressHolder;
import com.app.jianguyu.jiangxidangjian.event.BooleanPair;
import com.app.jianguyu.jiangxidangjian.event.BooleanValue;
import com.app.jianguyu.jiangxidangjian.event.ContentHolder;
import com.app.jianguyu.jiangxidangjian.event.TitleHolder;
import com.app.jianguyu.jiangxidangjian.ui.other.SearchCityFragment;
import com.app.jianguyu.jiangxidangjian.ui.sign.adapter.SearchPagerAdapter;
import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;
import com.evverio.component.storage.DebugConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectTaskSiteActivity extends BaseCompatActivity {

    /**
     * Our ViewPager
     */

    @BindView(R.id.viewPager_main)
    MyViewPager mViewPager;


    @BindView(R.id.et_site_detail)
    AutoCompleteTextView et_site_detail;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.sh)
    EditText sh;
    private GeocodeSearch geocodeSearch;
    private SearchPagerAdapter mAdapter;
    private SearchCityFragment firstfragment;
    private SearchSiteFragment secondfragment;
    /**
     * flag is public but nothing in this class reads or writes it after its initial value.
     */
    public boolean flag = true;

    private String tag="SelectTaskSiteActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Set up the ViewPager and PagerAdapter.
        mAdapter = new SearchPagerAdapter(getSupportFragmentManager());


        mViewPager.setAdapter(mAdapter);

        // The fragments are taken from the adapter after setAdapter, so the same instances that
        // the pager shows are the ones watching the text fields.
        firstfragment = mAdapter.getCityFragment();
        secondfragment = mAdapter.getSiteFragment();

        et_site_detail.addTextChangedListener(secondfragment);
        sh.addTextChangedListener(firstfragment);


        geocodeSearch = new GeocodeSearch(this);
        // Geocode results for a typed city go to the site fragment's onGeocodeSearched, which
        // changes its city and moves its camera.
        geocodeSearch.setOnGeocodeSearchListener(secondfragment);
        // Opens on the map page.
        mViewPager.setCurrentItem(1);

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @OnTouch({R.id.et_site_detail, R.id.icon_back, R.id.tv_city})
    boolean onTouchSome(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.tv_city:
                tv_city.setVisibility(View.GONE);
                sh.setVisibility(View.VISIBLE);
                sh.requestFocus();
                mViewPager.setCurrentItem(0);
                break;
            case R.id.et_site_detail:
                tv_city.setVisibility(View.VISIBLE);
                sh.setVisibility(View.GONE);


                boolean isempty;
                // Whitespace-only text counts as empty, which tells the fragment to clear its
                // results instead of showing them.
                isempty = et_site_detail.getText().toString().trim().length() == 0;

                BooleanPair pair = new BooleanPair(true, isempty);

                EventBus.getDefault().post(pair);
                // When the user comes back from the city page, the city label is geocoded without
                // a city limit, so the map jumps to the chosen city.
                if (sh.getText() != null && mViewPager.getCurrentItem() == 0) {
                    GeocodeQuery query = new GeocodeQuery(tv_city.getText().toString(),null);

                    geocodeSearch.getFromLocationNameAsyn(query);
                }


                mViewPager.setCurrentItem(1);
                et_site_detail.onTouchEvent(event);
                break;
            case R.id.icon_back:
                finish();
                break;
        }


        return true;
    }


    @OnClick(R.id.confirm_site)
    void setconfirm_site() {
        // Only an exactly empty string is rejected; text made only of spaces still posts the
        // confirm event.
        if ("".equals(et_site_detail.getText().toString())) {
            Toast.makeText(this, "请输入地点", Toast.LENGTH_SHORT).show();
        } else {

            // The site fragment handles this by sending LocationInfo and finishing this activity.
            EventBus.getDefault().post(new BooleanValue(true));
        }
    }


    @Override
    public int setLayoutID() {
        return R.layout.main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleHolder event) {
        // A chosen city from the city page replaces the search field with the label again.
        String msg = event.getTitle();
        DebugConfig.init();
        if (DebugConfig.isDebug) Log.d("jdoe", msg);
        tv_city.setText(msg);
        tv_city.setVisibility(View.VISIBLE);
        sh.setVisibility(View.GONE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContentHolder event) {
        // Sent when a tip is picked in the list. setText also fires the fragment's onTextChanged,
        // so another tip request goes out.
        String msg = event.getContent();
        DebugConfig.init();
        if (DebugConfig.isDebug) Log.d("jdoe", msg);
        et_site_detail.setText(msg);

        et_site_detail.clearFocus();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressHolder event) {
        // Sent after each camera-centre reverse geocode, so panning the map overwrites whatever
        // the user typed.
        String msg = event.getAddress();
        DebugConfig.init();
        if (DebugConfig.isDebug) Log.d("jdoe", msg);
        et_site_detail.setText(msg);


    }


}
