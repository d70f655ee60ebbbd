/*
 * Lets the user filter a paged list of meetings by activity status and activity type, and returns
 * the one they pick to the host activity. Each tap in the two option grids flips the bean's select
 * flag and adds it to, or removes it from, selectedStatuses or selectedTypes. Confirm copies both
 * lists into the condition strip and asks MeetingPresenter for the first page. Pull-to-refresh and
 * load-more reuse the lists as they are at that moment. A positive type id passed to newInstance
 * skips the panel and queries at once. Reset rebuilds every option with its flag cleared.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.bean.party.MeetingBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ActivityStatusOrTypeBean;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.WorkReportActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter.ActivityAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.MeetingPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class RelateActivityScreenFragment extends BaseFragment<MeetingPresenter> {
    /**
     * Bundle keys shared by newInstance and onCreate; the first carries an int type id, the second
     * a string.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rcv_activity_status)
    RecyclerView rcvActivityStatus;
    @BindView(R.id.rcv_activity_type)
    RecyclerView rcvActivityType;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.cl_status_type_select)
    ConstraintLayout clStatusTypeSelect;
    @BindView(R.id.rcv_select_condition)
    RecyclerView rcvSelectCondition;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.divider_select_condition)
    View dividerSelectCondition;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_activity_screen_result)
    RecyclerView rcvActivityScreenResult;
    @BindView(R.id.cl_select_result)
    ConstraintLayout clSelectResult;

    private ScreenStatusAdapter statusAdapter;
    private ScreenTypeAdapter typeAdapter;
    private ScreenConditionAdapter conditionAdapter;
    private ActivityAdapter resultAdapter;

    private ArrayList<ActivityStatusOrTypeBean> statusOptions;
    private ArrayList<ActivityStatusOrTypeBean> typeOptions;
    /**
     * These hold the very bean objects shown in the grids, so a bean's select flag and its
     * membership here are changed together by the click listeners below.
     */
    private ArrayList<ActivityStatusOrTypeBean> selectedStatuses = new ArrayList<>();
    private ArrayList<ActivityStatusOrTypeBean> selectedTypes = new ArrayList<>();
    /**
     * Statuses followed by types, rebuilt on each confirm and handed to conditionAdapter for
     * display.
     */
    private ArrayList<ActivityStatusOrTypeBean> selectedConditions = new ArrayList<>();

    @Refresh
    private PagingHelper refreshHelper;
    /**
     * Stays 0 when no arguments were given, which keeps the normal filter panel in initData.
     */
    private int presetTypeId;
    private String presetSelection;

    /**
     * Pass a typeId above 0 to open straight on results for that one type; 0 or below shows the
     * filter panel.
     */
    public static RelateActivityScreenFragment newInstance(int typeId, String selection) {
        RelateActivityScreenFragment fragment = new RelateActivityScreenFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, typeId);
        args.putString(ARG_PARAM2, selection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default of 0 covers a bundle without the key, and 0 means no preset.
            presetTypeId = getArguments().getInt(ARG_PARAM1,0);
            presetSelection = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_relate_activity_screen;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // 状态類型選擇
        statusAdapter = new ScreenStatusAdapter();
        // Three columns for statuses; the type grid uses two and the condition strip three.
        rcvActivityStatus.setLayoutManager(new GridLayoutManager(getContext(),3));
        rcvActivityStatus.setAdapter(statusAdapter);
        rcvActivityStatus.setNestedScrollingEnabled(false);
        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Flips the tapped option's flag and redraws only that row. A newly selected bean
                // not yet in the list is added; every other case removes it, and contains/remove
                // compare with the bean's equals.
                ActivityStatusOrTypeBean activityStatusOrTypeBean = (ActivityStatusOrTypeBean) baseQuickAdapter.getData().get(i);
                activityStatusOrTypeBean.setSelect(!activityStatusOrTypeBean.isSelect());
                baseQuickAdapter.notifyItemChanged(i);
                if (activityStatusOrTypeBean.isSelect() && !selectedStatuses.contains(activityStatusOrTypeBean)){
                    selectedStatuses.add(activityStatusOrTypeBean);
                }else {
                    selectedStatuses.remove(activityStatusOrTypeBean);
                }
            }
        });

        //活動類型選擇
        typeAdapter = new ScreenTypeAdapter();
        rcvActivityType.setLayoutManager(new GridLayoutManager(getContext(),2));
        rcvActivityType.setAdapter(typeAdapter);
        rcvActivityType.setNestedScrollingEnabled(false);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Same toggle as the status grid, kept in selectedTypes instead.
                ActivityStatusOrTypeBean activityStatusOrTypeBean = (ActivityStatusOrTypeBean) baseQuickAdapter.getData().get(i);
                activityStatusOrTypeBean.setSelect(!activityStatusOrTypeBean.isSelect());
                baseQuickAdapter.notifyItemChanged(i);
                if (activityStatusOrTypeBean.isSelect() && !selectedTypes.contains(activityStatusOrTypeBean)){
                    selectedTypes.add(activityStatusOrTypeBean);
                }else {
                    selectedTypes.remove(activityStatusOrTypeBean);
                }
            }
        });

        //筛选结果条件显示
        conditionAdapter = new ScreenConditionAdapter();
        rcvSelectCondition.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rcvSelectCondition.setAdapter(conditionAdapter);

        //筛选结果
        rcvActivityScreenResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both handlers rebuild the id strings from the current selection lists on every pull, so
        // no earlier query string is cached.
        refreshLayout.setOnRefreshListener(this::refreshMeetings);
        refreshLayout.setOnLoadMoreListener(this::loadMoreMeetings);
        resultAdapter = new ActivityAdapter(false);
        rcvActivityScreenResult.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(this::onResultItemClick);
        // Made after resultAdapter is attached, because it takes the refresh layout, the list and
        // the adapter together.
        refreshHelper = new PagingHelper<>(refreshLayout,rcvActivityScreenResult,resultAdapter);
        refreshHelper.getPlaceholder().emptyState().setEmptyImage(R.drawable.ic_empty_file).setEmptyText("未找到筛选内容");
    }

    private void refreshMeetings(RefreshLayout refreshLayout) {
        // Passes true for a pull-to-refresh and false for load-more; the keyword is always empty
        // on this screen.
        mPresenter.queryMeetingList(true,joinIds(selectedTypes),joinIds(selectedStatuses),"");
    }

    private void loadMoreMeetings(RefreshLayout refreshLayout) {
        mPresenter.queryMeetingList(false,joinIds(selectedTypes),joinIds(selectedStatuses),"");
    }

    private void onResultItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Each result item must be Parcelable, or this cast throws a ClassCastException. The host
        // gets RESULT_OK with the item under RELATE_ACTIVITY_BEAN and is then finished.
        intent.putExtra(WorkReportActivity.RELATE_ACTIVITY_BEAN, (Parcelable) (resultAdapter.getData().get(position)));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void initData() {
        // Needs the adapters that initView creates, so it must run after initView.
        statusOptions = buildStatusOptions();
        typeOptions = buildTypeOptions();
        statusAdapter.setNewData(statusOptions);
        typeAdapter.setNewData(typeOptions);
        if (presetTypeId > 0){
            // The preset bean has an empty name and starts selected. For presetTypeId 151101,
            // typeIds becomes "151101" and statusIds "" because no status is selected.
            selectedTypes.add(new ActivityStatusOrTypeBean("" + presetTypeId,"",true));
            clStatusTypeSelect.setVisibility(View.GONE);
            clSelectResult.setVisibility(View.VISIBLE);
            // The condition strip, reset button and divider are hidden, so a preset screen has no
            // way back to the filter panel.
            rcvSelectCondition.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
            dividerSelectCondition.setVisibility(View.GONE);
            String typeIds = joinIds(selectedTypes);
            String statusIds = joinIds(selectedStatuses);
            // Called before every first-page query here, the same way the confirm button does it.
            refreshHelper.resetState();
            mPresenter.queryMeetingList(true,typeIds,statusIds,"");
        }

    }

    // 活动状态
   private ArrayList<ActivityStatusOrTypeBean> buildStatusOptions () {
        ArrayList<ActivityStatusOrTypeBean> list = new ArrayList<>();
        // The first option has an empty id, so selecting it along with "151010" joins to
        // "##151010".
        list.add(new ActivityStatusOrTypeBean("","全部",false));
        list.add(new ActivityStatusOrTypeBean("151010","未开始",false));
        list.add(new ActivityStatusOrTypeBean("151007","进行中",false));
        list.add(new ActivityStatusOrTypeBean("end","已结束",false));
        return list;
    }

    //活动种类
    private ArrayList<ActivityStatusOrTypeBean> buildTypeOptions(){
        ArrayList<ActivityStatusOrTypeBean> list = new ArrayList<>();
        // Each option's id goes straight into the type string sent to the presenter.
        list.add(new ActivityStatusOrTypeBean("151100","全部",false));
        list.add(new ActivityStatusOrTypeBean("151101","党员大会",false));
        list.add(new ActivityStatusOrTypeBean("151102","支部委员会",false));
        list.add(new ActivityStatusOrTypeBean("151103","党小组会",false));
        list.add(new ActivityStatusOrTypeBean("151104","党课",false));
        list.add(new ActivityStatusOrTypeBean("151105","党员主题活动日",false));
        list.add(new ActivityStatusOrTypeBean("151106","组织生活会",false));
        list.add(new ActivityStatusOrTypeBean("151107","主题活动",false));
        list.add(new ActivityStatusOrTypeBean("151108","特色活动",false));
        list.add(new ActivityStatusOrTypeBean("151109","志愿服务",false));
        return list;
    }

   @OnClick({R.id.tv_confirm, R.id.tv_reset})
   public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_confirm:
                // Tapping confirm with nothing selected does nothing and leaves the panel as it
                // is.
                if (hasSelection()) {
                    clStatusTypeSelect.setVisibility(View.GONE);
                    clSelectResult.setVisibility(View.VISIBLE);
                    // 更新筛选结果显示
                    selectedConditions.clear();
                    // Statuses are added before types, which fixes the order of the chips.
                    selectedConditions.addAll(selectedStatuses);
                    selectedConditions.addAll(selectedTypes);
                    conditionAdapter.setNewData(selectedConditions);
                    // 开始筛选
                    String typeIds = joinIds(selectedTypes);
                    String statusIds = joinIds(selectedStatuses);
                    refreshHelper.resetState();
                    mPresenter.queryMeetingList(true,typeIds,statusIds,"");
                }
                break;
            case R.id.tv_reset:
                // Swaps the panels back without querying, so old results stay in the adapter, only
                // hidden.
                clStatusTypeSelect.setVisibility(View.VISIBLE);
                clSelectResult.setVisibility(View.GONE);
                selectedStatuses.clear();
                selectedTypes.clear();
                // Building fresh bean lists clears every select flag, and the selection lists were
                // emptied just above, so both sides stay in step.
                statusOptions = buildStatusOptions();
                typeOptions = buildTypeOptions();
                statusAdapter.setNewData(statusOptions);
                typeAdapter.setNewData(typeOptions);
                selectedConditions.clear();
                conditionAdapter.setNewData(selectedConditions);
                break;
        }
   }

   // Joins the ids with "##" as separator
   private String joinIds (ArrayList<ActivityStatusOrTypeBean> list){
        // Adds "##" after every id and then cuts the last two characters. For ids "151101" and
        // "151102" that gives "151101##151102##", then "151101##151102". Null or empty input gives
        // "".
        String concat = new String();
        if (list != null && list.size() > 0) {
            for (ActivityStatusOrTypeBean bean : list) {
                concat += (bean.getId() + "##");
            }
        }
        int length = concat.length();
        // This guard stops substring from running on an empty string.
        if (length >= 2){
            concat = concat.substring(0,length - 2);
        }
        return concat;
    }

    private boolean hasSelection() {
        // True when at least one status or one type is selected; confirm depends on it.
        return selectedStatuses.size() > 0 || selectedTypes.size() > 0;
    }

    /**
     * 状态类型
     */
    public class ScreenStatusAdapter extends BaseQuickAdapter<ActivityStatusOrTypeBean, BaseViewHolder> {

        /**
         * A status option is a single text cell. Setting the TextView's selected state lets the
         * layout's state_selected drawables show whether the option is chosen.
         */
        public ScreenStatusAdapter() {
            super(R.layout.item_select_condicitions, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ActivityStatusOrTypeBean activityStatusOrTypeBean) {
            bindItem(baseViewHolder,activityStatusOrTypeBean);
        }

        protected void bindItem(BaseViewHolder holder, ActivityStatusOrTypeBean item) {
            holder.setText(R.id.tv_condition,item.getName());
            TextView tvStatusType = (TextView) holder.getView(R.id.tv_condition);
            tvStatusType.setSelected(item.isSelect());
        }
    }

    /**
     * 活动类型
     */
    public class ScreenTypeAdapter extends BaseQuickAdapter<ActivityStatusOrTypeBean, BaseViewHolder> {

        /**
         * Binds the same way as ScreenStatusAdapter but uses the type-grid item layout.
         */
        public ScreenTypeAdapter() {
            super(R.layout.item_select_condicitions_2, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ActivityStatusOrTypeBean activityStatusOrTypeBean) {
            bindItem(baseViewHolder,activityStatusOrTypeBean);
        }

        protected void bindItem(BaseViewHolder holder, ActivityStatusOrTypeBean item) {
            holder.setText(R.id.tv_condition,item.getName());
            TextView tvStatusType = (TextView) holder.getView(R.id.tv_condition);
            tvStatusType.setSelected(item.isSelect());
        }
    }

    /**
     * 条件显示区域
     */
    public class ScreenConditionAdapter extends BaseQuickAdapter<ActivityStatusOrTypeBean, BaseViewHolder> {

        /**
         * Shows the confirmed conditions in their own item layout and copies each bean's select
         * flag onto the text view.
         */
        public ScreenConditionAdapter() {
            super(R.layout.item_selected_condicitions, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ActivityStatusOrTypeBean activityStatusOrTypeBean) {
            bindItem(baseViewHolder,activityStatusOrTypeBean);
        }

        protected void bindItem(BaseViewHolder holder, ActivityStatusOrTypeBean item) {
            holder.setText(R.id.tv_condition,item.getName());
            TextView tvStatusType = (TextView) holder.getView(R.id.tv_condition);
            tvStatusType.setSelected(item.isSelect());
        }
    }
}
