/*
 * Lists the people tied to a task or activity (viewers, executors, participants, sign-ins or
 * voters) in a five-column grid with pull-to-refresh. The intent's "tag" picks one
 * TaskDetailLoader subclass, which asks ParticipantPresenter for its list. The presenter answers
 * through getPersonInfoSuc, which hands the data back to that same loader so it can build a fresh
 * adapter. loader, taskId, results and progressHud are shared activity state, so a new intent
 * replaces the loader, and every later reply, refresh and activity result goes to the replacement.
 * A button tap in a row either expands a collapsed section or starts a reminder or sign-in flow.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.PersonInfoContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.adapter.ParticipantDetailAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.ParticipantPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.view.RemindDialog;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.SignInManagerActivity;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.BaseActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ParticipantDetailsActivity extends BaseActivity<ParticipantPresenter> implements PersonInfoContract.PersonInfoView {

    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.ll_mail_title)
    TextView llMailTitle;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Copy of the last list shown; the click handlers index it by adapter position to read each
     * row's tag.
     */
    private List<MultiItemResult> results;
    /**
     * Set in onNewIntent from the intent's tag; it stays null until the first call.
     */
    private TaskDetailLoader loader;
    private ParticipantDetailAdapter adapter;
    private String taskId;
    /**
     * Built in initView before the first onNewIntent, which shows it straight away.
     */
    public KProgressHUD progressHud;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_participant_details;
    }

    /**
     * Also called by initView with the launching intent, so the first load and any later intent
     * share this path. A missing "tag" defaults to 0, the check list, and taskId is read from the
     * extra spelled "taskID".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        progressHud.show();
        taskId = intent.getStringExtra("taskID");
        switch (intent.getIntExtra("tag", 0)) {
            case 0:
                llMailTitle.setText("查看");
                loader = new CheckListLoader();
                break;
            case 1:
                llMailTitle.setText("执行人");
                loader = new ExecutorLoader();
                break;
            case 2:
                llMailTitle.setText("查看");
                loader = new ActivityParticipantLoader();
                break;
            case 3:
                llMailTitle.setText("签到");
                loader = new SignLoader();
                break;
            case 4:
                llMailTitle.setText("投票");
                loader = new VoteLoader();
                break;
        }
        // Starts the request; the hud stays up until getPersonInfoSuc or onError dismisses it.
        loader.loadData();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // Only pull-to-refresh is enabled; loading more is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        results = new ArrayList<>();
        // Cancellable, so a back press can hide the spinner while a request is still running.
        progressHud = KProgressHUD.create(this)
                .setBackgroundColor(Color.TRANSPARENT)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        // Empty placeholder; each showData swaps in a new adapter built from its own data.
        adapter = new ParticipantDetailAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reloads through whichever loader is current, so a refresh follows the last tag
                // received.
                loader.refreshData();

            }
        });
        // Must come after progressHud is built, since onNewIntent shows it immediately.
        onNewIntent(getIntent());
    }

    /**
     * Always ends the refresh animation. The hud and the toast are skipped once the activity is
     * finishing, so a closing window is not touched.
     */
    @Override
    public void onError(Throwable e) {
        refreshLayout.finishRefresh();
        if (!isFinishing()) {
            progressHud.dismiss();
            ToastUtils.showToast(ParticipantDetailsActivity.this, "加载失败");
        }
    }

    /**
     * Reply to a remind request; it closes the hud shown when the remind dialog was confirmed.
     */
    @Override
    public void sendMesToUnfinishedTaskPersonSuc() {
        progressHud.dismiss();
        Toast.makeText(this, "催办成功", Toast.LENGTH_LONG).show();
    }

    /**
     * Every list reply, whatever request produced it, is routed to the current loader's showData.
     */
    @Override
    public void getPersonInfoSuc(List<MultiItemResult> participantDetail) {
        progressHud.dismiss();
        loader.showData(participantDetail);
    }

    @OnClick({R.id.icon_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Inner rather than static, so each loader can reach mPresenter, taskId, adapter, results and
     * the views. loadData makes the first request, refreshData repeats it, and showData renders
     * the reply.
     */
    public abstract class TaskDetailLoader {
        public abstract void loadData();

        public abstract void showData(List<MultiItemResult> data);

        public abstract void refreshData();
    }

    /**
     * Executors: the row tagged 3 toggles expansion, and any other button row offers to remind
     * unfinished executors, passing 2 as the third argument where the check list passes 1.
     */
    public class ExecutorLoader extends TaskDetailLoader {

        @Override
        public void loadData() {
            mPresenter.getCompletionStatus(taskId);
        }

        @Override
        public void showData(List<MultiItemResult> data) {
            refreshLayout.finishRefresh();
            // A new adapter is made for each reply, so the listener below has to be attached again
            // every time.
            adapter = new ParticipantDetailAdapter(data);
            // results is refilled in place rather than replaced, which keeps the list the click
            // handlers read in step with this adapter.
            results.clear();
            results.addAll(data);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_participant_detail_btn:
                            // getTag() is compared with a boxed Integer, so it matches when the
                            // tag is the Integer 3.
                            if (results.get(position).getTag().equals(3)) {
                                adapter.setExpanded(!adapter.isExpanded());
                                // Rebinds the tapped row, then the rows from three below it
                                // onward, so its label and the rows affected by the expanded flag
                                // are redrawn.
                                adapter.notifyItemRangeChanged(position, 1);
                                adapter.notifyItemRangeChanged(position + 3, results.size() - 3);
                            } else {
                                RemindDialog remindDialog = new RemindDialog(ParticipantDetailsActivity.this);
                                remindDialog.setOnCenterItemClickListener(new RemindDialog.OnCenterItemClickListener() {
                                    @Override
                                    public void OnCenterItemClick(RemindDialog dialog, View view) {
                                        progressHud.show();
                                        // The push mode is read from the dialog at the moment it
                                        // is confirmed. The reply arrives in
                                        // sendMesToUnfinishedTaskPersonSuc or onError.
                                        mPresenter.remindTaskPerson(taskId, remindDialog.getPushMode(), 2);

                                    }
                                });
                                remindDialog.show();
                            }
                            break;
                        case R.id.iv_participant_detail_help:
                            // Explains that one completion in a branch counts as completion for
                            // everyone in that branch.
                            ToastUtils.showToast(ParticipantDetailsActivity.this, "同支部1人完成，该支部所有人员均算完成。");
                            break;

                        default:
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void refreshData() {
            mPresenter.getCompletionStatus(taskId);
        }
    }

    /**
     * Viewers list: same shape as the executor loader, but the expand row carries tag 9 and the
     * rows redrawn after it start eleven positions down.
     */
    public class CheckListLoader extends TaskDetailLoader {

        @Override
        public void loadData() {
            mPresenter.getTaskCheckList(taskId);
        }

        @Override
        public void showData(List<MultiItemResult> data) {
            refreshLayout.finishRefresh();
            adapter = new ParticipantDetailAdapter(data);
            results.clear();
            results.addAll(data);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_participant_detail_btn:
                            if (results.get(position).getTag().equals(9)) {
                                adapter.setExpanded(!adapter.isExpanded());
                                adapter.notifyItemRangeChanged(position, 1);
                                adapter.notifyItemRangeChanged(position + 11, results.size() - 11);
                            } else {
                                RemindDialog remindDialog = new RemindDialog(ParticipantDetailsActivity.this);
                                remindDialog.setOnCenterItemClickListener(new RemindDialog.OnCenterItemClickListener() {
                                    @Override
                                    public void OnCenterItemClick(RemindDialog dialog, View view) {
                                        progressHud.show();
                                        // Passes 1 here, where the executor loader passes 2.
                                        mPresenter.remindTaskPerson(taskId, remindDialog.getPushMode(), 1);

                                    }
                                });
                                remindDialog.show();
                            }
                            break;

                        default:
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void refreshData() {
            mPresenter.getTaskCheckList(taskId);
        }
    }

    /**
     * Activity participants: the expand tag is 1, and reminders go through remindJoinPerson, which
     * takes no third argument.
     */
    public class ActivityParticipantLoader extends TaskDetailLoader {

        @Override
        public void loadData() {
            mPresenter.getActivityParticipantUser(taskId);
        }

        @Override
        public void showData(List<MultiItemResult> data) {
            refreshLayout.finishRefresh();
            adapter = new ParticipantDetailAdapter(data);
            results.clear();
            results.addAll(data);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_participant_detail_btn:
                            if (results.get(position).getTag().equals(1)) {
                                adapter.setExpanded(!adapter.isExpanded());
                                adapter.notifyItemRangeChanged(position, 1);
                                adapter.notifyItemRangeChanged(position + 11, results.size() - 11);
                            } else {
                                RemindDialog remindDialog = new RemindDialog(ParticipantDetailsActivity.this);
                                remindDialog.setOnCenterItemClickListener(new RemindDialog.OnCenterItemClickListener() {
                                    @Override
                                    public void OnCenterItemClick(RemindDialog dialog, View view) {
                                        progressHud.show();
                                        mPresenter.remindJoinPerson(taskId, remindDialog.getPushMode());
                                    }
                                });
                                remindDialog.show();
                            }
                            break;

                        default:
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void refreshData() {
            mPresenter.getActivityParticipantUser(taskId);
        }
    }

    /**
     * Sign-ins: the expand tag is 5, and any other button row opens SignInManagerActivity for this
     * activity id instead of a reminder dialog.
     */
    public class SignLoader extends TaskDetailLoader {

        @Override
        public void loadData() {
            // refreshData sends the same -1 argument, so a reload repeats exactly the first
            // request.
            mPresenter.getUserActivitySignList(taskId, -1);

        }

        @Override
        public void showData(List<MultiItemResult> data) {
            refreshLayout.finishRefresh();
            adapter = new ParticipantDetailAdapter(data);
            results.clear();
            results.addAll(data);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_participant_detail_btn:
                            if (results.get(position).getTag().equals(5)) {
                                adapter.setExpanded(!adapter.isExpanded());
                                adapter.notifyItemRangeChanged(position, 1);
                                adapter.notifyItemRangeChanged(position + 11, results.size() - 11);
                            } else {
                                Intent intent = new Intent(ParticipantDetailsActivity.this, SignInManagerActivity.class);
                                intent.putExtra("activityId", taskId);
                                // Request code 1; the reply in onActivityResult reloads the list.
                                ParticipantDetailsActivity.this.startActivityForResult(intent, 1);
                            }
                            break;

                        default:
                            break;
                    }

                }
            });
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void refreshData() {
            mPresenter.getUserActivitySignList(taskId, -1);
        }
    }

    /**
     * Voters: only the tag-5 row reacts, by toggling expansion, and other button taps do nothing.
     */
    public class VoteLoader extends TaskDetailLoader {

        @Override
        public void loadData() {
            mPresenter.getVoteUserList(taskId);
        }

        @Override
        public void showData(List<MultiItemResult> data) {
            refreshLayout.finishRefresh();
            adapter = new ParticipantDetailAdapter(data);
            results.clear();
            results.addAll(data);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_participant_detail_btn:
                            if (results.get(position).getTag().equals(5)) {
                                adapter.setExpanded(!adapter.isExpanded());
                                adapter.notifyItemRangeChanged(position, 1);
                                adapter.notifyItemRangeChanged(position + 11, results.size() - 11);
                            }
                            break;

                        default:
                            break;
                    }

                }
            });
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void refreshData() {
            mPresenter.getVoteUserList(taskId);
        }
    }

    /**
     * Refreshes through the current loader on every result, including a cancelled one and any
     * request code, before handing on to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        loader.refreshData();
        super.onActivityResult(requestCode, resultCode, data);

    }
}
