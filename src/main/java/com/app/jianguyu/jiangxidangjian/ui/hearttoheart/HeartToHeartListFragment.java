/*
 * Shows a page-by-page list of entries from BpHeartToHeartPresenter and reacts to its callbacks.
 * initView reads the list type, builds the adapter, the recycler view with its empty helper and
 * the refresh layout in that order, then loads page 1. Pull-to-refresh reloads page 1, and
 * load-more asks for the next page of 20. onListLoaded replaces or appends rows depending on the
 * page index, and onDeleted asks the host activity to reload both tabs. The fragment casts its
 * activity to HeartToHeartListActivity, so it must be hosted there.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.BpHeartToHeartBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.adapter.HeartToHeartListAdapter;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.contact.BpHeartToHeartContact;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.presenter.BpHeartToHeartPresenter;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.recycler.AbstractGridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class HeartToHeartListFragment extends BaseFragment<BpHeartToHeartPresenter> implements BpHeartToHeartContact.HeartListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Shared by the first load and by deletion, and every presenter callback dismisses it.
     */
    private TextDialogLoading loadingDialog;
    private HeartToHeartListAdapter adapter;
    private RecyclerEmptyHelper emptyView;
    /**
     * Set only for list type 0. Otherwise it stays null and is passed to the presenter as null.
     */
    private String userId;
    /**
     * The 1-based page of the last request. It is raised before a load-more request and lowered
     * again if that request returns no result.
     */
    private int pageIndex = 1;
    private int listType;

    public static HeartToHeartListFragment newInstance(int listType) {
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_MSG", listType);
        HeartToHeartListFragment fragment = new HeartToHeartListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_hearttoheart_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments()!=null) {
            // With no arguments, listType keeps its default of 0. A bundle without the key gives
            // -1, which every check here treats the same as type 1.
            listType = getArguments().getInt("ARG_MSG", -1);
        }
        if (listType == 0){
            userId = UserSession.getInstance().getUserId();
        }
        loadingDialog = new TextDialogLoading(getActivity());
        // Order matters: the adapter must exist before initRecyclerView attaches it, and
        // initRecyclerView creates emptyView before showLoading below uses it.
        initAdapter();
        initRecyclerView();
        initRefreshLayout();

        loadingDialog.setMessage("获取数据中...");
        loadingDialog.show();
        emptyView.showLoading();
        loadFirstPage();
    }

    /**
     * Resets paging and asks for page 1. The host activity calls this on every tab after a
     * publish, edit, take or delete.
     */
    void loadFirstPage(){
        pageIndex = 1;
        mPresenter.getHeartToHeartList(pageIndex,20,userId);
    }

    void updateLikeAndComment(String id,int likeCount,int commentCount){
        adapter.updateCounts(id,likeCount,commentCount);
    }

    private void initAdapter() {
        adapter = new HeartToHeartListAdapter();
        if (listType==0){
            adapter.setManageMode(true);
        }
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter,view,i));
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onItemChildClick(baseQuickAdapter,view,i));
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BpHeartToHeartBean item = (BpHeartToHeartBean) adapter.getItem(i);
        // Opens the detail with request code 2, so the host gets updated like and comment counts
        // when the user returns.
        if (item!=null){
            ARouter.getInstance()
                    .build("/base/heartToHeartDetail")
                    .withInt("joinType",item.getJoinType())
                    .withString("id",item.getId())
                    .navigation(getActivity(),2);
        }
    }

    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BpHeartToHeartBean item = (BpHeartToHeartBean) adapter.getItem(i);
        if (item==null)
            return;
        // Edit and take open their screens with request code 1, so the host reloads both tabs on
        // return. Delete asks for confirmation first.
        switch (view.getId()){
            case R.id.tv_delete:
                BPCenterDialog.Builder builder = new BPCenterDialog.Builder(getContext(), 2, "是否确定删除该连心服务事迹？");
                builder.setTitle("删除确认");
                builder.setLeftText("取消");
                builder.setRightText("确定");
                builder.setLeftListener((baseDialog, view1) -> {
                    dismissDialog(baseDialog, view1);
                });
                builder.setRightListener((baseDialog, view1) -> {
                    confirmDelete(item,baseDialog, view1);
                });
                builder.build().show();
                break;
            case R.id.tv_edit:
                // The publish route follows the host's config flag, the same way as the title bar
                // button and the empty-view button.
                if (((HeartToHeartListActivity)getActivity()).showReportCondition){
                    ARouter.getInstance()
                            .build("/base/heartToHeartPublishGF")
                            .withString("id", item.getId())
                            .navigation(getActivity(), 1);
                }else{
                    ARouter.getInstance()
                            .build("/base/heartToHeartPublish")
                            .withString("id", item.getId())
                            .navigation(getActivity(), 1);
                }
                break;
            case R.id.tv_take:
                ARouter.getInstance()
                        .build("/base/heartToHeartDetail")
                        .withString("id",item.getId())
                        .withBoolean("isTake",true)
                        .withInt("joinType",item.getJoinType())
                        .navigation(getActivity(),1);
                break;
        }
    }

    private static void dismissDialog(BaseDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The confirm dialog closes right after the request is sent, and the loading dialog stays up
     * until onDeleted.
     */
    private void confirmDelete(BpHeartToHeartBean model,BaseDialog baseDialog, View view) {
        loadingDialog.setMessage("正在删除...");
        loadingDialog.show();
        mPresenter.deleteHeartToHeart(model.getId());
        baseDialog.dismiss();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);

        // Each row gets 15 dp on the left and right and 5 dp above and below, so two adjacent rows
        // are 10 dp apart. No offsets are set while the fragment is detached from an activity.
        recyclerView.addItemDecoration(new AbstractGridItemDecoration() {
            @Override
            public void applyOffsets(Rect outRect, int adapterPosition, int appativePosition, boolean isHeader, boolean isLastItem) {
                if (getActivity() != null) {
                    int p = DensityUtils.dpToPx(getActivity(), 15.0f);
                    int p1 = DensityUtils.dpToPx(getActivity(), 5.0f);
                    outRect.set(p, p1, p, p1);
                }
            }

            @Override
            public boolean isSpanningType(int type) {
                return false;
            }

            @Override
            public boolean isHeaderType(int orientation) {
                return false;
            }
        });

        // The user's own list offers a button in its empty state that opens the publish screen.
        // The other list shows only a message.
        if (listType==0){
            emptyView = new RecyclerEmptyHelper.Builder(getActivity(), recyclerView)
                    .setButtonText("发布活动哦~")
                    .setLoadingText("您还没有发布过连心服务，您可以")
                    .setShowButton(true)
                    .setTapListener(v-> openPublish(v))
                    .build();
        }else{
            emptyView = new RecyclerEmptyHelper.Builder(getActivity(), recyclerView)
                    .setLoadingText("您的支部还没发布连心服务")
                    .build();
        }
    }

    private void openPublish(View v) {
        if (((HeartToHeartListActivity)getActivity()).showReportCondition){
            ARouter.getInstance()
                    .build("/base/heartToHeartPublishGF")
                    .navigation(getActivity(), 1);
        }else{
            ARouter.getInstance()
                    .build("/base/heartToHeartPublish")
                    .navigation(getActivity(), 1);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request, and onListLoaded lowers it again when the result is null.
        pageIndex++;
        mPresenter.getHeartToHeartList(pageIndex,20,userId);
    }

    @Override
    public void onListLoaded(BPPageResult<BpHeartToHeartBean> result) {
        // Every response, with or without a result, stops the spinner and both refresh gestures
        // and moves the empty helper out of its loading state.
        loadingDialog.dismissDelayed();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        emptyView.showNoData();
        if (result!=null){
            // Page 1 replaces the rows and later pages append. Example: a load-more from page 2
            // asks for page 3. A null result sets pageIndex back to 2, so the next load-more asks
            // for page 3 again.
            if (pageIndex==1){
                adapter.setNewData((List) result.getRecords());
            }else{
                adapter.addData((List) result.getRecords());
            }
        }else if (pageIndex>1){
            pageIndex--;
        }
    }

    @Override
    public void onDeleted(boolean result) {
        loadingDialog.dismissDelayed();
        // Only success shows a toast, but both tabs are reloaded either way while the fragment is
        // attached.
        if (result){
            ToastUtils.showShortToast(getActivity(),"删除成功");
        }
        if (getActivity()!=null){
            ((HeartToHeartListActivity)getActivity()).refreshData();
        }
    }

}
