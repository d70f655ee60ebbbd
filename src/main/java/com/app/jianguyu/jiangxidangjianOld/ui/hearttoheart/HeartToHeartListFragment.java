/*
 * Shows one page of service items for a tab, with pull-to-refresh and paging: tab 0 lists the
 * user's own items and sends "user" as the user type, while other tabs send a null user type. The
 * presenter's results reach the adapter through RefreshListHelper; a refresh replaces the rows,
 * and an empty one shows a tab-specific empty view. Item taps open the detail route, the edit
 * child opens the publish route, and the delete child asks for confirmation before calling the
 * presenter. A finished delete is posted on the event bus, and onEventMainThread applies that and
 * any other event of the same type to the list.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartToHeartDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.HeartToHeartListBean;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartToHeartTypeBean;
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.contract.HeartToHeartContract;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.adapter.HeartToHeartListAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.presenter.HeartToHeartPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.view.PromptDialog;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.recycler.AbstractGridItemDecoration;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 连心服务
 */
public class HeartToHeartListFragment extends BaseFragment<HeartToHeartPresenter> implements HeartToHeartContract.HeartToHeartView {
    @BindView(R.id.rcl_toolbar)
    ConstraintLayout constraintLayout;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_button)
    RoundTextView tvButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Built in initView after the adapter, recycler view and refresh layout are set up; it
     * receives each page together with its end-of-paging flag.
     */
    private RefreshListHelper<MultiItemResult> refreshHelper;
    private HeartToHeartListAdapter adapter;


    /**
     * Read from the "ARG_MSG" argument. It stays 0 when there are no arguments and becomes -1 when
     * the bundle lacks the key; only 0 is treated as the user's own tab.
     */
    private int tabType;
    /**
     * Left null on every tab but 0, and passed unchanged on each list request.
     */
    private String userType;
    /**
     * Shared by loading and deleting; each success and failure callback dismisses it after a
     * delay.
     */
    private TextDialogLoading loadingDialog;
    /**
     * Inflated once and reused, so its tab-specific text and button are set only on the first call
     * to showEmptyView.
     */
    private View emptyView;

    /**
     * Stores the tab type in the arguments so it survives the fragment being recreated from saved
     * state.
     */
    public static HeartToHeartListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("ARG_MSG", type);
        HeartToHeartListFragment fragment = new HeartToHeartListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            tabType = getArguments().getInt("ARG_MSG", -1);
        }
        if (tabType == 0) {
            userType = "user";
        }
        loadingDialog = new TextDialogLoading(getActivity());
        initAdapter();
        initRecyclerView();
        initRefreshLayout();
        // The helper is given the adapter after it is attached, so it has to follow initAdapter
        // and initRecyclerView.
        refreshHelper = new RefreshListHelper<>(refreshLayout, recyclerView, adapter);
        refreshHelper.getStatusView().reset();
        // The toolbar stays hidden until a refresh on tab 0 returns rows.
        constraintLayout.setVisibility(View.GONE);
        tvButton.setVisibility(tabType == 0 ? View.VISIBLE : View.GONE);
        tvTitle.setText(tabType == 0 ? "乐于奉献 点亮青春" : "您所在组织及下级组织的服务");
        loadingDialog.setMessage("获取数据中...");
        loadingDialog.show();

        // The first load is a refresh, so its result replaces the list and decides whether the
        // empty view appears.
        loadData();

    }

    public void loadData() {
        // true marks a refresh; the load-more listener sends false with the same user type.
        mPresenter.getHeartToHeartList(userType, null, null, true);
    }

    @Override
    protected boolean useEventBus() {
        // Returning true asks for event-bus delivery, which onEventMainThread depends on.
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_hearttoheart_list;
    }


    private void initAdapter() {
        adapter = new HeartToHeartListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the fragment's adapter rather than the callback argument;
                // only rows of item type 1 carry a ListBean and open a detail page.
                MultiItemResult data = HeartToHeartListFragment.this.adapter.getItem(position);
                if (data != null && data.getItemType() == 1) {
                    HeartToHeartListBean.ListBean bean = (HeartToHeartListBean.ListBean) data.getData();
                    if (bean != null) {
                        ARouter.getInstance().build("/old/heartToHeartDetail").withLong("id", bean.getId()).navigation();
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemResult data = HeartToHeartListFragment.this.adapter.getItem(position);
                if (data != null) {
                    switch (view.getId()) {
                        case R.id.tv_delete://删除
                            HeartToHeartListBean.ListBean bean1 = (HeartToHeartListBean.ListBean) data.getData();
                            if (bean1 != null) {
                                PromptDialog mPermission = new PromptDialog(getContext());
                                mPermission.setOnConfirmListener(new PromptDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(PromptDialog partyAffairsCameraPermission, View view) {
                                        // Only the confirm button starts the delete; any other
                                        // button reaching this listener does nothing here.
                                        if (view.getId() == com.netease.nim.uikit.R.id.tv_dialog_confirm) {
                                            loadingDialog.setMessage("正在删除...");
                                            loadingDialog.show();
                                            // The id is sent as a decimal string; the row stays in
                                            // the list until the success event comes back through
                                            // onEventMainThread.
                                            mPresenter.deleteHeartToHeart(bean1.getId() + "");
                                        }
                                    }
                                });
                                mPermission.show();
                            }
                            break;
                        case R.id.tv_edit://编辑
                            HeartToHeartListBean.ListBean bean = (HeartToHeartListBean.ListBean) data.getData();
                            if (bean != null) {
                                // Edit reuses the publish route with the row's id, while the
                                // toolbar button and the empty view open it without one.
                                ARouter.getInstance().build("/old/heartToHeartPublish").withLong("id", bean.getId()).navigation();
                            }

                            break;
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new AbstractGridItemDecoration() {
            @Override
            public boolean isHeaderType(int viewType) {
                // Rows of view type 1 count as spanning items, and every other view type as a
                // header.
                return viewType != 1;
            }

            @Override
            public boolean isSpanningType(int viewType) {
                return viewType == 1;
            }

            @Override
            public void applyOffsets(Rect outRect, int itemPosition, int itemCount, boolean isFirstRaw, boolean isLastRaw) {
                // Skips the offsets once the fragment has no context.
                if (getContext() != null) {
                    // Each decorated row gets 15dp on both sides and 5dp above and below, so two
                    // neighbouring rows sit 10dp apart.
                    int span_space = DensityUtils.dp2px(getContext(), 15.0F);
                    int line_space = DensityUtils.dp2px(getContext(), 5.0F);
                    outRect.set(span_space, line_space, span_space, line_space);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A negative dy means the list moved toward its top; the keyboard is hidden then.
                if (dy < 0) {
                    showKeyboard(false);
                }
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // false asks for the next page; the result is appended and checked against the
                // total together with the rows already held.
                mPresenter.getHeartToHeartList(userType, null, null, false);
            }
        });
    }

    @Override
    public void getHeartTypeListSuc(HeartToHeartTypeBean data) {

    }

    @Override
    public void getHeartToHeartListSuc(List<MultiItemResult> list, int total, boolean isRefresh) {
        loadingDialog.dismissDelayed();
        // The check adds this page to the rows already held (none on a refresh) before setData
        // runs. For example, holding 10 rows and receiving 10 with a total of 20 ends paging.
        boolean isLoadMoreEnd = (isRefresh ? 0 : adapter.getData().size()) + (list == null ? 0 : list.size()) >= total;
        // The helper takes the page and the end flag; on a refresh, the rows are also set directly
        // on the adapter below.
        refreshHelper.setData(isRefresh, list, isLoadMoreEnd);
        if (isRefresh) {
            // A null or empty refresh shows the empty view, which hides the toolbar; a non-empty
            // refresh reveals the toolbar only on tab 0.
            if (list == null || list.size() == 0) {
                showEmptyView();
            } else {
                adapter.setNewData(list);
                if (this.tabType == 0) {
                    constraintLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Reuses the cached view, so its text is fixed on the first call, and hides the toolbar on
     * every call.
     */
    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = View.inflate(getContext(), R.layout.oldlayout_suggest_empty, null);
            // On tab 0 the suggest button becomes a link to the publish route; other tabs hide it.
            if (this.tabType == 0) {
                TextView tvEmptyTip = emptyView.findViewById(com.gtlm.app.comm.R.id.tv_empty_tip);
                tvEmptyTip.setText("您还没有发布过连心服务，您可以");
                RoundTextView mSuggestView = emptyView.findViewById(R.id.rtv_suggest);
                mSuggestView.setText("发布活动哦~");
                emptyView.findViewById(R.id.rtv_suggest).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/old/heartToHeartPublish").navigation();
                    }
                });
            } else {
                TextView tvEmptyTip = emptyView.findViewById(com.gtlm.app.comm.R.id.tv_empty_tip);
                tvEmptyTip.setText("您的支部还没发布连心服务");
                emptyView.findViewById(R.id.rtv_suggest).setVisibility(View.GONE);
            }
        }
        adapter.setEmptyView(emptyView);
        constraintLayout.setVisibility(View.GONE);
    }


    @Override
    public void getHeartToHeartById(HeartToHeartDetailBean data) {
    }


    @Override
    public void getHeartToHeartCommentSuc(List<MultiItemResult> list, int total) {
    }

    @Override
    public void operationHeartToHeartSuc(int operation, long commentId) {
        // Only operation 3, a delete, is handled here, and commentId holds the deleted item's id.
        if (operation == 3) {//删除
            loadingDialog.dismissDelayed();
            ToastUtils.showToast(getActivity(), "删除成功");
            // A bean with type -1 goes out on the event bus, so this fragment, like any other
            // subscriber, removes the row in onEventMainThread.
            HeartToHeartListBean.ListBean bean = new HeartToHeartListBean.ListBean();
            bean.setId(commentId);
            bean.setType(-1);
            EventBus.getDefault().post(bean);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only the dialog is closed here; list state on a failed load is handled in
        // getHeartToHeartListFail.
        this.loadingDialog.dismissDelayed();
    }

    @Override
    public void getHeartToHeartListFail(boolean isRefresh) {
        loadingDialog.dismissDelayed();
        // Passes the page kind and an empty message to the helper.
        refreshHelper.onFail(isRefresh, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HeartToHeartListBean.ListBean commentEvent) {
        // An id of 0 requests a full reload; otherwise type -1 removes the matching row, and any
        // other type updates it in place.
        if (commentEvent.getId() == 0) {
            loadData();
        } else {
            if (commentEvent.getType() == -1) {//删除
                adapter.removeItem(commentEvent);
                // Removing the last row shows the empty view, just as a refresh with no rows
                // would.
                if (adapter.getData().size() == 0) {
                    showEmptyView();
                }
            } else {
                adapter.updateItem(commentEvent);
            }
        }
    }


    @OnClick(R.id.tv_button)
    public void onViewClicked() {
        // Opens the publish route with no id, as the empty view's button does.
        ARouter.getInstance().build("/old/heartToHeartPublish").navigation();
    }
}
