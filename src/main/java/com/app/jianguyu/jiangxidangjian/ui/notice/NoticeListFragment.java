/*
 * Shows one paged list of notices: the received ones when the isMine argument is true, otherwise
 * those of the user's unit. loadNotices restarts from page 1 and pull-to-load-more asks for the
 * next page, both with 20 items per page. The presenter answers in onListLoaded, which replaces
 * the list for page 1 and appends to it for later pages. Tapping a notice marks it read locally
 * and opens its detail.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.ui.notice.contact.NoticeModuleContact;
import com.app.jianguyu.jiangxidangjian.ui.notice.presenter.NoticePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class NoticeListFragment extends BaseFragment<NoticePresenter> implements
        NoticeModuleContact.NoticeListView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerEmptyHelper emptyView;

    private Adapter adapter;

    /**
     * Read from the arguments in onCreate; stays false when no arguments are given.
     */
    private boolean isMine;  //true我的接收，false我的发布
    /**
     * The page last requested; loadNotices resets it to 1, and each load-more adds 1 before
     * requesting.
     */
    private int pageIndex = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isMine = bundle.getBoolean("isMine");
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Both gestures lead to the same presenter calls, and the results come back in
        // onListLoaded.
        refreshLayout.setOnRefreshListener(this::refreshNotices);
        refreshLayout.setOnLoadMoreListener(this::loadMoreNotices);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        emptyView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                .setLoadingText("暂无任何通知公告哦")
                .build();
        adapter.setOnItemClickListener(this::handleItemClick);
        adapter.setOnItemChildClickListener(this::handleItemChildClick);
        // The empty helper shows its loading text until the first result arrives.
        emptyView.showLoading();
        loadNotices();
    }
    private void refreshNotices(RefreshLayout refreshLayout) {
        loadNotices();
    }

    private void loadMoreNotices(RefreshLayout refreshLayout) {
        ++pageIndex;
        if (isMine) {
            mPresenter.getMineNoticeList(pageIndex, 20);
        } else {
            // Users without a unit list send the unit id "0" instead of their own unit.
            String unitId = UserSession.getInstance().hasUnitList() ? UserSession.getInstance().getUnitId() : "0";
            mPresenter.getNoticeList(pageIndex, 20, 1, unitId, null);
        }
    }
    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeInfo item = this.adapter.getItem(position);
        if (item == null) return;

        // Marks the notice read in the adapter only, so the new-notice dot hides at once without a
        // reload.
        if(item.isRead == 0) {
            item.isRead = 1;
            this.adapter.notifyItemChanged(position);
        }
        ARouter.getInstance().build("/base/noticeDetail")
                .withString("noticeId",item.getId())
                .navigation();
    }

    /**
     * Triggered by the rtv_edit child that bindNotice registers; opens the new-notice screen with
     * this notice's id.
     */
    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeInfo item = this.adapter.getItem(position);
        if (item == null)
            return;

        ARouter.getInstance().build("/base/newNotice")
                .withString("id", item.getId())
                .navigation();
    }

    /**
     * Package-visible so that NoticeListActivity can reload both tabs after a new notice is saved.
     */
    void loadNotices() {
        pageIndex = 1;
        if (isMine) {
            mPresenter.getMineNoticeList(pageIndex, 20);
        } else {
            String unitId = UserSession.getInstance().hasUnitList() ? UserSession.getInstance().getUnitId() : "0";
            mPresenter.getNoticeList(pageIndex, 20, 1, unitId, null);
        }
    }


    @Override
    public void onListLoaded(BPPageResult<NoticeInfo> result) {
        // Runs on every result, so the empty helper leaves its loading state, and both the refresh
        // and load-more animations stop, whichever one started the request.
        emptyView.showNoData();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (result != null) {
            // The server's current page decides between replacing and appending: page 1 replaces
            // the list, as after a refresh, while page 3 adds to the end. A null result clears the
            // list.
            if (result.getCurrent() == 1) {
                adapter.setNewData(result.getRecords());
            } else {
                adapter.addData(result.getRecords());
            }
        } else {
            adapter.setNewData(null);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_notice_list;
    }

    public static class Adapter extends BaseQuickAdapter<NoticeInfo, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_notice);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeInfo item) {
            bindNotice(helper, item);
        }

        protected void bindNotice(BaseViewHolder helper, NoticeInfo notice) {
            // An empty unit name falls back to the user's own unit name, but only when the notice
            // belongs to that unit; otherwise it stays empty.
            String branch = notice.getUnitName();
            if (TextUtils.isEmpty(branch) && UserSession.getInstance().getUnitId().equals(notice.getUnitId()))
                branch = UserSession.getInstance().getUnitName();

            // Titles may carry HTML markup, which is rendered as styled text.
            helper.setText(R.id.tv_notice_title, Html.fromHtml(notice.getTitle()))
                    .setText(R.id.tv_notice_branch, branch)
                    .setText(R.id.tv_notice_time, notice.getGmtPublish());
            helper.addOnClickListener(R.id.rtv_edit);
            // The new-notice dot is shown only while isRead is 0.
            helper.setGone(R.id.iv_new_tip,notice.isRead == 0);
            helper.setVisible(R.id.rtv_edit, false);
        }
    }
}
