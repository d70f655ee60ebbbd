/*
 * Shows a paged, refreshable list of comments for one training record, whose id is read from the
 * fragment arguments. initView injects id and builds the adapter and a PagingHelper over the
 * refresh layout and list. It then routes pull-to-refresh, load-more and the activity-scoped
 * "refreshComment" event into initData. Each route sets the shared isRefreshing flag before
 * initData passes it with id to the presenter. The presenter answers through setData, onFail and
 * setTotal; setTotal posts the count back to the host activity as "commentCount".
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.CommentBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.comment.CommentContact;
import com.app.jianguyu.jiangxidangjian.common.comment.CommentPresenter;
import com.app.jianguyu.jiangxidangjian.photo.adapter.PhotoDisplayHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.lifecycle.Result2;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.photo.PhotoContents;
import com.evverio.component.view.portrait.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class TrainCommentFragment extends BaseFragment<CommentPresenter> implements CommentContact.CommentTotalView, CommentContact.CommentPageView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Autowired
    String id;

    private CommentAdapter commentAdapter;
    private PagingHelper<CommentBean> loadHelper;
    /**
     * Starts true so a load made before any swipe is requested as a refresh.
     */
    private boolean isRefreshing = true;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_train_comment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before any initData call, since the request uses id.
        ARouter.getInstance().inject(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new CommentAdapter();
        recyclerView.setAdapter(commentAdapter);
        // The helper receives the refresh layout, list and adapter; setData and onFail below
        // forward presenter results to it.
        loadHelper = new PagingHelper<>(refreshLayout, recyclerView, commentAdapter);
        // Sets the placeholder text shown when the list has no comments.
        loadHelper.getPlaceholder().emptyView().setNoDataIcon(0).setEmptyText("暂无学习心得");
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        commentAdapter.setOnItemClickListener(TrainCommentFragment::onItemClick);
        // TrainDetailActivity posts "refreshComment" after a comment is added; observing on
        // getActivity() puts both on the same event scope, and the event reloads from the first
        // page.
        RequestHelper.observeEvent(getActivity(), "refreshComment", this::onRefreshCommentEvent);
    }

    private void onRefresh(RefreshLayout layout) {
        isRefreshing = true;
        initData();
    }

    private void onLoadMore(RefreshLayout layout) {
        // false tells the presenter this request is a load-more rather than a refresh.
        isRefreshing = false;
        initData();
    }

    /**
     * The event's success flag and payload are not read; any "refreshComment" event triggers a
     * refresh.
     */
    private void onRefreshCommentEvent(boolean success, Result2 event) {
        isRefreshing = true;
        initData();
    }

    private static void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void initData() {
        // Called before every request, whether refresh or load-more.
        loadHelper.resetState();
        mPresenter.getComments(isRefreshing, id);
    }

    @Override
    public void setData(boolean isRefresh, List<CommentBean> data, boolean isNextPage) {
        // isRefresh and isNextPage are passed straight through from the presenter.
        loadHelper.setData(isRefresh, data, isNextPage);
    }

    @Override
    public void onFail(boolean isRefresh, String notice) {
        loadHelper.onFail(isRefresh, notice);
    }

    @Override
    public void setTotal(int i) {
        // TrainDetailActivity turns this count into its tab label, e.g. 3 becomes the label with
        // "(3)" appended, while 0 leaves the plain label.
        RequestHelper.postEvent(getActivity(), "commentCount", i);
    }

    /**
     * Binds each CommentBean to one item_activity_comment_content row.
     */
    public static class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
        CommentAdapter() {
            super(R.layout.item_activity_comment_content);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentBean item) {
            bindComment(helper, item);
        }

        /**
         * Rows are recycled, so both branches set the avatar, name and branch text. Without that,
         * a row with no user would keep the previous user's values. The avatar goes INVISIBLE
         * rather than GONE so the row layout keeps its space.
         */
        protected void bindComment(BaseViewHolder helper, CommentBean item) {
            CommentBean.UserInfoBean user = item.getUserInfo();
            CircleImageView ivPhoto = helper.getView(R.id.iv_photo);
            if (user != null) {
                ivPhoto.setVisibility(View.VISIBLE);
                ivPhoto.setUserInfo(user.getIcon(), user.getName(), user.getSex() == 100351);
                helper.setText(R.id.tv_name, user.getName());
                // A null or empty unit name shows as blank text.
                helper.setText(R.id.tv_branch, TextUtils.isEmpty(item.unitName)? "": item.unitName);
            } else {
                ivPhoto.setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_name, "");
                helper.setText(R.id.tv_branch, "");
            }
            helper.setText(R.id.tv_content, item.getBody()).
                    setText(R.id.tv_time, DateUtils2.formatSmartDate(item.getModifyAt()));
            PhotoContents contents = helper.getView(R.id.photo_activity);
            // The photo grid is shown only for a non-empty imageUrls list. Otherwise it is GONE so
            // the row collapses, and a recycled row drops old photos.
            if (!CollectionUtils.isEmpty(item.imageUrls)) {
                contents.setVisibility(View.VISIBLE);
                PhotoDisplayHelper.show(mContext, contents, item.imageUrls, 9);
            } else contents.setVisibility(View.GONE);
        }
    }
}
