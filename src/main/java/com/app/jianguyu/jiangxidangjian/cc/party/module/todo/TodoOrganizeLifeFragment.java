/*
 * Shows a paged, pull-to-refresh list of `MeetingBean` items loaded through `MeetingPresenter`,
 * and routes taps to either a draft editor or a detail page. `initView` first injects the routed
 * arguments, because `getData` reads `isAll` and `month` to pick the query. It then wires the
 * refresh and load-more gestures, the adapter and `PagingHelper`, and finally requests the first
 * page. `ActivityAdapter` renders each meeting with a status label and colour derived from its
 * status code.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.MeetingPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.EnumConstant;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DateUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 待办组织生活子页面
 */
@Route(path = "/party/TodoOrganizeLifeFragment")
public class TodoOrganizeLifeFragment extends BaseFragment<MeetingPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Autowired
    int year;
    @Autowired
    int month;
    @Autowired
    boolean isAll;
    @Refresh
    PagingHelper<MeetingBean> refreshHelper;
    private ActivityAdapter mAdapter;
    private boolean isFirst = true;

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_organize_life_child;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before `getData` at the end of this method. Until then `isAll` and `month` hold
        // their defaults of false and 0.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-down passes true and load-more passes false. The flag is forwarded unchanged to the
        // presenter.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getData(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData(false);
        });
        mAdapter = new ActivityAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            MeetingBean item = mAdapter.getData().get(i);
            // The draft editor opens only when the session reports party work and the status is
            // 151001, or the procedure code is 151601, 151611 or 151001. For example, procedure
            // code 151611 with party work goes to CreateOrganizeLife with formDraft true, while
            // the same item without party work goes to OrganizeLifeDetail.
            if ((151001 == item.getStatus() || 151601 == item.getProcedureCode() || 151611 == item.getProcedureCode() ||
                    151001 == item.getProcedureCode()) && BeiPingSession.getInstance().isPartyWork()) {
                ARouter.getInstance().build("/party/CreateOrganizeLife").withString("meetingId", mAdapter.getData().get(i).getId())
                        .withBoolean("formDraft", true).navigation(getActivity());
            } else {
                ARouter.getInstance().build("/party/OrganizeLifeDetail").withString("meetingId", item.getId())
                        .navigation(getActivity());
            }
        });
        // Built after the adapter is attached so it wraps the same `refreshLayout`, `recyclerView`
        // and adapter. The empty view is configured before `init()` is called.
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, mAdapter);
        refreshHelper.getEmptyHelper().getEmptyView().setEmptyIcon(R.drawable.ic_empty_file).setEmptyText("暂无组织生活");
        refreshHelper.init();
        getData(true);
    }

    /**
     * With `isAll`, the query gets an empty code string and the injected month. Otherwise it gets
     * the fixed code string "151010##151007" and month 0, so `year` is never sent.
     */
    private void getData(boolean refresh) {
        if (isAll) {
            mPresenter.queryUserMeetingList(refresh, "", month);
        } else {
            mPresenter.queryUserMeetingList(refresh, "151010##151007", 0);
        }
    }

    public static class ActivityAdapter extends BaseQuickAdapter<MeetingBean, BaseViewHolder> {

        /**
         * Lookup from procedure code to display name, read once per adapter instance.
         * `SparseArray.get` returns null for an unknown code, which would print as "(null)" in the
         * status text.
         */
        SparseArray<String> procedureNames = EnumConstant.getStatusNames();

        public ActivityAdapter() {
            super(R.layout.item_organize_life_activity);
        }

        @Override
        protected void convert(BaseViewHolder helper, MeetingBean item) {
            bindMeeting(helper, item);
        }

        protected void bindMeeting(BaseViewHolder helper, MeetingBean item) {
            // Status 151007 gives colour 5b8ef2 and "进行中". Status 151003 gives 30c617 and "已结束".
            // Any other status, such as 151001, falls through to fbad02 and "未开始".
            int statusColor = ContextCompat.getColor(mContext, item.getStatus() == 151007 ? R.color.bp_color_5b8ef2 : item.getStatus() == 151003 ? R.color.bp_color_30c617 : R.color.bp_color_fbad02);
            String status = item.getStatus() == 151007 ? "进行中" : item.getStatus() == 151003 ? "已结束" : "未开始";
            // The checkbox is always hidden here. The same `statusColor` tints both the status
            // text and the status icon. The start time is reformatted from "yyyy-MM-dd HH:mm:ss"
            // to "MM月dd日 HH:mm".
            helper.setGone(R.id.cb_select, false)
                    .setText(R.id.tv_activity_status, status + "(" + procedureNames.get(item.getProcedureCode()) + ")")
                    .setText(R.id.tv_message_content, item.getTitle())
                    .setText(R.id.tv_message_title, item.getTypeCodeName())
                    .setTextColor(R.id.tv_activity_status, statusColor)
                    .setText(R.id.tv_unit_name, "发起支部：" + item.getUnitName())
                    .setText(R.id.tv_activity_time, DateUtils2.convertDateFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm"))
                    .<ImageView>getView(R.id.img_msg_status).setColorFilter(statusColor);
        }
    }
}
