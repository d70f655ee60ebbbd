/*
 * Shows a paged, pull-to-refresh list of suggestions: either the user's own or those of their
 * organisation, as chosen by the isMine argument. initView builds the adapter and a
 * RefreshListHelper, then asks SuggestListPresenter for the first page. Refresh asks for the first
 * page again and load-more for the next one; the presenter answers through onSuggestListSuccess or
 * onSuggestListFail, and a delete answers through onDeleteSuccess or onDeleteFail. Row taps open
 * the detail or reply screens, delete taps ask for confirmation before calling the presenter, and
 * a SuggestChangedEvent reloads from the first page. The nested adapter binds each suggestion with
 * its reply summary and at most three reply avatars.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.SuggestChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.ReplyBean;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.SuggestBean;
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.suggest.contract.SuggestListContract;
import com.app.jianguyu.jiangxidangjianOld.ui.suggest.presenter.SuggestListPresenter;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestListFragment extends BaseFragment<SuggestListPresenter> implements SuggestListContract.ListView2 {
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.gtlm.app.comm.R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.cl_suggest_header)
    ConstraintLayout clSuggestHeader;
    @BindView(R.id.rtv_suggest)
    RoundTextView rtvSuggest;

    private SuggestAdapter adapter;
    /**
     * Holds the refresh and load-more state and the status view (loading, empty); every list
     * result from the presenter passes through setData or onFail.
     */
    private RefreshListHelper<SuggestBean> listHelper;
    /**
     * Shown while a delete request runs and dismissed on both its success and its failure
     * callback.
     */
    private TextDialogLoading loadingDialog;

    /**
     * Read from the arguments. It picks the presenter's list mode, and through setSelf it also
     * changes how the adapter labels rows and whether it shows the reply button.
     */
    private boolean isMine;
    /**
     * True when the session pid equals one fixed code. In that case both list requests pass the
     * unit id as their last argument; otherwise they pass null.
     */
    private boolean isTargetOrg;

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_suggest_list;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // getArguments() must be non-null, so build the fragment with newInstance; a missing key
        // reads as false.
        isMine = getArguments().getBoolean("isMine");
        isTargetOrg = "A0052D".equals(UserSessionManager.getInstance().getPid());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SuggestAdapter();
        adapter.setSelf(isMine);
        recyclerView.setAdapter(adapter);

        listHelper = new RefreshListHelper<>(refreshLayout, recyclerView, adapter);
        // The loading state covers the list until the first onSuggestListSuccess or
        // onSuggestListFail reaches listHelper.
        listHelper.getStatusView().showLoading();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        // Stays hidden until a successful, non-empty load shows it.
        clSuggestHeader.setVisibility(View.GONE);
        loadSuggestList();
        loadingDialog = new TextDialogLoading(getContext());
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadSuggestList();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // false requests the next page rather than the first one; the unit-id rule is the same as
        // in loadSuggestList.
        mPresenter.requestSuggestList(isMine, false, isTargetOrg ? UserSessionManager.getInstance().getUnitId() : null);
    }

    /**
     * Opens the detail route and passes the tapped bean as the parcelable "suggest".
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SuggestBean suggestBean = this.adapter.getItem(position);
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/old/suggestDetail")
                .withParcelable("suggest", suggestBean)
                .navigation();
    }

    /**
     * Receives only clicks on the child ids that bindSuggest registers with addOnClickListener:
     * the delete icon and the reply icon.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SuggestBean suggestBean = this.adapter.getItem(position);
        switch (view.getId()) {
            case com.gtlm.app.comm.R.id.iv_delete:
                //删除按钮
                new AlertDialog.Builder(getActivity())
                        .setTitle("删除确认")
                        .setMessage("删除后不能再恢复，确定删除这条建言吗？")
                        .setPositiveButton("确定", (dialog, which) -> onDeleteConfirmed(position, dialog, which))
                        .setNegativeButton("取消", (dialog, which) -> onDeleteCancelled(dialog, which))
                        .create()
                        .show();
                break;
            case R.id.img_reply:
                //回复建言按钮
                if (suggestBean.getIsReply() == 0) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/old/suggestReply")
                            .withParcelable("suggest", suggestBean)
                            .navigation();
                }
                break;
            default:
        }
    }

    /**
     * position is captured at click time and handed to the presenter, which returns it to
     * onDeleteSuccess so the same row is removed.
     */
    private void onDeleteConfirmed(int position, DialogInterface dialog, int which) {
        dialog.dismiss();
        //删除建言
        loadingDialog.show();
        mPresenter.deleteInfoSuggessById(adapter.getItem(position).getSuggessId(), position);
    }

    private static void onDeleteCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Turns on event-bus use for this fragment, which onSuggestEvent depends on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Stores isMine in the arguments, which is where initView reads it.
     */
    public static SuggestListFragment newInstance(boolean isMine) {
        Bundle bundle = new Bundle();
        SuggestListFragment fragment = new SuggestListFragment();
        bundle.putBoolean("isMine", isMine);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * true asks for the first page. Initial load, pull-to-refresh and change events all come
     * through here.
     */
    public void loadSuggestList() {
        mPresenter.requestSuggestList(isMine, true, isTargetOrg ? UserSessionManager.getInstance().getUnitId() : null);
    }

    @Override
    public void onSuggestListSuccess(boolean success, List<SuggestBean> list, boolean isTalk) {
        // Every result goes to the helper first; the header and empty-view handling below runs
        // only when success is true.
        listHelper.setData(success, list, isTalk);

        // A successful load with a null or empty list gets an empty view whose text depends on
        // isMine and whose button opens the add route. The header is hidden so the prompt does not
        // appear twice.
        if (success && (list == null || list.size() == 0)) {
            //添加空view
            View emptyView = View.inflate(getContext(), R.layout.oldlayout_suggest_empty, null);
            ((TextView) emptyView.findViewById(com.gtlm.app.comm.R.id.tv_empty_tip)).setText(isMine ? "您还没有建言，可以" : "您当前所在的组织还没建言，可以");
            emptyView.findViewById(R.id.rtv_suggest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/old/addSuggest")
                            .navigation();
                }
            });

            clSuggestHeader.setVisibility(View.GONE);
            adapter.setEmptyView(emptyView);
        } else if (success) {
            //添加说明header
            clSuggestHeader.setVisibility(View.VISIBLE);
            // The header text follows isMine, and the add button is visible only on the user's own
            // list.
            tvEmptyTip.setText(isMine ? "贡献您的智慧，提出您的建议" : "您所在组织及其下级组织的建言献策");
            rtvSuggest.setVisibility(isMine ? View.VISIBLE : View.GONE);
            rtvSuggest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/old/addSuggest")
                            .navigation();
                }
            });
        }
    }

    @Override
    public void onSuggestListFail(boolean isMore, String message) {
        // isMore tells the helper whether the first page or a load-more request failed.
        listHelper.onFail(isMore, message);
    }

    @Override
    public void onDeleteSuccess(int dataPosition) {
        loadingDialog.dismissDelayed();

        adapter.remove(dataPosition);
        // Removing the last remaining row switches the status view to empty.
        if (ContextUtils.isEmpty(adapter.getData())) {
            listHelper.getStatusView().showEmpty();
        }

        //刷新外层页面另一个fragment
        SuggestListActivity activity = (SuggestListActivity) getActivity();
        if (activity != null) {
            // Passes !isMine so the host reloads the opposite list. The cast requires the host to
            // be SuggestListActivity.
            activity.refreshOtherFragment(!isMine);
        }
    }

    @Override
    public void onDeleteFail() {
        loadingDialog.dismissDelayed();
    }

    /**
     * MAIN thread mode makes the reload and the view updates that follow run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestEvent(SuggestChangedEvent event) {
        loadSuggestList();
    }

    public static class SuggestAdapter extends BaseQuickAdapter<SuggestBean, BaseViewHolder> {
        /**
         * Set once from the fragment's isMine before the adapter is attached.
         */
        private boolean isSelf;

        public void setSelf(boolean self) {
            isSelf = self;
        }

        public SuggestAdapter() {
            super(R.layout.olditem_feedback);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuggestBean item) {
            bindSuggest(helper, item);
        }

        protected void bindSuggest(BaseViewHolder helper, SuggestBean item) {
            // The suffix stays empty unless originType is 2.
            String source="";
            //大富社区求助
            if (item.getOriginType() == 2){
                 source="（大富社区求助）";
            }
            // The name is "我" for the user's own list; otherwise it is the user name, or "群众" when
            // that is blank. The time shows only the text before the first space, and a value with
            // no space is shown whole. The delete icon is visible only when isDelete equals "1".
            // The reply icon is visible only when this is not the own list and the session
            // hasPost().
            helper.setText(R.id.tv_feedback_name, (isSelf ? "我" : TextUtils.isEmpty(item.getUserName()) ? "群众" : item.getUserName()) + "的建言"+source)
                    .setText(R.id.tv_feedback_title, item.getSuggess())
                    .setText(com.netease.nim.uikit.R.id.tv_time, item.getCreateTime().split(" ")[0])
                    .addOnClickListener(com.gtlm.app.comm.R.id.iv_delete)
                    .setGone(com.gtlm.app.comm.R.id.iv_delete, "1".equals(item.isDelete))
                    .setGone(R.id.img_reply, !isSelf && UserSessionManager.getInstance().hasPost())
                    .addOnClickListener(R.id.img_reply);

            // The icon reflects getIsReply(): 1 uses the replied drawable, any other value the
            // plain one.
            helper.setImageResource(R.id.img_reply, item.getIsReply() == 1 ? R.drawable.old_ic_suggest_reply_has : R.drawable.old_ic_suggest_reply);
            // Counts the loop passes over paths and stops the loop after three, whether or not an
            // avatar was added.
            int count = 0;
            // The reply block shows only when a reply object exists and isReplyStatus() is true.
            if (item.getReply() != null && item.isReplyStatus()) {
                helper.setText(R.id.tv_feedback_content, item.getReply().getReply())
                        .setText(com.gtlm.app.comm.R.id.tv_user_name, item.getReply().getUserName())
                ;
                helper.setVisible(R.id.tv_feedback_content, true).setVisible(com.gtlm.app.comm.R.id.tv_user_name, true)
                        .setVisible(R.id.ll_avatar_sub, true)
                        .setVisible(R.id.tv_feedback_content, true)
                        .setVisible(R.id.tv_no_reply, false)
                        .setVisible(R.id.riv_portrait, true)
                ;
                RoundImageView riv_portrait = helper.getView(R.id.riv_portrait);

                helper.setText(R.id.tv_reply_count, "共" + item.getReply().getCount() + "条回复");

                List<String> pathList = item.getReply().getPath();
                List<ReplyBean> replyBeanList = item.getReply().getReplyUsers();
                int replySex = 0;
                String replyPortrait = "";
                String replyName = "";
                LinearLayout llAvatar = helper.getView(R.id.ll_avatar);
                // Rows are recycled, so avatars added on an earlier bind are removed here. Every
                // child except the last is deleted; with 4 children, indices 2, 1 and 0 go and the
                // fixed trailing child stays.
                if (llAvatar.getChildCount() > 1) {
                    //移除前面的元素
                    for (int i = llAvatar.getChildCount() - 2; i >= 0; i--) {
                        llAvatar.removeViewAt(i);
                    }
                }
                if (pathList != null && pathList.size() > 0) {
                    replyPortrait = pathList.get(0);
                    // The main portrait takes its picture from the first path and its name and sex
                    // from the first reply user.
                    if (replyBeanList.size() > 0) {
                        replyName = replyBeanList.get(0).getUserName();
                        replySex = replyBeanList.get(0).getUserSex();
                    }
                    // Avatars are 20dp squares, each with a right margin of a quarter of the width
                    // (5dp).
                    int width = DensityUtils.dp2px(mContext, 20.0F);
                    for (String path : pathList) {
                        if (count > 2) {
                            break;
                        }
                        RoundImageView roundImageView = (RoundImageView) View.inflate(mContext, R.layout.olditem_suggest_avatar, null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                        layoutParams.setMargins(0, 0, width / 4, 0);
                        // An avatar is added only when a reply user exists at the same index;
                        // count still advances, so unmatched paths use up part of the three-pass
                        // limit.
                        if (replyBeanList.size() > count) {
                            ReplyBean replyBean = replyBeanList.get(count);
                            // The last argument passes true when the user's sex value is 0.
                            roundImageView.setUserInfo(path, replyBean.getUserName(), replyBean.getUserSex() == 0);
                            // Inserting at childCount - 1 keeps the fixed child at the end.
                            llAvatar.addView(roundImageView, llAvatar.getChildCount() - 1, layoutParams);
                        }
                        count++;
                    }
                }
                // With no paths this gets an empty path, an empty name and true for the sex flag.
                riv_portrait.setUserInfo(replyPortrait, replyName, replySex == 0);
            } else {
                // Applies the same reply-button rule as in the chain above.
                helper.setGone(R.id.img_reply, !isSelf && UserSessionManager.getInstance().hasPost());

                helper.setGone(R.id.tv_feedback_content, false)
                        .setGone(com.gtlm.app.comm.R.id.tv_user_name, false)
                        .setVisible(R.id.ll_avatar_sub, false)
                        .setGone(R.id.tv_feedback_content, false)
                        .setVisible(R.id.tv_no_reply, true)
                        .setGone(R.id.riv_portrait, false)
                ;
            }
            // This check runs last, so for that pid it overrides whatever either reply branch set.
            if("A0057D".equals(UserSessionManager.getInstance().getPid())){//该组织只显示建言标题，不能回复
                helper.setGone(R.id.riv_portrait, false)
                        .setGone(com.gtlm.app.comm.R.id.tv_user_name, false)
                        .setGone(R.id.tv_feedback_content, false)
                        .setGone(R.id.ll_avatar_sub, false)
                        .setGone(R.id.tv_no_reply, false)
                        .setGone(R.id.img_reply, false)
                ;
            }
        }
    }
}
