/*
 * Shows a paged list of organization-life meetings and opens a meeting's editor or detail page
 * when a row is tapped. In initView, router injection fills the filter fields from the fragment
 * arguments. requestData then picks one of four presenter queries from screenType, isForUnit and
 * year. Pull-to-refresh and load-more both call that same method. refreshData and refreshScreen
 * let the host change the filters later; they reload only once initView has created refreshHelper.
 * When typeCode is the empty string, the unit's configured activity day is fetched separately and
 * shown above the list.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityDayBean;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.MeetingPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.EnumConstant;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DateUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.apmem.tools.layouts.FlowLayout;

@Route(path = "/party/OrganizeLifeChildFragment")
public class OrganizeLifeChildFragment extends BaseFragment<MeetingPresenter> {
    @Autowired
    boolean isSelectMode;
    @Autowired
    String typeCode;
    @Autowired
    int typePosition;
    @Autowired
    String unitId;
    @Autowired
    int year;
    @Autowired
    int month;
    /**
     * Boxed, but injection always assigns it from a primitive getBoolean, so requestData can unbox
     * it after initView.
     */
    @Autowired
    Boolean isForUnit;
    @Autowired
    boolean skipEndTime;
    //是否广东
    @Autowired
    boolean isGuangDong;
    @Autowired
    int screenType;
    /**
     * Keeps the last value passed to refreshScreen, because injection in initView rewrites
     * screenType from the arguments. A positive copy is restored before the first request.
     */
    private int screenTypeCopy;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_activity_day)
    LinearLayout ll_activity_day;
    @BindView(R.id.tv_activity_day)
    TextView tv_activity_day;
    @Refresh
    PagingHelper<MeetingBean> refreshHelper;
    private ActivityAdapter mAdapter;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_organize_life_child;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come first, since every field read below, including unitId and
        // screenType, comes from the arguments.
        ARouter.getInstance().inject(this);
        // An empty or missing unitId falls back to the logged-in user's unit.
        if (TextUtils.isEmpty(unitId))
            unitId = UserSession.getInstance().getUnitId();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(refreshlayout -> requestData(true));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> requestData(false));
        mAdapter = new ActivityAdapter(isSelectMode);
        mAdapter.setSkipEndTime(skipEndTime);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A row reopens in the editor as a draft when its status is 151001, or its procedure
            // code is 151611 or 151001, and only when isPartyWork is true for the user. Every
            // other tap, including any tap by other users, opens the detail page.
            if ((151001 == mAdapter.getData().get(position).getStatus() || 151611 == mAdapter.getData().get(position).getProcedureCode() || 151001 == mAdapter.getData().get(position).getProcedureCode()) && UserSession.getInstance().isPartyWork()) {
                ARouter.getInstance()
                        .build("/party/CreateOrganizeLife")
                        .withString("meetingId", mAdapter.getData().get(position).getId())
                        .withBoolean("formDraft", true)
                        .withBoolean("isGuangDong", isGuangDong)
                        .navigation(getActivity());
            }else {
                ARouter.getInstance()
                        .build("/party/OrganizeLifeDetail")
                        .withString("meetingId", mAdapter.getData().get(position).getId())
                        .navigation(getActivity());
            }
        });
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, mAdapter);
        refreshHelper.getPlaceholder().getEmptyView().setEmptyText("暂无组织生活");
        refreshHelper.resetState();
        if(screenTypeCopy>0) {
            screenType = screenTypeCopy;
        }
        requestData(true);
        // Only an exact empty string triggers the lookup; a null typeCode does not.
        if("".equals(typeCode)){
            findUnitConfigTimeByUnitId();
        }
    }
    // 显示 设置的活动时间
    private void findUnitConfigTimeByUnitId(){
        PartyInterface api = HttpRetrofit.getInstance().getMainService(PartyInterface.class);
        // Failures are ignored, which leaves the activity-day row as the layout defines it.
        subscribeOn(api.findUnitConfigTimeByUnitId(unitId), new HttpSubscriber2<ActivityDayBean>() {
            @Override
            public void onSuccess(ActivityDayBean data) {
                showActivityDay(data);
            }
            @Override
            public void onFail(Throwable e) {
            }
        });
    }
    // 显示在组织生活页面上
    private void showActivityDay(ActivityDayBean bean){
        // A day of 0 counts as not set. This method only ever reveals the row and never hides it
        // again.
        if(bean != null && bean.day != 0) {
            ll_activity_day.setVisibility(View.VISIBLE);
            tv_activity_day.setText( bean.day + "" );
        }
    }
    /**
     * Query precedence: a positive screenType wins, then isForUnit, then the plain list with or
     * without year and month. typePosition 0 sends an empty status filter; any other position
     * sends "151010##151007". For example, screenType 0, isForUnit false, typePosition 1 and year
     * 0 calls queryMeetingList(isRefresh, unitId, typeCode, "151010##151007", "").
     */
    public void requestData(boolean isRefresh){
        if(screenType>0){
            mPresenter.queryMeetingListScreen(isRefresh, typeCode, "151010##151007##151003", "", screenType);
        }else if (isForUnit)
            mPresenter.queryMeetingListForUnit(isRefresh, "", "", typePosition == 0 ? "" : "151010##151007", unitId, typeCode, year, month);
        else {
            if (year == 0)
                mPresenter.queryMeetingList(isRefresh, unitId, typeCode, typePosition == 0 ? "" : "151010##151007", "");
            else
                mPresenter.queryMeetingList(isRefresh, unitId, typeCode, typePosition == 0 ? "" : "151010##151007", year, month);
        }
    }

    /**
     * Before initView has run, only the fields change; after it, the first page is requested
     * again.
     */
    public void refreshData(String unitId, int year, int month) {
        this.unitId = unitId;
        this.year = year;
        this.month = month;
        if (refreshHelper != null)
            requestData(true);
    }

    public void refreshScreen(int screenType) {
        this.screenType = screenType;
        this.screenTypeCopy = screenType;
        if (refreshHelper != null)
            requestData(true);
    }
    /**
     * The first resume is skipped because initView already made a request. Each later resume
     * reloads the first page once the list exists.
     */
    private boolean isFirst=true;
    @Override
    public void onResume() {
        super.onResume();
        if(isFirst)
            isFirst=false;
        else if (refreshHelper != null)
            requestData(true);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Binds MeetingBean rows. selectMode controls the checkbox's visibility, and skipEndTime drops
     * the end of the time range.
     */
    public class ActivityAdapter extends BaseQuickAdapter<MeetingBean, BaseViewHolder> {
        boolean selectMode;
        SparseArray<String> procedureNames;

        public ActivityAdapter(boolean selectMode) {
            super(R.layout.item_organize_life_draftbox);
            this.selectMode = selectMode;
            procedureNames = EnumConstant.getStatusNames();
        }
        boolean skipEndTime;

        public void setSkipEndTime(boolean skipEndTime) {
            this.skipEndTime = skipEndTime;
        }

        @Override
        protected void convert(BaseViewHolder holder, MeetingBean bean) {
            // Statuses 151007 and 151003 each get their own color and label; any other status gets
            // the third color and "未开始". The same color tints both the status text and the status
            // icon. Times are reformatted from "yyyy-MM-dd HH:mm:ss" to "MM月dd日 HH:mm".
            int activityColor = ContextCompat.getColor(mContext, bean.getStatus() == 151007 ? R.color.bp_color_5b8ef2 : bean.getStatus() == 151003 ? R.color.bp_color_30c617 : R.color.bp_color_fbad02);
            String procedureName = procedureNames.get(bean.getProcedureCode());
            // For status 151001, the name stored under 151611 is shown instead of the one for the
            // row's procedure code.
            if (151001 == bean.getStatus())
                procedureName = procedureNames.get(151611);
            ((ImageView) holder.setGone(R.id.cb_select, selectMode)
                    .setText(R.id.tv_activity_status, (bean.getStatus() == 151007 ? "进行中" : bean.getStatus() == 151003 ? "已结束" : "未开始") + "(" + procedureName + ")")
                    .setText(R.id.tv_message_content, bean.getTitle())
                    .setGone(R.id.tv_message_content, !TextUtils.isEmpty(bean.getTitle()))
                    .setTextColor(R.id.tv_activity_status, activityColor)
                    .setText(R.id.tv_unit_name, bean.getUnitName())
                    .setText(R.id.tv_activity_time, DateUtils2.convertDateFormat(bean.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm") + (skipEndTime ? "" : "-" + DateUtils2.convertDateFormat(bean.getEndTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm")))
                    .getView(R.id.img_msg_status)).setColorFilter(activityColor);
            // The flow layout is emptied first because holders are reused, and tags from an
            // earlier row would otherwise stay. Each comma-separated type name then gets one
            // inflated tag; for example, "A,B" gives two.
            FlowLayout fly = holder.getView(R.id.fly);
            fly.removeAllViews();
            String[] typeArr = bean.getTypeCodeName().split(",");
            for(String str : typeArr){
                View inflate = View.inflate(OrganizeLifeChildFragment.this.getContext(),R.layout.item_organize_life_draftbox_type,null);
                TextView tv_type = inflate.findViewById(R.id.tv_type);
                tv_type.setText(str);
                fly.addView(inflate);
            }
        }
    }

}
