package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TodoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.TodoPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.SessionManager;
import com.app.jianguyu.jiangxidangjian.common.todo.BPTodoPresenter;
import com.app.jianguyu.jiangxidangjian.common.workflow.WorkFlowNavigator;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanX;
import com.app.jianguyu.jiangxidangjian.event.LabelHolder;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/party/TodoListFragment")
public class TodoListFragment extends BaseFragment<TodoPresenter>
        implements TodoContact.TodoListView {

    @Autowired
    int year;

    @Autowired
    int month;

    @Autowired
    boolean isAll;

    @Presenter
    BPTodoPresenter bpTodoPresenter;

    private ActivityAdapter mAdapter;

    /**
     * Null until initView runs, which is why the BlankBeanX handler checks it before reloading.
     */
    private PagingHelper<BpTodoBean> refreshHelper;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_organize_life_child;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * True only until the first onResume, which is skipped because initView already loads the
     * first page.
     */
    private boolean isFrist = true;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before getData, otherwise isAll, year and month still hold their defaults and
        // the wrong list is requested.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Pull-to-refresh reloads from the first page, and load-more fetches the next page to
        // append.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getData(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData(false);
        });

        mAdapter = new ActivityAdapter(false);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BpTodoBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }

            WorkFlowBean flowBean = new WorkFlowBean();
            flowBean.setId(item.getFlowId());
            flowBean.setTenantId(SessionManager.ensureInstance().getUnitId());

            // Navigation does not wait for the read call. The row's unread mark is cleared only
            // when readTodo reports success and the LabelHolder event comes back to
            // onRefreshTodoReadEvent.
            WorkFlowNavigator.navigate(getActivity(), item, flowBean);

            bpTodoPresenter.readTodo(item.getId(), success -> {
                if (success) {
                    EventBus.getDefault().post(new LabelHolder(item.getId()));
                }
            });
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_remove) {

                BpTodoBean item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }

                // The co-handler list decides the dialog wording, and if it is empty no dialog
                // appears and nothing is removed. For example, with 3 users the message names 3
                // co-handlers and offers "查看协同处理人" unless formKey starts with "PRIORITYWORK".
                bpTodoPresenter.getTodoUser(item.getId(), users -> {
                    if (!ContextUtils.isEmpty(users)) {
                        new BPCenterDialog
                                .Builder(getContext(), users.size() > 1 ? "当前该条待办共有" + users.size() + "位协同处理人，确认从您的待办列表中移出？" : "当前该条待办只有您一人处理，确认从您的待办列表中移出？")
                                .setTitle("移出提醒")
                                .setDetailText(!item.getFormKey().startsWith("PRIORITYWORK") && users.size() > 1 ? "查看协同处理人" : null)
                                .setGravity2(Gravity.START)
                                .setDetailListener((dialog, which) -> {
                                    dialog.dismiss();
                                    ARouter.getInstance().build("/party/Coprocessor").withParcelable("todoBean", item).navigation();
                                })
                                .setRightText("确认移出")
                                .setRightListener((dialog, which) -> {
                                    dialog.dismiss();
                                    // After a successful removal the list is not edited locally;
                                    // the BlankBeanX broadcast makes this fragment and every other
                                    // subscribed list reload page one.
                                    bpTodoPresenter.removeTodo(item.getId(), success -> {
                                        if (success) {
                                            EventBus.getDefault().post(new BlankBeanX());
                                        }
                                    });
                                })
                                .build()
                                .show();
                    }
                });
            }
        });

        // Built after the adapter is attached, since it drives both the refresh layout and the
        // adapter. resetState then runs before the first getData(true).
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, mAdapter);
        refreshHelper.getPlaceholder().emptyView().setEmptyImage(R.drawable.ic_empty_workflow).setEmptyText("当前暂无待办事项，给勤奋的自己点个赞！");
        refreshHelper.resetState();
        getData(true);
    }

    /**
     * With isAll true the month list for year and month is requested; otherwise the list without a
     * month filter is requested. isRefresh picks first page or next page.
     */
    private void getData(boolean isRefresh) {
        if (isAll) {
            mPresenter.getMonthTodoList(isRefresh, year, month);
        } else {
            mPresenter.getAllTodoList(isRefresh);
        }
    }

    public static class ActivityAdapter extends BaseQuickAdapter<BpTodoBean, BaseViewHolder> {

        boolean enableFlag;

        @Override
        protected void convert(BaseViewHolder helper, BpTodoBean item) {
            bindItem(helper, item);
        }

        public ActivityAdapter(boolean hasSystemMsg) {
            super(R.layout.item_remind_activity);
            this.enableFlag = hasSystemMsg;
        }

        /**
         * BaseQuickAdapter 2.x setGone(id, visible) shows the view when the flag is true. So
         * content shows only when non-empty, the unread dot shows while readState is not 155921,
         * and the remove button shows only for deletable items.
         */
        protected void bindItem(BaseViewHolder helper, BpTodoBean notification) {

            RoundTextView tvMark = helper.getView(R.id.rtv_mark);

            // The time line parses start and end as "yyyy-MM-dd HH:mm:ss" and shows them as
            // "MM月dd日 HH:mm". "-" plus the end time is appended only when an end time exists, and
            // the whole line is hidden when the start time is empty.
            helper.setText(R.id.tv_message_title, notification.getTitle())
                    .setText(R.id.tv_message_content, notification.getContent())
                    .setGone(R.id.tv_message_content, !TextUtils.isEmpty(notification.getContent()))
                    .setText(R.id.tv_activity_time, AppUtils.formatTime(AppUtils.parseToMillis(notification.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm") +
                            (TextUtils.isEmpty(notification.getEndTime()) ? "" : "-" + AppUtils.formatTime(AppUtils.parseToMillis(notification.getEndTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm")))
                    .setText(R.id.tv_activity_status, notification.getStateName())
                    .setTextColor(R.id.tv_activity_status, getStatusColor(mContext, notification.getBusinessState()))
                    .setGone(R.id.tv_activity_time, !TextUtils.isEmpty(notification.getStartTime()))
                    .setText(R.id.tv_activity_unit, notification.getStartUnitName())
                    .setGone(R.id.iv_no_read, notification.getReadState() != 155921)
                    .setGone(R.id.tv_remove, notification.isCanBeDelete())
                    .addOnClickListener(R.id.tv_remove);

            ImageView imgTime = helper.getView(R.id.img_msg_status);
            imgTime.setColorFilter(getStatusColor(mContext, notification.getBusinessState()));

            // Mark colour priority: task types 152601 and 150011 win, then a formKey starting with
            // "wf.task.", and everything else gets the fallback colour.
            if (notification.getTaskType() == 152601
                    || notification.getTaskType() == 150011) {
                tvMark.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bp_color_f7534f));
            } else {
                if (notification.getFormKey().startsWith("wf.task.")) {
                    tvMark.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bp_color_5b8ef2));
                } else {
                    tvMark.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bp_color_fbad02));
                }
            }
        }
    }

    /**
     * Four business states have their own colour resource; any other state falls through to the
     * same colour as 151007. The same value tints both the status text and the status icon.
     */
    private static int getStatusColor(Context context, int status) {
        switch (status) {
            case 151010:
                return ContextCompat.getColor(context, R.color.bp_color_fbad02);
            case 151003:
                return ContextCompat.getColor(context, R.color.bp_color_30c617);
            case 151012:
                return ContextCompat.getColor(context, R.color.bp_color_f7534f);
            case 151007:
                return ContextCompat.getColor(context, R.color.bp_color_5b8ef2);
        }
        return ContextCompat.getColor(context, R.color.bp_color_5b8ef2);
    }

    @Override
    public void getTodoListSuc(boolean isRefresh, int currentlyPending, List<BpTodoBean> list, boolean isLoadMore) {
        if (!isAll && getActivity() != null) {
            ((TodoActivity) getActivity()).updateCurrentlyPending(currentlyPending);
        }
        refreshHelper.setData(isRefresh, list, isLoadMore);
    }

    @Override
    public void getTodoListFail(boolean isRefresh) {
        // Passes an empty message, so the helper shows its failure state without custom text.
        refreshHelper.onFail(isRefresh, "");
    }


    /**
     * Any BlankBeanX, including the ones this fragment posts after a removal or on resume, reloads
     * page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshToDoEvent(BlankBeanX event) {
        if (refreshHelper != null) {
            getData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTodoReadEvent(LabelHolder event) {
        if (event != null && !TextUtils.isEmpty(event.url) && mAdapter != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                BpTodoBean todo = mAdapter.getData().get(i);
                if (event.url.equals(todo.getId())) {
                    todo.setReadState(155921);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFrist) {
            isFrist = false;
        } else {
            // Because every subscribed list reloads on this event, a resume of any one list page
            // refreshes all month pages that are still alive.
            EventBus.getDefault().post(new BlankBeanX());
        }
    }

}
