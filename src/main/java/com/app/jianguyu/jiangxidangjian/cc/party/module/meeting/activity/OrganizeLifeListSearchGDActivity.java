/*
 * Searches the current unit's organizational-life records of the routed typeCode by keyword and
 * shows them in a paged, pull-to-refresh list. initView injects the routed extras, then wires the
 * keyboard search, the search button, the clear button and pull-to-refresh to reset the
 * PagingHelper and call requestData(true), while load-more calls requestData(false). initData sets
 * the hint and loads the first page. Tapping a row opens either the draft editor or the detail
 * page, and every resume after the first reloads the list.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.MeetingPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.EnumConstant;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DateUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.apmem.tools.layouts.FlowLayout;

@Route(path = "/party/OrganizeLifeSearchGD")
public class OrganizeLifeListSearchGDActivity extends BaseActivity<MeetingPresenter> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Lets the first onResume pass without loading, since initData already requested the first
     * page; every later resume, such as a return from the editor or detail page, reloads.
     */
    private boolean isFirst = true;
    private ActivityAdapter mAdapter;

    /**
     * Built at the end of initView once the adapter exists; each full reload calls reset on it
     * before requestData(true).
     */
    @Refresh
    PagingHelper<MeetingBean> refreshHelper;
    //此处的参数用来接收跳转时传入的typecode，然后去判断显示的会议类型
    @Autowired
    String typeCode;
    /**
     * Filled by route injection: 151114, 1, 2 or 3 choose the search hint, and any value above 0
     * is passed on as isGuangDong when a draft is opened.
     */
    @Autowired
    int activityType;
    @Override
    public int setLayoutID() {
        return R.layout.activity_organ_life_search_gd;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because initData reads activityType and every request sends typeCode.
        ARouter.getInstance().inject(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        //回车搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action as well as a hardware Enter; event is null
                // for plain IME actions, hence the null check. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH|| (event != null && event.getKeyCode()== KeyEvent.KEYCODE_ENTER)){
                    refreshHelper.reset();
                    requestData(true);
                    return true;
                }
                return false;
            }
        });
        iv_back.setOnClickListener(v->finish());
        // The box is emptied before the request, so the reload sends an empty keyword.
        iv_clear.setOnClickListener(v->{
            et_search.setText("");
            refreshHelper.reset();
            requestData(true);
        });
        tv_search.setOnClickListener(v->{
            refreshHelper.reset();
            requestData(true);
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshHelper.reset();
            requestData(true);
        });
        // Load-more skips reset and passes false, so the helper's current paging state carries on
        // to the next page.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> requestData(false));
        mAdapter = new ActivityAdapter(false);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //非工作账号只能浏览
            MeetingBean meetingBean = mAdapter.getData().get(position);
            // Opens the editor only for party-work accounts, and only when status is 151001 or
            // procedure code is 151611 or 151001. For example, a status 151001 record tapped by an
            // account whose isPartyWork is false goes to the detail page instead.
            if ((151001 == meetingBean.getStatus() || 151611 == meetingBean.getProcedureCode() || 151001 == meetingBean.getProcedureCode()) && UserSession.getInstance().isPartyWork()) {
                //草稿箱状态只能编辑
                ARouter.getInstance().build("/party/CreateOrganizeLife")
                        .withString("meetingId", mAdapter.getData().get(position).getId())
                        .withBoolean("formDraft", true).withBoolean("isGuangDong", activityType>0).navigation(getActivity());
            } else {
                ARouter.getInstance().build("/party/OrganizeLifeDetail")
                        .withString("meetingId", mAdapter.getData().get(position).getId())
                        .navigation(getActivity());
            }
        });
        // Created after the adapter is attached, since the helper takes the refresh layout, list
        // and adapter together; the empty text is the message configured for an empty list.
        refreshHelper = new PagingHelper<>(refreshLayout,recyclerView,mAdapter);
        refreshHelper.config().getBuilder().setEmptyText("暂无组织生活");
    }

    @Override
    public void initData() {
        // 151114 asks for a talk topic, 1 for an activity topic, and 2 or 3 for a meeting topic;
        // any other value keeps the layout's own hint.
        if (activityType == 151114){
            et_search.setHint("输入组织名称或谈话主题");
        }else if (activityType == 1){
            et_search.setHint("输入组织名称或活动主题");
        }else if (activityType == 2){
            et_search.setHint("输入组织名称或会议主题");
        }else if (activityType == 3){
            et_search.setHint("输入组织名称或会议主题");
        }
        refreshHelper.reset();
        requestData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst){
            isFirst = false;
        }else{
            if (refreshHelper != null) {
                requestData(true);
            }
        }
    }

    /**
     * Reads the keyword live from the box, so load-more and the resume reload also use the current
     * text. The unit comes from the session, the status filter is a fixed '##'-joined list of
     * three codes, and refresh is forwarded as given.
     */
    public void requestData(boolean refresh){
        mPresenter.getActivityApp(refresh, UserSession.getInstance().getUnitId(),typeCode,
                "151010##151007##151003",et_search.getText().toString());
    }

    public class ActivityAdapter extends BaseQuickAdapter<MeetingBean, BaseViewHolder> {
        /**
         * Looked up once per adapter from EnumConstant and keyed by procedure code.
         */
        SparseArray<String> procedureNames;
        /**
         * When false, setGone hides the cb_select checkbox; this screen always passes false.
         */
        boolean selectable;

        @Override
        protected void convert(BaseViewHolder helper, MeetingBean item) {
            fillItem(helper, item);
        }

        public ActivityAdapter(boolean selectable) {
            super(R.layout.item_organize_life_draftbox);
            this.selectable = selectable;
            procedureNames = EnumConstant.getStatusNames();
        }

        protected void fillItem(BaseViewHolder helper, MeetingBean bean) {
            // One color tints both the status text and the icon: status 151007 gives
            // bp_color_5b8ef2, 151003 gives bp_color_30c617, and any other status gives
            // bp_color_fbad02.
            int bgColor = ContextCompat.getColor(mContext, bean.getStatus() == 151007 ?
                    R.color.bp_color_5b8ef2 : bean.getStatus() == 151003 ?
                    R.color.bp_color_30c617 : R.color.bp_color_fbad02);
            // The bracketed name comes from the procedure code, except that status 151001 always
            // uses the name for 151611. A status 151001 record therefore reads 未开始 followed by
            // that name.
            String statusName = procedureNames.get(bean.getProcedureCode());
            if (151001 == bean.getStatus())
                statusName = procedureNames.get(151611);

            // 151007 shows 进行中, 151003 shows 已结束, and any other status shows 未开始. An empty title
            // hides its line, and both times go from yyyy-MM-dd HH:mm:ss to MM月dd日 HH:mm, joined
            // by a dash.
            helper.setGone(R.id.cb_select, selectable)
                    .setText(R.id.tv_activity_status, (bean.getStatus() == 151007 ?
                            "进行中" : bean.getStatus() == 151003 ?
                            "已结束" : "未开始") + "(" + statusName + ")")
                    .setText(R.id.tv_message_content, bean.getTitle())
                    .setGone(R.id.tv_message_content, !TextUtils.isEmpty(bean.getTitle()))
                    .setTextColor(R.id.tv_activity_status, bgColor)
                    .setText(R.id.tv_unit_name, bean.getUnitName())
                    .setText(R.id.tv_activity_time, DateUtils2.convertDateFormat(bean.getStartTime(), "yyyy-MM-dd HH:mm:ss",
                            "MM月dd日 HH:mm") + "-" + DateUtils2.convertDateFormat(bean.getEndTime(), "yyyy-MM-dd HH:mm:ss",
                            "MM月dd日 HH:mm"))
                    .<ImageView>getView(R.id.img_msg_status)
                    .setColorFilter(bgColor);
            FlowLayout fly = helper.getView(R.id.fly);
            // Rows are recycled, so the previous record's tags must go before this record's are
            // added.
            fly.removeAllViews();
            // Splits on commas and inflates one tag view per piece, so two comma-separated names
            // give two tags and a value without a comma gives one.
            for (String string : bean.getTypeCodeName().split(",")) {
                View view = View.inflate(OrganizeLifeListSearchGDActivity.this.getContext(), R.layout.item_organize_life_draftbox_type, null);
                ((TextView) view.findViewById(R.id.tv_type)).setText(string);

                fly.addView(view);
            }
        }

    }
}
