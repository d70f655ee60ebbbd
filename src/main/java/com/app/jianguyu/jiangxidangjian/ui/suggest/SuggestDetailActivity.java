/*
 * Shows one suggestion as a list header with its replies below, and lets the current user reply,
 * edit or delete their own replies. On start, ARouter injects the suggest bean, the header is
 * built from it, and the presenter is asked for the replies; the presenter's callbacks then update
 * the adapter and the header. The suggest field is shared state: the header, the reply-button
 * click and every reload read its id and reply status, and each reply-list result overwrites that
 * status. Pull-to-refresh, a successful delete and any TextHolder event all trigger the same full
 * reload.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.TextHolder;
import com.app.jianguyu.jiangxidangjian.bean.suggest.BpReplyBean;
import com.app.jianguyu.jiangxidangjian.bean.suggest.BpSuggestBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.ui.suggest.constact.BpSuggestContact;
import com.app.jianguyu.jiangxidangjian.ui.suggest.presenter.BpSuggestPresenter;
import com.app.jianguyu.jiangxidangjian.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/base/suggestDetail")
public class SuggestDetailActivity extends BaseActivity<BpSuggestPresenter> implements BpSuggestContact.DeleteReplyView, BpSuggestContact.ReplyListView, BpSuggestContact.SuggestDetailView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set only by the generated injector from the "suggest" extra. Without that extra it stays
     * null, and the first use in setSuggestView throws NullPointerException.
     */
    @Autowired
    BpSuggestBean suggest;
    private ReplyAdapter mAdapter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_suggest_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before setSuggestView, because injection is what fills suggest.
        ARouter.getInstance().inject(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before setSuggestView, which adds the header to it.
        mAdapter = new ReplyAdapter();
        recyclerView.setAdapter(mAdapter);

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (getActivity() != null) {
                    // Leaves an 8dp gap, converted to pixels for the screen density, under every
                    // row including the header. The gap stays zero while getActivity() returns
                    // null.
                    outRect.bottom = DensityUtils.dpToPx(getActivity(), 8.0F);
                }
            }
        });

        setSuggestView();
        // Load-more is off, so a pull-down refresh is the only paging gesture, and it always
        // reloads the list from the start.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.requestReplyList(suggest.getId(), true));
        // Fires only for child views that convertReply registers with addOnClickListener, which
        // are delete and modify. The null check skips positions the adapter has no item for.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BpReplyBean replyBean = mAdapter.getItem(position);
            if (replyBean != null) {
                switch (view.getId()) {
                    case R.id.tv_reply_delete: {
                        // Only a status comes back, in DeleteSuggestReplySuc, which reloads the
                        // whole list instead of removing the single row.
                        mPresenter.deleteReply(position, suggest.getId(), replyBean.getId(), replyBean.getReply());
                        break;
                    }
                    case R.id.tv_reply_modify: {
                        // Opens the reply screen in edit mode: the existing reply goes along as
                        // "reply" next to the suggestion.
                        ARouter.getInstance().build("/base/suggestReply").withParcelable("suggest", suggest).withParcelable("reply", replyBean).navigation();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setSuggestView() {
        // Keeps the header visible together with the empty view when there are no replies.
        mAdapter.setHeaderAndEmpty(true);

        // The source label falls back to the fixed mass-user text when the user name is empty, and
        // gets an extra suffix only when the origin type is 2. The date keeps the text before the
        // first space: "d t" shows "d", and a value with no space is shown whole.
        View headerView = View.inflate(this, R.layout.item_suggest_detail, null);
        ((TextView) headerView.findViewById(R.id.tv_feedback_name))
                .setText("来源：" + (TextUtils.isEmpty(suggest.getUserName()) ? "群众" : suggest.getUserName()) +
                        (suggest.getOriginType() == 2 ? "（大富社区求助）" : ""));
        ((TextView) headerView.findViewById(R.id.tv_feedback_title)).setText(suggest.getSuggess());
        ((TextView) headerView.findViewById(R.id.tv_time)).setText(suggest.getGmtCreate().split(" ")[0]);

        // These are first-pass values taken from the bean; getSuggestReplySuc replaces them with
        // the real reply count and a recomputed status.
        TextView tvReplyCount = headerView.findViewById(R.id.tv_reply_count);
        if (suggest.getReplyStatus()) {
            tvReplyCount.setText("已有回复");
        } else {
            tvReplyCount.setText("暂无回复");
        }
        RoundTextView tvReply = headerView.findViewById(R.id.tv_reply);
        // Grey with "已回复" means already replied, blue with "回复" means a reply is possible.
        // getSuggestReplySuc repeats the same mapping, so any change must be made in both places.
        if (suggest.getReplyStatus()) {
            tvReply.getDelegate().setBackgroundColor(getResources().getColor(R.color.bp_color_e5e5e5));
            tvReply.setText("已回复");
        } else {
            tvReply.getDelegate().setBackgroundColor(getResources().getColor(R.color.bp_color_5b8ef2));
            tvReply.setText("回复");
        }
        // Reads suggest when clicked rather than when built, so the status refreshed by a later
        // reply-list result decides whether the reply screen opens or a toast appears.
        tvReply.setOnClickListener(v -> {
            if (!suggest.getReplyStatus()) {
                ARouter.getInstance().build("/base/suggestReply").withParcelable("suggest", suggest).navigation();
            } else {
                ToastUtils.showToast(this, "您已经回复过了");
            }
        });

        // INVISIBLE keeps the button's space in the layout for users who are not party workers.
        tvReply.setVisibility(BeiPingSession.getInstance().isPartyWork() ? View.VISIBLE : View.INVISIBLE);
        // Placed after the party-work check so that GONE here overrides it.
        if ("A0057D".equals(UserSession.getInstance().getPid())) {
            //该组织下隐藏回复数和回复按钮
            tvReplyCount.setVisibility(View.GONE);
            tvReply.setVisibility(View.GONE);
        }

        // The header must be attached before the request, because the success callback looks up
        // its views through getHeaderLayout().
        mAdapter.addHeaderView(headerView);
        mPresenter.requestReplyList(suggest.getId(), true);
    }

    /**
     * Replaces the whole list and recomputes the reply status: it is true if any reply's userId
     * equals the session user id. For example, 3 replies with one by the current user give a grey
     * "已回复" button and "3个回复"; zero replies give status false and "暂无回复".
     */
    @Override
    public void getSuggestReplySuc(boolean isSuc, List<BpReplyBean> data, boolean hasNextPage) {
        refreshLayout.finishRefresh();

        mAdapter.setNewData(data);
        RoundTextView tvReply = mAdapter.getHeaderLayout().findViewById(R.id.tv_reply);
        boolean hasReply = false;
        if (!ContextUtils.isEmpty(data)) {
            for (BpReplyBean replyBean : data) {
                if (BeiPingSession.getInstance().getUserId().equals(replyBean.getUserId())) {
                    hasReply = true;
                    break;
                }
            }
        }
        // Written back into the bean so the header click listener and later rebuilds see the fresh
        // status.
        suggest.setReplyStatus(hasReply);
        if (suggest.getReplyStatus()) {
            tvReply.getDelegate().setBackgroundColor(getResources().getColor(R.color.bp_color_e5e5e5));
            tvReply.setText("已回复");
        } else {
            tvReply.getDelegate().setBackgroundColor(getResources().getColor(R.color.bp_color_5b8ef2));
            tvReply.setText("回复");
        }
        ((TextView) mAdapter.getHeaderLayout().findViewById(R.id.tv_reply_count)).setText(data.size() > 0 ? data.size() + "个回复" : "暂无回复");
    }

    @Override
    public void getSuggestReplyFail(boolean isLoadMore, String errorMsg) {
        refreshLayout.finishRefresh();
        ToastUtils.showLongToastDefault(this, errorMsg);
    }

    @Override
    public void getSuggestDetailSuc(BpSuggestBean bpSuggestBean) {
        // Rebuilding the header from the new bean also requests the replies again.
        suggest = bpSuggestBean;
        setSuggestView();
    }

    @Override
    public void getSuggestDetailFail(String errorMsg) {
        ToastUtils.showLongToastDefault(this, errorMsg);
    }

    @Override
    public void DeleteSuggestReplySuc(int position, boolean isSuc) {
        if (isSuc) {
            ToastUtils.showCenteredToast(this, "删除回复成功");
            // A full reload recomputes the reply count and the user's reply status after the
            // removal.
            mPresenter.requestReplyList(suggest.getId(),true);
        } else {
            ToastUtils.showCenteredToast(this, "删除回复失败");
        }
    }

    /**
     * Static and tied to no activity state. Each row shows one reply, using the item_suggest_reply
     * layout.
     */
    public static class ReplyAdapter extends BaseQuickAdapter<BpReplyBean, BaseViewHolder> {

        ReplyAdapter() {
            super(R.layout.item_suggest_reply);
        }

        @Override
        protected void convert(BaseViewHolder helper, BpReplyBean item) {
            convertReply(helper, item);
        }

        protected void convertReply(BaseViewHolder helper, BpReplyBean item) {
            ((RoundImageView)helper.getView(R.id.riv_portrait)).setUserInfo(item.icon, item.getUserName(), "100351".equals(item.getSex()));
            // The time shows the modify timestamp up to its first space, the same way as the
            // header date.
            helper.setText(R.id.tv_user_name, item.getUserName())
                    .setText(R.id.tv_time, item.getGmtModify().split(" ")[0])
                    .setText(R.id.tv_feedback_title, item.getReply());
            // Registering both views is what routes their taps to the activity's child-click
            // listener.
            helper.addOnClickListener(R.id.tv_reply_delete).addOnClickListener(R.id.tv_reply_modify);

            // Rows are recycled, so both branches must set all three views. Otherwise a row reused
            // from the user's own reply would keep its buttons. For others' replies, the divider
            // and delete are GONE while modify is only INVISIBLE.
            if (BeiPingSession.getInstance().getUserId().equals(item.getUserId())) {
                helper.setVisible(R.id.divider, true)
                        .setVisible(R.id.tv_reply_delete, true)
                        .setVisible(R.id.tv_reply_modify, true);
            } else {
                helper.setGone(R.id.divider, false)
                        .setGone(R.id.tv_reply_delete, false)
                        .setVisible(R.id.tv_reply_modify, false);
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Any TextHolder posted to EventBus, whatever it holds, reloads the replies on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestEvent(TextHolder holder) {
        mPresenter.requestReplyList(suggest.getId(), true);
    }
}
