/*
 * Shows one cadre's records year by year. initView injects userId from the intent and builds the
 * list, its empty-state helper and a hidden year label. initData asks the presenter for the years
 * that have records. When that list is non-empty, the last year is shown on the label and
 * loadCalendarInfo requests that year's rows, which replace the adapter's data. Tapping the label
 * opens a single-choice picker over the same years; the choice is stored in year and triggers a
 * reload. The years and year fields are shared between the presenter callbacks and the picker.
 * initView must run before initData, because the callbacks use adapter, statusLayout and tvYear.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.Entry;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.VillageSentimentContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.VillageSentimentPresenter;
import com.app.jianguyu.jiangxidangjian.pick.ItemPicker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;

import java.util.List;
import java.util.Locale;

/**
 * 村（社区）干部日历
 */
public class VillageCadreCalendarActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_year)
    TextView tvYear;

    /** 用户ID */
    @Autowired
    String userId;
    /**
     * One presenter serves both the year-list request and the per-year calendar request.
     */
    @Presenter
    VillageSentimentPresenter sentimentPresenter;

    private Adapter adapter;

    /**
     * Switches the recyclerView area between loading, no-data and failure states while requests
     * run.
     */
    private RecyclerEmptyHelper statusLayout;

    @Override
    public int setLayoutID() {
        return R.layout.activity_village_cadre_calendar;
    }

    @Override
    public void initView( @Nullable Bundle savedInstanceState) {
        // Must come first in initView: it fills userId from the intent, and both requests read
        // userId later.
        ARouter.getInstance().inject(this);
        adapter= new Adapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        statusLayout = new RecyclerEmptyHelper.Builder(recyclerView).setLoadingText("暂无历年信息").build();

        // Stays hidden until a non-empty year list arrives, so the picker can never be opened
        // while years is still null.
        tvYear.setVisibility(View.GONE);
        tvYear.setOnClickListener(this::showYearPicker);
    }

    /**
     * 日历
     */
    public static class Adapter extends BaseMultiItemQuickAdapter {
        protected void bindItem(BaseViewHolder holder, MultiItemResult item) {
            switch (item.getItemType()) {
                case 1:
                case 3:
                    holder.setText(R.id.tv_title, item.getData().toString());
                    break;
                case 2:{
                    Entry entry = (Entry) item.getData();
                    // A null val is shown as an empty string instead of "null".
                    holder.setText(R.id.tv_title, entry.key).setText(R.id.tv_val, entry.val != null ? entry.val.toString() : "");
                    break;
                }
                case 4:{
                    Entry entry = (Entry) item.getData();
                    holder.setText(R.id.tv_name, entry.key)
                            .setText(R.id.tv_date, entry.val != null ? entry.val.toString() : "");
                    break;
                }
            }
        }

        public Adapter() {
            // Starts with no rows; rows are supplied later through setNewData.
            super(null);
            addItemType(1, R.layout.item_base_space);
            addItemType(2, R.layout.item_base_entry);
            addItemType(3, R.layout.item_base_title);
            addItemType(4, R.layout.item_village_cal_situation);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object o) {
            // Each row is cast to MultiItemResult, so a row of any other type throws
            // ClassCastException.
            bindItem(helper, (MultiItemResult)o);
        }
    }


    /**
     * Picker label for a year, for example 2021 becomes "2021年".
     */
    private static String formatYear(Integer year) {
        return year + "年";
    }
    /**
     * Null until showDays stores the presenter's list. After that, it is the list the picker
     * offers.
     */
    private List<Integer> years;

    /**
     * The currently selected year; requestCalendarInfo sends it along with userId.
     */
    private int year;
    private void showYearPicker(View v) {
        // A single-choice picker that labels each entry through formatYear.
        ItemPicker<Integer> picker = new ItemPicker<Integer>()
                .setMultiSelect(false)
                .setFormatter((Integer integer) -> {
                    return formatYear(integer);
                });
        picker.show(this, years,this::onYearSelected);
    }


    private void onYearSelected(int index, Integer selectedYear) {
        // The label shows the bare number (2021 shows as "2021"), while the picker shows "2021年".
        tvYear.setText(String.format(Locale.getDefault(), "%d", selectedYear));
        year = selectedYear;
        loadCalendarInfo();
    }

    private void requestCalendarYear() {
        // Passed to sentimentPresenter.view in initData as the request for the year list.
        this.sentimentPresenter.getCalendarYear(userId);
    }

    @Override
    public void initData() {
        // Its showDays callback receives the list of years.
        sentimentPresenter.view(this::requestCalendarYear, new VillageSentimentContact.CalendarInfoView() {
            @Override
            public void getDataSuc(Object o) {
                setData((List) o);
            }

            public void setData(List<MultiItemResult> items) {

            }

            @Override
            public void showDays(List<Integer> days) {
                // Stored even when empty, so years always matches what the presenter last
                // returned.
                years = days;
                if (ContextUtils.isEmpty(days)) {
                    statusLayout.showNoData();
                    tvYear.setVisibility(View.GONE);
                } else {
                    // The last entry becomes the default year: with [2019, 2020, 2021] the screen
                    // opens on 2021.
                    year = days.get(days.size() - 1);
                    tvYear.setVisibility(View.VISIBLE);
                    tvYear.setText(String.format(Locale.getDefault(), "%d", year));
                    loadCalendarInfo();
                }
            }
        });
    }

    private void loadCalendarInfo() {
        // Set before every request, including reloads after a new year is picked, so stale rows
        // are covered until the result arrives.
        statusLayout.showLoading();
        sentimentPresenter.view(this::requestCalendarInfo, new VillageSentimentContact.CalendarInfoView() {
            @Override
            public void getDataSuc(Object o) {
                setData((List) o);
            }

            @Override
            public void getDataFail(String msg, String errorCode) {
                statusLayout.showFailure();
            }

            public void setData(List<MultiItemResult> items) {
                // Replaces all rows with the new year's items. An empty result also switches to
                // the no-data state.
                adapter.setNewData(items);
                if (ContextUtils.isEmpty(items)) {
                    statusLayout.showNoData();
                }
            }
        });
    }

    private void requestCalendarInfo() {
        // Uses the year field as last set by showDays or onYearSelected.
        sentimentPresenter.getCalendarInfo(year, userId);
    }

}
