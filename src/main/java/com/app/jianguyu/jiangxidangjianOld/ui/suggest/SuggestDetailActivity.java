/*
 * Shows one suggestion as a list header, with its replies below it, paged through a
 * RefreshListHelper and loaded by SuggestDetailPresenter. initView injects the routed SuggestBean
 * first, because setSuggestView and every reply request read it. Pull-to-refresh, load-more,
 * SuggestChangedEvent and the initial call all go through requestReplyList, whose results arrive
 * in getSuggestReplySuc. That callback and deleteReplySuc keep the header's reply icon and count
 * in step with the loaded replies and the bean's isReply flag. Users whose session pid equals a
 * fixed code see no replies, no count and no reply button.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.event.SuggestChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.ReplyBean;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.SuggestBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.suggest.contract.SuggestDetailContract;
import com.app.jianguyu.jiangxidangjianOld.ui.suggest.presenter.SuggestDetailPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/old/suggestDetail")
public class SuggestDetailActivity extends BaseActivity<SuggestDetailPresenter> implements SuggestDetailContract.DetailView {

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Filled from the "suggest" extra by the ARouter inject call. Its isReply flag is rewritten
     * here as replies load or are deleted.
     */
    @Autowired
    SuggestBean suggest;

    private RefreshListHelper<ReplyBean> refreshHelper;
    private SuggestDetailActivity.ReplyAdapter mAdapter;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before setSuggestView, which reads suggest to build the header.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        tvBarTitle.setText("建言详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReplyAdapter();
        recyclerView.setAdapter(mAdapter);

        // Builds the suggestion header once from the injected bean. Later updates only touch its
        // icon and count.
        setSuggestView();

        refreshHelper = new RefreshListHelper<>(refreshLayout, recyclerView, mAdapter);
        refreshHelper.getStatusView().showLoading();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // true asks for the first page again. The load-more listener passes false to fetch
                // the next page.
                mPresenter.requestReplyList(suggest.getSuggessId(),true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.requestReplyList(suggest.getSuggessId(),false);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReplyBean replyBean = (ReplyBean) mAdapter.getItem(position);
                switch (view.getId()) {
                    case com.app.jianguyu.jiangxidangjian.R.id.tv_reply_delete:
                        // The position is kept so that deleteReplySuc can remove the same row once
                        // the delete succeeds.
                        mPresenter.deleteReply(position, replyBean.getReplyId());
                        break;

                    case com.app.jianguyu.jiangxidangjian.R.id.tv_reply_modify:
                        // Editing opens the reply screen with both the suggestion and the reply
                        // being changed. A new reply started from the header passes only the
                        // suggestion.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/suggestReply")
                                .withParcelable("suggest",suggest)
                                .withParcelable("reply", replyBean).navigation();
                        break;
                }
            }
        });

        // For the matching pid the empty-view text is blank, because getSuggestReplySuc shows the
        // empty view for these users.
        boolean isJiangtou = "A0057D".equals(UserSessionManager.getInstance().getPid());
        refreshHelper.getStatusView().getEmptyView().setEmptyText(isJiangtou ? "" :"暂无回复");

        mPresenter.requestReplyList(suggest.getSuggessId(), true);
    }

    private void setSuggestView() {
        // Keeps the header visible while the list shows its empty view.
        mAdapter.setHeaderAndEmpty(true);
        View view = View.inflate(this, com.app.jianguyu.jiangxidangjian.R.layout.olditem_suggest_detail, null);
        TextView tvFeedbackName = view.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_feedback_name);
        // A null or empty user name shows a fixed fallback label. Otherwise the name gets a
        // suffix, plus an extra note when originType is 2.
        tvFeedbackName.setText(suggest.getUserName() == null || TextUtils.isEmpty(suggest.getUserName()) ? "群众"
                : suggest.getUserName() + "的建言" + (suggest.getOriginType() == 2 ? "（大富社区求助）" : ""));
        TextView tvFeedbackTitle = view.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_feedback_title);
        tvFeedbackTitle.setText(suggest.getSuggess());
        TextView tvTime = view.findViewById(com.netease.nim.uikit.R.id.tv_time);
        tvTime.setText(DateUtils2.formatTime(suggest.getCreateTime()));
        TextView textReplyCount = view.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_reply_count);
        // The first count comes from the bean's reply summary. getSuggestReplySuc and
        // deleteReplySuc replace it once the list is known.
        if(suggest.getReply() != null) {
            int count = suggest.getReply().getCount();
            textReplyCount.setText(count > 0 ? count + "个回复" : "暂无回复");
        }else {
            textReplyCount.setText("暂无回复");
        }
        ImageView imgReply = view.findViewById(com.app.jianguyu.jiangxidangjian.R.id.img_reply);
        imgReply.setImageResource(suggest.getIsReply() == 1 ?
                com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_suggest_reply_has
                : com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_suggest_reply);

        imgReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a user who has not replied yet (isReply 0) can open the reply screen.
                // Anyone else gets a toast.
                if (suggest.getIsReply() == 0) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/suggestReply")
                            .withParcelable("suggest",suggest).navigation();
                } else {
                    ToastUtils.showToast(SuggestDetailActivity.this, "您已经回复过了");
                }
            }
        });
        boolean hasAuthority = UserSessionManager.getInstance().hasPost();
        // INVISIBLE rather than GONE keeps the icon's space for users without a post.
        imgReply.setVisibility(hasAuthority ? View.VISIBLE : View.INVISIBLE);

        boolean isJiangtou = "A0057D".equals(UserSessionManager.getInstance().getPid());
        // The pid check overrides the post check and removes both the count and the icon from the
        // layout.
        if (isJiangtou) {
            textReplyCount.setVisibility(View.GONE);
            imgReply.setVisibility(View.GONE);
        }

        mAdapter.addHeaderView(view);

        // Margins are set on the shared header container: 10 dp on the left, top and right, with
        // no bottom margin.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mAdapter.getHeaderLayout().getLayoutParams();
        int marginSpace = DensityUtils.dp2px(this, 10.0F);
        layoutParams.setMargins(marginSpace,marginSpace,marginSpace,0);
        mAdapter.getHeaderLayout().setLayoutParams(layoutParams);
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_suggest_detail;
    }

    @Override
    public void getSuggestReplySuc(boolean isRefresh, List<ReplyBean> replys, boolean hasMore) {

        // For every other pid, the page goes to the helper and the header is refreshed. For the
        // matching pid, the batch is cleared and the empty view is shown.
        if (!("A0057D".equals(UserSessionManager.getInstance().getPid()))){
            refreshHelper.setData(isRefresh,replys,hasMore);

            // An empty batch leaves the header's icon and count as they were.
            if (!ContextUtils.isEmpty(replys)) {
                ImageView imgReply = mAdapter.getHeaderLayout().findViewById(com.app.jianguyu.jiangxidangjian.R.id.img_reply);
                //当前用户是否已回复，0未，1已
                int hasReply = 0;
                // Scans the adapter data as updated by setData above, so these two steps must stay
                // in this order.
                for (ReplyBean reply : mAdapter.getData()) {
                    // isReply becomes 1 when the logged-in user's id appears among the loaded
                    // replies, otherwise 0.
                    if (UserSessionManager.getInstance().getUserId().equals(reply.getUserId())) {
                        hasReply = 1;
                        break;
                    }
                }
                suggest.setIsReply(hasReply);
                imgReply.setImageResource(suggest.getIsReply() == 1 ?
                        com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_suggest_reply_has
                        : com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_suggest_reply);

                TextView textReplyCount = mAdapter.getHeaderLayout().findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_reply_count);
                // The count shown is the size of this batch, e.g. 3 replies gives "3个回复".
                textReplyCount.setText(replys.size() > 0 ? replys.size() + "个回复" : "暂无回复");
            }
        }else {
            replys.clear();
            refreshHelper.getStatusView().showEmpty();
        }
    }

    @Override
    public void getSuggestReplyFail(boolean isRefresh, String msg) {
        // The helper uses isRefresh to decide how the failure is displayed.
        refreshHelper.onFail(isRefresh, msg);
    }


    @Override
    public void deleteReplySuc(int postion) {
        // The event posted next is also handled by onSuggestEvent below, which reloads the first
        // page.
        mAdapter.remove(postion);
        EventBus.getDefault().post(new SuggestChangedEvent(null));

        // Only the session user's own replies offer delete, so after a delete the user counts as
        // not having replied, and the header's reply action works again.
        suggest.setIsReply(0);
        ImageView imgReply = mAdapter.getHeaderLayout().findViewById(com.app.jianguyu.jiangxidangjian.R.id.img_reply);
        imgReply.setImageResource(suggest.getIsReply() == 1 ?
                com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_suggest_reply_has
                : com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_suggest_reply);

        //本地更新数据，不再请求服务器
        int replyCount = mAdapter.getData().size();
        // The count is the number of rows left in the adapter, e.g. 1 after deleting one of 2.
        TextView textReplyCount = mAdapter.getHeaderLayout().findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_reply_count);
        textReplyCount.setText(replyCount > 0 ? replyCount + "个回复" : "暂无回复");
    }

    @Override
    public void deleteReplyFail(String errat) {
        ToastUtils.showToast(this,errat);
    }

    /**
     * Binds reply rows. Delete and modify clicks surface through the item-child listener set in
     * initView.
     */
    public static class ReplyAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {
        public ReplyAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_suggest_reply);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReplyBean item) {
            convertReply(helper, item);
        }

        protected void convertReply(BaseViewHolder helper, ReplyBean item) {
            RoundImageView ivPortrait = helper.getView(com.app.jianguyu.jiangxidangjian.R.id.riv_portrait);
            // A userSex of 0 is passed to the portrait as true.
            ivPortrait.setUserInfo(item.getPath(), item.getUserName(), item.getUserSex() == 0);

            helper.setText(com.gtlm.app.comm.R.id.tv_user_name, item.getUserName())
                    .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_feedback_title, item.getReply());
            // Child clicks are registered on every row. The check below makes delete and modify
            // visible only on the session user's own replies, and otherwise sets delete to GONE
            // and hides modify.
            helper.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_reply_delete)
                    .addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_reply_modify);

            //发布用户是登录用户，显示删除
            if (UserSessionManager.getInstance().getUserId().equals(item.getUserId())){
                helper.setVisible(com.app.jianguyu.jiangxidangjian.R.id.tv_reply_delete,true)
                        .setVisible(com.app.jianguyu.jiangxidangjian.R.id.tv_reply_modify,true);
            }else {
                helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_reply_delete,false)
                        .setVisible(com.app.jianguyu.jiangxidangjian.R.id.tv_reply_modify,false);
            }
        }
    }

    @OnClick(com.netease.nim.uikit.R.id.img_back)
    public void back(){
        finish();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestEvent(SuggestChangedEvent event) {
        // Reloads from the first page on the main thread whenever a SuggestChangedEvent is
        // delivered, including the ones posted after a submit or a delete.
        mPresenter.requestReplyList(suggest.getSuggessId(), true);
    }

}
