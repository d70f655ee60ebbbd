/*
 * Shows suggestion counts for an area over a time range: two totals (unanswered and all) plus a
 * list of per-area rows. Every reload goes through loadData, which zeroes the totals and sends two
 * presenter requests whose results come back in getSuggestionBoxStatisticsSuc and
 * getSuggestionBoxStatisticsListSuc. The area filter changes either from the parent fragment
 * through filterByArea or by tapping a row, and the time range changes through the two picker
 * labels. areaId, startTime and endTime are shared by both requests, while areaSelected and
 * selectedBean decide whether a list result is reported back to the parent through addArea.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.model.Marker2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox.SuggestionBoxStatisticsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.SuggestionBoxContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.SuggestionBoxPresenter;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意见箱
 */
public class SuggestionBoxStatisticsFragment extends BaseFragment<SuggestionBoxPresenter> implements SuggestionBoxContact
        .SuggestionBoxStatisticsListView, SuggestionBoxContact.SuggestionBoxStatisticsView {
    /**
     * 未回复意见
     */
    @BindView(R.id.tv_no_reply_suggestion_num)
    TextView tvNoReplySuggestionNum;
    /**
     * 全部意见
     */
    @BindView(R.id.tv_all_suggestion_num)
    TextView tvAllSuggestionNum;
    /**
     * Hidden when a level 5 row is tapped and shown again by the next list result.
     */
    @BindView(R.id.rv_suggestion_state)
    RecyclerView rvSuggestionState;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    /**
     * startTime and endTime hold full "yyyy-MM-dd HH:mm:ss" strings for the presenter, while the
     * labels show only "yyyy-MM". areaId stays null until an area is chosen, so the first load
     * requests with a null area.
     */
    private String areaId, startTime, endTime;
    private SuggestionStateAdapter adapter;
    private RecyclerEmptyHelper emptyView;
    private SuggestionBoxLeadFragment leadFragment;
    /**
     * Row last tapped, read again in getSuggestionBoxStatisticsListSuc to hand it to the parent
     * once its sub-list has loaded.
     */
    private SuggestionBoxStatisticsBean selectedBean;
    /**
     * True only after a row tap drills down. filterByArea clears it so that an area chosen by the
     * parent is not reported back to it.
     */
    private boolean areaSelected;//选择了地区

    @Override
    public int setLayoutID() {
        return R.layout.fragment_suggestion_box_statistics;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The default range runs from midnight on January 1 of the current year to now.
        int year = DateUtils2.currentYear();
        startTime = year + "-01-01 00:00:00";
        endTime = DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss");
        tv_start_time.setText(year + "-01");
        tv_end_time.setText(DateUtils2.formatNow("yyyy-MM"));
        rvSuggestionState.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SuggestionStateAdapter();
        // The parent fragment must be a SuggestionBoxLeadFragment, otherwise this cast throws.
        leadFragment = (SuggestionBoxLeadFragment) getParentFragment();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedBean = SuggestionBoxStatisticsFragment.
                        this
                        .adapter.getItem(position);
                // Rows below level 5 drill down: their area becomes the filter and both requests
                // run again. A level 5 row is not drilled into: its own counts replace the totals,
                // the list is hidden and the row goes straight to the parent.
                if (selectedBean.level != 5) {
                    areaId = selectedBean.areaId;
                    areaSelected = true;
                    loadData();
                } else {
                    rvSuggestionState.setVisibility(View.GONE);
                    tvNoReplySuggestionNum.setText(selectedBean.undoneNo + "");
                    tvAllSuggestionNum.setText(selectedBean.allNo + "");
                    leadFragment.addArea(selectedBean);
                }
            }
        });
        rvSuggestionState.setAdapter(adapter);
        emptyView = new RecyclerEmptyHelper.Builder(getActivity(), rvSuggestionState)
                .setLoadingText("暂无数据")
                .setFullScreen(true).build();
        loadData();
    }

    /**
     * 按地区筛选
     *
     * @param areaId
     */
    public void filterByArea(String areaId) {
        this.areaId = areaId;
        // Clearing the flag keeps getSuggestionBoxStatisticsListSuc from calling addArea with an
        // older selectedBean.
        areaSelected = false;
        loadData();
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_start_time) {
            // The picker opens at the stored time, or with 0 when none is stored.
            TimePickerDialog.show(getContext(),
                    !TextUtils.isEmpty(startTime) ? DateUtils2.parseDefaultMillis
                            (startTime) : 0
                    , 0,
                    (date, view1) -> onStartTimePicked(date, view1));
        } else if (view.getId() == R.id.tv_end_time) {
            TimePickerDialog.show(getContext(),
                    !TextUtils.isEmpty(endTime) ? DateUtils2.parseDefaultMillis
                            (endTime) : 0
                    , 0, (date,
                          view1) -> onEndTimePicked(date, view1));
        }
    }

    private void onStartTimePicked(Date date, View v) {
        // A start later than the current end is rejected with a toast and nothing changes; a start
        // equal to the end is accepted. The full picked time is stored, but the label shows only
        // year and month.
        if (!TextUtils.isEmpty(endTime) && date.getTime() > DateUtils2.parseDefaultMillis
                (endTime)) {
            ToastUtils.showLongToastDefault(getContext(), "开始时间需早于结束时间");
            return;
        }
        this.startTime = DateUtils2.formatDate(date, "yyyy-MM-dd HH:mm:ss");
        tv_start_time.setText(DateUtils2.formatDate(date, "yyyy-MM"));
        loadData();
    }

    private void onEndTimePicked(Date date, View v) {
        // Mirror of the start check: an end earlier than the start is rejected, and an equal one
        // is kept.
        if (!TextUtils.isEmpty(startTime) && date.getTime() < DateUtils2.parseDefaultMillis
                (startTime)) {
            ToastUtils.showLongToastDefault(getContext(), "结束时间需晚于开始时间");
            return;
        }
        this.endTime = DateUtils2.formatDate(date, "yyyy-MM-dd HH:mm:ss");
        tv_end_time.setText(DateUtils2.formatDate(date, "yyyy-MM"));
        loadData();
    }

    private void loadData() {
        // The totals are reset first, so a null summary leaves 0 rather than the previous area's
        // numbers.
        tvNoReplySuggestionNum.setText("0");
        tvAllSuggestionNum.setText("0");
        mPresenter.getSuggestionBoxStatistics(areaId, startTime,
                endTime, 3);
        mPresenter.getSuggestionBoxStatisticsList(areaId,
                startTime, endTime);
    }

    @Override
    public void getSuggestionBoxStatisticsSuc(SuggestionBoxStatisticsBean bean) {
        if (bean != null) {
            tvNoReplySuggestionNum.setText(bean.undoneNo + "");
            tvAllSuggestionNum.setText(bean.allNo + "");
        }
    }

    @Override
    public void getSuggestionBoxStatisticsListSuc(List<SuggestionBoxStatisticsBean> list) {
        // Makes the list visible again after a level 5 tap hid it.
        rvSuggestionState.setVisibility(View.VISIBLE);
        if (ContextUtils.isEmpty(list))
            emptyView.showNoData();
        // Only a drill-down from a row tap that returns a non-empty list reports selectedBean to
        // the parent. A filter from filterByArea or an empty result does not.
        if (areaId != null && !ContextUtils.isEmpty(list) && areaSelected) {
            leadFragment.addArea(selectedBean);
        }
        adapter.setNewData(list);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Marker2 marker2) {
        loadData();
    }

    public class SuggestionStateAdapter extends BaseQuickAdapter<SuggestionBoxStatisticsBean,
            BaseViewHolder> {
        SuggestionStateAdapter() {
            super(R.layout.item_suggestion_state);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuggestionBoxStatisticsBean item) {
            bindStatistics(helper, item);
        }

        protected void bindStatistics(BaseViewHolder holder,
                                      SuggestionBoxStatisticsBean bean) {
            // The time column is built from the labels at bind time, for example "Y-01 至  Y-06",
            // so rows show whatever range the labels currently display.
            holder.setText(R.id.tv_city, bean.areaName)
                    .setText(R.id.tv_no_reply_suggestion_num, bean.undoneNo + "")
                    .setText(R.id.tv_time, tv_start_time.getText
                            ().toString() + " 至  " + tv_end_time.getText().toString())
                    .setText(R.id.tv_all_suggestion_num, bean.allNo + "");
        }
    }
}
