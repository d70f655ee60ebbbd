/*
 * Shows a paged, pull-to-refresh list of suggestions in one of two modes, fixed by the `isMine`
 * argument: the current user's own suggestions, or those of the user's unit. `reloadList` and
 * `onLoadMore` ask the presenter for data. Results come back through `listSuc` or `listFail` and
 * go to a `PagingHelper`, which fills the adapter and the empty-state placeholder. The list
 * reloads from page one on pull-to-refresh, on every `onResume`, and on any `TextHolder` event.
 * Row taps open the detail, reply or delete flows. The nested adapter draws each row and marks
 * whether it has replies.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.TextHolder;
import com.app.jianguyu.jiangxidangjian.bean.suggest.BpSuggestBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.ui.suggest.constact.BpSuggestContact;
import com.app.jianguyu.jiangxidangjian.ui.suggest.presenter.BpSuggestPresenter;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 建言列表
 */
public class SuggestListFragment extends BaseFragment<BpSuggestPresenter> implements BpSuggestContact.DeleteSuggestView, BpSuggestContact.SuggestPageView {
    /**
     * Bundle key written by `newInstance` and read back in `initView`.
     */
    private static final String IS_MINE = "isMine";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.rtv_suggest)
    RoundTextView rtvSuggest;
    @BindView(R.id.cl_suggest_header)
    ConstraintLayout clSuggestHeader;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    /**
     * Built in `initView` from the refresh layout, the adapter and the empty-state helper;
     * `listSuc` and `listFail` only forward to it, so it must exist before the first response
     * arrives.
     */
    private PagingHelper<BpSuggestBean> refreshHelper;
    private SuggestAdapter suggestAdapter;
    /**
     * Chooses between the user's own list and the unit list. It also decides whether the add entry
     * shows, and it is copied into the adapter. It stays false when the fragment has no arguments.
     */
    private boolean isMine;
    /**
     * Cached once in `initView` for the own-list requests, while the unit id is read from the
     * session again on every org request.
     */
    private String userId;

    private BPCenterDialog deleteDialog;

    /**
     * Stores the flag in arguments rather than in a field, so the platform restores it when it
     * recreates the fragment.
     */
    public static SuggestListFragment newInstance(boolean isMine) {
        Bundle args = new Bundle();
        SuggestListFragment fragment = new SuggestListFragment();
        args.putBoolean(IS_MINE, isMine);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true so that the base fragment treats this fragment as an event subscriber, which
     * `onSuggestEvent` depends on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_suggest_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        userId = UserSession.getInstance().getUserId();

        // With no arguments, `isMine` keeps its default of false and the unit list is shown.
        if (getArguments() != null) {
            isMine = getArguments().getBoolean(IS_MINE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 清除已有的分割线
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(0);
        }
        // Gives every row 16dp on the left and right and 10dp below. Only the row at adapter
        // position 0 gets an extra 10dp on top, so the gap above the first card matches the gaps
        // between cards. The offsets stay zero while the fragment has no activity.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (getActivity() != null) {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = DensityUtils.dp2px(getActivity(), 10.0F);
                    }
                    outRect.left = DensityUtils.dp2px(getActivity(), 16.0F);
                    outRect.right = DensityUtils.dp2px(getActivity(), 16.0F);
                    outRect.bottom = DensityUtils.dp2px(getActivity(), 10.0F);
                }
            }
        });
        // The flag is set before the adapter is attached, so the first bind already uses the right
        // source label and reply visibility.
        suggestAdapter = new SuggestAdapter();
        suggestAdapter.setMine(isMine);
        recyclerView.setAdapter(suggestAdapter);
        RecyclerEmptyHelper recyclerEmptyHelper = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                .setLoadingText("暂无建言")
                .setBackgroundColor(getResources().getColor(R.color.bp_color_f5f5f5))
                .build();
        // From here on, `PagingHelper` decides when the placeholder or the list is visible.
        refreshHelper = new PagingHelper<>(refreshLayout, suggestAdapter, recyclerEmptyHelper);
        // Only the loading state is shown here. The first request is made by `onResume`, which
        // runs after the view is set up.
        refreshHelper.getPlaceholder().showLoading();

        // 事件绑定
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        suggestAdapter.setOnItemClickListener(this::onItemClick);
        suggestAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // The header banner is always hidden. In own-list mode, the add entry is `tvSuggest`
        // instead.
        clSuggestHeader.setVisibility(View.GONE);//横幅取消
        tvSuggest.setVisibility(isMine ? View.VISIBLE : View.GONE);
        tvSuggest.setOnClickListener(SuggestListFragment::onAddClick);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadList();
    }

    /**
     * Mirrors `reloadList` but passes false as the first argument, matching the `isRefresh` flag
     * that comes back in `listSuc` and `listFail`. The org call passes two empty strings as its
     * last two arguments.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        if (isMine) {
            mPresenter.getMineSuggestList(false, userId);
        } else {
            mPresenter.getOrgSuggestList(false, UserSession.getInstance().getUnitId(), "", "");
        }
    }

    /**
     * Opens the detail screen with the tapped bean as a Parcelable under the key "suggest".
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BpSuggestBean item = suggestAdapter.getItem(position);
        ARouter.getInstance().build("/base/suggestDetail")
                .withParcelable("suggest", item)
                .navigation();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // `getItem` yields null for a position outside the data, so the delete branch checks for
        // null before it builds the dialog.
        BpSuggestBean item = suggestAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_delete:
                if (item != null) {
                    // The lambda captures `item` and `position` as they are now. `onDeleteConfirm`
                    // later removes that position.
                    deleteDialog = new BPCenterDialog.Builder(getContext(), 2, "删除后不能恢复,您确认删除本条建言吗?")
                            .setTitle("删除确认")
                            .setLeftText("取消")
                            .setRightText("确认")
                            .setLeftListener(SuggestListFragment::onDeleteCancel)
                            .setRightListener((dialog, view1) -> onDeleteConfirm(item, position, dialog, view1))
                            .build();
                    deleteDialog.show();
                }
                break;
            case R.id.tv_reply:
                // The reply screen opens only while `getIsReply()` is 0. Otherwise control falls
                // into the default case and the tap does nothing.
                if (((BpSuggestBean) adapter.getData().get(position)).getIsReply() == 0) {
                    ARouter.getInstance().build("/base/suggestReply")
                            .withParcelable("suggest", item)
                            .navigation();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Cancel only closes the dialog, and the list is left untouched.
     */
    private static void onDeleteCancel(BaseDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The row is removed from the adapter and the list straight away. If the request fails the
     * list is loaded again in deleteSuggestFail.
     */
    private void onDeleteConfirm(BpSuggestBean item, int position, BaseDialog dialog, View view) {
        mPresenter.deleteSuggest(item.getId());
        suggestAdapter.remove(position);
        dialog.dismiss();
    }

    /**
     * A new suggestion shows up afterwards because `onResume` reloads the list on return.
     */
    private static void onAddClick(View view) {
        ARouter.getInstance().build("/base/addSuggest").navigation();
    }

    /**
     * Shared by pull-to-refresh, `onResume`, delete failure and `TextHolder` events. `isMine`
     * selects the own-list query or the unit query, both with true as the first argument.
     */
    public void reloadList() {
        if (isMine) {
            mPresenter.getMineSuggestList(true, userId);
        } else {
            mPresenter.getOrgSuggestList(true, UserSession.getInstance().getUnitId(), "", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings back changes made on the detail, reply or add screens.
        reloadList();
    }

    @Override
    public void listSuc(boolean isRefresh, List<BpSuggestBean> list, boolean result) {
        // Both flags and the list are passed through unchanged. `PagingHelper` decides whether to
        // replace or append the rows and how to end the refresh or load-more.
        refreshHelper.setData(isRefresh, list, result);
    }

    @Override
    public void listFail(boolean isRefresh, String msg) {
        refreshHelper.onFail(isRefresh, msg);
    }

    @Override
    public void deleteSuggestSuc() {
        // The row was already taken out in `onDeleteConfirm`, so success only asks for a redraw.
        suggestAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuggestFail(String message) {
        ToastUtils.showToast(getContext(), message);
        // A full reload brings the removed row back from the server, after the toast shows the
        // message.
        reloadList();
    }

    /**
     * The content of the event is ignored. Any `TextHolder` post triggers a reload on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestEvent(TextHolder textHolder) {
        reloadList();
    }

    /**
     * Binds `item_suggest_detail` rows. `isMine`, set before attaching, changes the source label
     * and hides the reply button in own-list mode.
     */
    public static class SuggestAdapter extends BaseQuickAdapter<BpSuggestBean, BaseViewHolder> {
        private boolean isMine;

        SuggestAdapter() {
            super(R.layout.item_suggest_detail);
        }

        public void setMine(boolean mine) {
            isMine = mine;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, BpSuggestBean item) {
            convertSuggest(helper, item);
        }

        @SuppressLint("SetTextI18n")
        protected void convertSuggest(BaseViewHolder helper, BpSuggestBean item) {
            // Example: not mine with an empty user name gives "来源：群众". If `getOriginType()` is 2,
            // the suffix is added after the label.
            String sourceName = isMine ? "我的建言" : "来源：" + (TextUtils.isEmpty(item.getUserName()) ? "群众" : item.getUserName());
            helper.setText(R.id.tv_feedback_name, sourceName + (item.getOriginType() == 2 ? "（大富社区求助）" : ""))
                    .setText(R.id.tv_feedback_title, item.getSuggess())
                    .setText(R.id.tv_time, item.getGmtCreate().split(" ")[0])
                    .setVisible(R.id.tv_delete, true)
                    .setGone(R.id.tv_reply, !isMine && UserSession.getInstance().isPartyWork())
                    .addOnClickListener(R.id.tv_reply)
                    .addOnClickListener(R.id.tv_delete);

            RoundConstraintLayout rcl = helper.getView(R.id.rcl_content);
            rcl.getDelegate().setCornerRadius(4);
            RoundTextView tvReply = helper.getView(R.id.tv_reply);
            // Any positive `getIsReply()` value shows the grey "已回复" style, and 0 or less shows
            // the blue "回复" style.
            if (item.getIsReply() > 0) {
                tvReply.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bp_color_e5e5e5));
                tvReply.setText("已回复");
            } else {
                tvReply.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bp_color_5b8ef2));
                tvReply.setText("回复");
            }

            // 几条回复
            TextView tvCount = helper.getView(R.id.tv_reply_count);
            // Each branch sets the text, the color, the drawable and the padding. Rows are
            // recycled, so a row without replies must clear the arrow left by an earlier bind.
            // Example: three replies give "共3条回复".
            if (!ContextUtils.isEmpty(item.reply) && item.reply.size() > 0) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_suggest_arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCount.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 8.0F));
                tvCount.setCompoundDrawables(null, null, drawable, null);

                tvCount.setText("共" + item.reply.size() + "条回复");
                tvCount.setTextColor(mContext.getResources().getColor(R.color.bp_color_5b8ef2));
            } else {
                tvCount.setText("暂无回复");
                tvCount.setTextColor(mContext.getResources().getColor(R.color.base_text_color));
                tvCount.setCompoundDrawablePadding(0);
                tvCount.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
