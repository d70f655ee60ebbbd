/*
 * Shows one page of notices, either received ones or ones published by the user's organization,
 * chosen by the isMine flag read from the fragment arguments in onCreate. The initial load,
 * pull-to-refresh and load-more all call the presenter with that flag. RefreshListHelper wraps the
 * refresh layout, list and adapter and supplies the empty-state view. Tapping a row marks an
 * unread notice as read locally and opens the detail route by id. A child click copies the row
 * into a NoticeDetailInfo and opens the new-notice route. On back, a change event is posted if any
 * notice was marked read.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.notice.NoticeBean;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeDetailInfo;
import com.app.jianguyu.jiangxidangjianOld.event.HuodongChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.presenter.NoticeListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

public class NoticeListFragment extends BaseFragment<NoticeListPresenter> {


    /**
     * Created in initView; the click listeners read items through this field rather than the
     * adapter passed to the callback.
     */
    private Adapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Refresh
    RefreshListHelper<NoticeBean> listHelper;

    /**
     * Read from the arguments in onCreate: false means received notices and true means the
     * organization's published notices, matching the activity's pager positions 0 and 1.
     */
    private boolean isMine;
    /**
     * Set to true the first time an unread notice is tapped, and not reset in this class;
     * onBackPressedSupport reads it.
     */
    private boolean noticeChanged;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_notice_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The first argument is true here and for the initial load, and false only for
                // load-more.
                mPresenter.getNotice(true,isMine);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getNotice(false,isMine);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);

        // Needs refreshLayout, recyclerView and adapter, so it is created after all three are
        // ready.
        listHelper = new RefreshListHelper<>(refreshLayout, recyclerView, adapter);
        listHelper.getStatusView().getEmptyView().setEmptyImage(com.app.jianguyu.jiangxidangjian.R.drawable.oldic_notice_empty);
        listHelper.getStatusView().getEmptyView().setEmptyText("暂无任何通知公告哦");

        // The first load uses the same true flag as pull-to-refresh.
        mPresenter.getNotice(true,isMine);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter getItem returns null for a position outside the data, which the
                // next line guards against.
                NoticeBean noticeBean = (NoticeBean) NoticeListFragment.this.adapter.getItem(position);
                if (noticeBean == null) return;
                // An isCheck of 0 marks an unread notice, the same value that shows the new tip in
                // convertNotice. Setting it to 1 and calling notifyItemChanged hides that tip on
                // this row.
                if (noticeBean.getIsCheck() == 0) {
                    noticeBean.setIsCheck(1);
                    noticeChanged = true;
                    NoticeListFragment.this.adapter.notifyItemChanged(position);
                }

                // Opened for read and unread rows alike, passing only the notice id.
                ARouter.getInstance().build("/old/noticeDetail")
                        .withString("noticeId", noticeBean.getId())
                        .navigation();
            }
        });
        // Fires for rtv_edit, the only child view registered with addOnClickListener in
        // convertNotice.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeBean noticeBean = (NoticeBean) NoticeListFragment.this.adapter.getItem(position);
                if (noticeBean == null) {
                    return;
                }
                // Copies the list row's fields into a Parcelable detail object so the new-notice
                // screen receives them through the route.
                NoticeDetailInfo detailInfo = new NoticeDetailInfo();
                detailInfo.setId(noticeBean.getId());
                detailInfo.setUnit_id(noticeBean.getUnitId());
                detailInfo.setUnit_name(noticeBean.getUnitName());
                detailInfo.setCreate_user_id(noticeBean.getUserId());
                detailInfo.setTitle(noticeBean.getTitle());
                detailInfo.setText(noticeBean.getText());
                detailInfo.setGmt_create(noticeBean.getCreateTime());
                detailInfo.setGmt_end(noticeBean.getEndTime());
                detailInfo.setGmt_publish(noticeBean.getPublishTime());
                detailInfo.setPermission_id(noticeBean.getPermissionId());
                detailInfo.setIs_range(noticeBean.getIs_range());
                detailInfo.setIs_draft(noticeBean.getIsDraft());
                detailInfo.setIs_message(noticeBean.getIsMessage());

                ARouter.getInstance().build("/old/newNotice")
                        .withParcelable("noticeInfo", detailInfo)
                        .navigation();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when no bundle was set, so creating this fragment without arguments
        // would throw NullPointerException here; the activity's adapter always supplies one.
        isMine = getArguments().getBoolean("isMine");
    }

    @Override
    public boolean onBackPressedSupport() {
        // The event goes out only when at least one notice was marked read; the back result itself
        // still comes from the superclass.
        if (noticeChanged) {
            EventBus.getDefault().post(new HuodongChangedEvent());
        }
        return super.onBackPressedSupport();
    }

    /**
     * Static, so the adapter holds no reference to the fragment.
     */
    public static class Adapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
        public Adapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_notice);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeBean data) {
            convertNotice(helper, data);
        }

        protected void convertNotice(BaseViewHolder helper, NoticeBean data) {
            // The title goes through Html.fromHtml, so any markup in it is rendered rather than
            // shown as text.
            helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_notice_title, Html.fromHtml(data.getTitle()))
                    .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_notice_branch, data.getUnitName())
                    .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_notice_time, data.getPublishTime());
            helper.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.rtv_edit);
            // BaseQuickAdapter setGone treats its flag as "visible", so the new tip shows only
            // when isCheck is 0.
            helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.iv_new_tip, data.getIsCheck() == 0);
            // setVisible(false) makes the edit view INVISIBLE, which keeps its space in the
            // layout, rather than GONE.
            helper.setVisible(com.app.jianguyu.jiangxidangjian.R.id.rtv_edit, false);
        }
    }
}
