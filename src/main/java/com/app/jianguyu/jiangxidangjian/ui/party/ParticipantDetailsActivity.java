/*
 * Shows the people tied to a work task or an activity in a five-column grid, in one of five modes
 * chosen by the integer tag in the intent. onNewIntent maps the tag to a ListStatus subclass. That
 * class sets the title and decides which presenter call loads and refreshes the list. Each
 * presenter callback passes a non-null result to the current status's showData, which builds a new
 * adapter and wires that mode's clicks. initView must run first, because it creates the loading
 * dialog, the layout manager and the adapter used later, and it ends by calling onNewIntent
 * itself.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.ui.party.adapter.ParticipantDetailAdapter;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.BpParticipantContact;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.PersonInfoContact;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.WorkTaskDetailContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.BpParticipantPresenter;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.ParticipantPresenter;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.WorkTaskDetailPresenter;
import com.app.jianguyu.jiangxidangjian.ui.sign.SignInManagerActivity;
import com.app.jianguyu.jiangxidangjian.views.RemindDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/ParticipantDetail")
public class ParticipantDetailsActivity extends BaseActivity<ParticipantPresenter>
        implements BpParticipantContact.SignListStateView, BpParticipantContact.PeopleReadView, WorkTaskDetailContact.CompletionView, WorkTaskDetailContact.RemindView, PersonInfoContact.PersonInfoView {

    /**
     * These values match the literal cases 0 to 4 in the switch in onNewIntent.
     */
    public static final int TAG_WORK_CHECKLIST = 0;
    public static final int TAG_WORK_COMPLETION = 1;
    public static final int TAG_ACTIVITY_CHECK_LIST = 2;
    public static final int TAG_ACTIVITY_SIGN_LIST = 3;
    public static final int TAG_ACTIVITY_VOTE = 4;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.ll_mail_title)
    TextView llMailTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Id passed to every presenter call and to the sign-in screen, so every mode depends on it.
     */
    @Autowired
    String taskID;

    @Presenter
    BpParticipantPresenter bpParticipantPresenter;

    @Presenter
    WorkTaskDetailPresenter workTaskDetailPresenter;


    /**
     * Selects the mode; the field defaults to 0, which is the work checklist mode.
     */
    @Autowired
    int tag;
    /**
     * Replaced by each showData call, so click handlers must read this field and not a copy
     * captured earlier.
     */
    private ParticipantDetailAdapter participantDetailAdapter;

    /**
     * Copy of the last list shown by every mode except WorkExecutorStatus; their click handlers
     * look up rows here by adapter position.
     */
    private List<MultiItemResult> mItemResults;

    /**
     * Current mode strategy. The refresh listener and onActivityResult read it when they fire, so
     * they follow the mode set by the latest intent.
     */
    private ListStatus status;

    /**
     * Shown before each load or remind request and dismissed by every success or failure callback.
     */
    private TextDialogLoading loading;

    /**
     * Handles both the first launch (called from initView) and later intents delivered to an
     * activity that already exists, then starts loading the list for the chosen mode.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ARouter.getInstance().inject(this);
        loading.show();
        // onNewIntent does not replace getIntent(), so the ARouter injection above still reads the
        // old intent; reading the extras of the new intent here is what lets a later intent change
        // the task or mode.
        if (intent.hasExtra("taskID")) {
            taskID = intent.getStringExtra("taskID");
        }
        if (intent.hasExtra("tag")) {
            tag = intent.getIntExtra("tag", 0);
        }

        switch (tag) {
            case 0:
                llMailTitle.setText("查看");
                status = new WorkChecklistStatus();
                // Tags 0 and 1 pass true; tags 2 to 4 pass false.
                bpParticipantPresenter.setWork(true);
                break;
            case 1:
                llMailTitle.setText("执行人");
                status = new WorkExecutorStatus();
                bpParticipantPresenter.setWork(true);
                break;
            case 2:
                llMailTitle.setText("查看");
                status = new CheckListStatus();
                bpParticipantPresenter.setWork(false);
                break;
            case 3:
                llMailTitle.setText("签到");
                status = new SignListStatus();
                bpParticipantPresenter.setWork(false);
                break;
            case 4:
                llMailTitle.setText("投票");
                status = new VoteStatus();
                bpParticipantPresenter.setWork(false);
                break;
        }
        // Each mode's loadData calls a presenter; the matching ...Suc callback below then calls
        // status.showData.
        status.loadData();

    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_participant_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(this);
        // Lays items out five to a row, so one row of the list spans five grid cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        mItemResults = new ArrayList<>();
        // Starts with an empty adapter so the RecyclerView has an adapter before the first result
        // arrives.
        participantDetailAdapter = new ParticipantDetailAdapter(new ArrayList<>());
        recyclerView.setAdapter(participantDetailAdapter);
        // The lambda reads status when the user pulls, so a refresh reloads whichever mode is
        // active at that moment.
        refreshLayout.setOnRefreshListener(refreshLayout -> status.refreshData());
        onNewIntent(getIntent());
    }

    @Override
    public void onError(Throwable e) {
        // The refresh indicator is stopped even while the activity is finishing; the dialog and
        // toast are skipped then.
        refreshLayout.finishRefresh();
        if (!isFinishing()) {
            loading.dismissDelayed();
            ToastUtils.showCenteredToast(this, "加载失败");
        }
    }

    @Override
    public void sendMesToUnfinishedTaskPersonSuc() {
        loading.dismissDelayed();
        Toast.makeText(this, "催办成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void getPersonInfoSuc(List<MultiItemResult> multiItemResults) {
        loading.dismissDelayed();
        // A null list only dismisses the dialog: the grid keeps its old contents and showData,
        // which stops the refresh indicator, is not called.
        if (multiItemResults != null) {
            status.showData(multiItemResults);
        }
    }

    @Override
    public void getSignListSuc(List<MultiItemResult> list) {
        loading.dismissDelayed();
        if (list != null) {
            status.showData(list);
        }
    }

    @Override
    public void getSignListFail(String message) {
        loading.dismissDelayed();
        refreshLayout.finishRefresh();
        ToastUtils.showCenteredToast(this, "获取签到人员数据失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the current mode for any request or result code, for example after returning
        // from the sign-in screen opened with request code 1.
        status.refreshData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.icon_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getWorkTaskCompletionListSuc(List<MultiItemResult> itemResults) {
        loading.dismissDelayed();
        if (itemResults != null) {
            status.showData(itemResults);
        }
    }

    @Override
    public void workTaskRemind(boolean isSuccess) {
        loading.dismissDelayed();

        Toast.makeText(this, isSuccess ? "催办成功" : "催办失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void getPeopleReadListSuc(List<MultiItemResult> list) {
        loading.dismissDelayed();
        if (list != null) {
            status.showData(list);
        }
    }

    /**
     * Strategy for one mode: showData renders a result, loadData fetches on entry, and refreshData
     * fetches on pull-to-refresh.
     */
    public abstract class ListStatus {
        public abstract void showData(List<MultiItemResult> list);

        public abstract void loadData();

        public abstract void refreshData();
    }

    /**
     * Mode for tag 1. It loads the work task completion list and lets the user expand the list or
     * send a remind request.
     */
    public class WorkExecutorStatus extends ListStatus {

        @Override
        public void showData(List<MultiItemResult> list) {
            refreshLayout.finishRefresh();
            // This mode does not fill mItemResults, so its click handler reads rows from the
            // adapter's own data.
            participantDetailAdapter = new ParticipantDetailAdapter(list);
            participantDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onChildClick(adapter, view, position);
            });
            recyclerView.setAdapter(participantDetailAdapter);
        }

        /**
         * Handles the row help icon and the row button; the help toast explains the completion
         * rule for members of the same branch.
         */
        private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.iv_participant_detail_help://帮助
                    ToastUtils.showToast(ParticipantDetailsActivity.this, "同支部1人完成，该支部所有人员均算完成。");
                    break;
                case R.id.tv_participant_detail_btn://“催办”或“展开”按钮
                    // equals(3) boxes the literal to Integer, so this matches only when the row's
                    // tag is an Integer equal to 3; that row acts as the expand toggle.
                    if (participantDetailAdapter.getData().get(position).getTag().equals(3)) {
                        participantDetailAdapter.setExpanded(!participantDetailAdapter.getExpanded());
                        participantDetailAdapter.notifyItemRangeChanged(position, 1);
                        // Redraws the toggle row and every item from three past it to the end. For
                        // example, with 10 items and the toggle at position 0, items 3 to 9 are
                        // redrawn.
                        participantDetailAdapter.notifyItemRangeChanged(position + 3, participantDetailAdapter.getData().size() - 3);
                    } else {
                        RemindDialog dialog = new RemindDialog(ParticipantDetailsActivity.this);
                        // The request is sent only when the dialog's centre item is clicked; its
                        // selected count is passed with the task id.
                        dialog.setCenterItemClickListener((dialog1, view1) -> {
                            sendRemind(dialog, dialog1, view1);
                        });
                        dialog.show();
                    }
                    break;
            }
        }

        private void sendRemind(RemindDialog dialog, RemindDialog dialog1, View view1) {
            loading.show();
            workTaskDetailPresenter.workTaskRemind(taskID, dialog.getSelectedCount());
        }

        /**
         * loadData and refreshData make the same request, and the result comes back through
         * getWorkTaskCompletionListSuc.
         */
        @Override
        public void loadData() {
            workTaskDetailPresenter.getWorkTaskCompletionList(taskID);
        }

        @Override
        public void refreshData() {
            workTaskDetailPresenter.getWorkTaskCompletionList(taskID);
        }
    }

    /**
     * Mode for tag 0. It loads the people-read list and offers expand or remind requests to the
     * work task presenter.
     */
    public class WorkChecklistStatus extends ListStatus {

        @Override
        public void showData(List<MultiItemResult> list) {
            refreshLayout.finishRefresh();
            participantDetailAdapter = new ParticipantDetailAdapter(list);
            // Clear, then copy, so the click handler always sees the rows of the list currently
            // shown.
            mItemResults.clear();
            mItemResults.addAll(list);
            participantDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onChildClick(adapter, view, position);
            });
            recyclerView.setAdapter(participantDetailAdapter);
        }

        private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_participant_detail_btn://“催办”或“展开”按钮
                    // A row whose tag is the Integer 9 is the expand toggle; any other row opens
                    // the remind dialog.
                    if (mItemResults.get(position).getTag().equals(9)) {
                        participantDetailAdapter.setExpanded(!participantDetailAdapter.getExpanded());
                        participantDetailAdapter.notifyItemRangeChanged(position, 1);
                        // Redraws from eleven past the toggle to the end. For example, with 30
                        // rows and the toggle at position 0, rows 11 to 29 are redrawn.
                        participantDetailAdapter.notifyItemRangeChanged(position + 11, mItemResults.size() - 11);
                    } else {
                        RemindDialog dialog = new RemindDialog(ParticipantDetailsActivity.this);
                        dialog.setCenterItemClickListener((dialog1, view1) -> {
                            sendRemind(dialog, dialog1, view1);
                        });
                        dialog.show();
                    }
                    break;
            }
        }

        private void sendRemind(RemindDialog dialog, RemindDialog dialog1, View view1) {
            loading.show();
            workTaskDetailPresenter.workTaskRemind(taskID, dialog.getSelectedCount());
        }

        @Override
        public void loadData() {
            bpParticipantPresenter.getPeopleReadList(taskID);
        }

        @Override
        public void refreshData() {
            bpParticipantPresenter.getPeopleReadList(taskID);
        }
    }

    /**
     * Mode for tag 2. It uses the same people-read request as WorkChecklistStatus, but the toggle
     * row has tag 1 and reminders go through the main presenter.
     */
    public class CheckListStatus extends ListStatus {

        @Override
        public void showData(List<MultiItemResult> list) {
            refreshLayout.finishRefresh();
            participantDetailAdapter = new ParticipantDetailAdapter(list);
            mItemResults.clear();
            mItemResults.addAll(list);
            participantDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onChildClick(adapter, view, position);
            });
            recyclerView.setAdapter(participantDetailAdapter);
        }

        private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_participant_detail_btn://“催办”或“展开”按钮
                    // The expand toggle here is the row whose tag is the Integer 1.
                    if (mItemResults.get(position).getTag().equals(1)) {
                        participantDetailAdapter.setExpanded(!participantDetailAdapter.getExpanded());
                        participantDetailAdapter.notifyItemRangeChanged(position, 1);
                        participantDetailAdapter.notifyItemRangeChanged(position + 11, mItemResults.size() - 11);
                    } else {
                        RemindDialog dialog = new RemindDialog(ParticipantDetailsActivity.this);
                        dialog.setCenterItemClickListener((dialog1, view1) -> {
                            sendRemind(dialog, dialog1, view1);
                        });
                        dialog.show();
                    }
                    break;
            }
        }

        private void sendRemind(RemindDialog dialog, RemindDialog dialog1, View view1) {
            loading.show();
            // Uses mPresenter, the ParticipantPresenter from BaseActivity, instead of the work
            // task presenter used by the work modes.
            mPresenter.remindJoinPerson(taskID, dialog.getSelectedCount());
        }

        @Override
        public void loadData() {
            bpParticipantPresenter.getPeopleReadList(taskID);
        }

        @Override
        public void refreshData() {
            bpParticipantPresenter.getPeopleReadList(taskID);
        }
    }

    /**
     * Mode for tag 3. It loads the sign-in list; a row click may expand it, and the row button
     * opens the sign-in manager.
     */
    public class SignListStatus extends ListStatus {

        @Override
        public void showData(List<MultiItemResult> list) {
            refreshLayout.finishRefresh();
            participantDetailAdapter = new ParticipantDetailAdapter(list);
            mItemResults.clear();
            mItemResults.addAll(list);
            // This is the only mode that also listens for clicks on a whole row, in addition to
            // child views.
            participantDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
                onItemClick(adapter, view, position);
            });
            participantDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onChildClick(adapter, view, position);
            });
            recyclerView.setAdapter(participantDetailAdapter);
        }

        private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A click on a row whose item type is 4 toggles the expanded state.
            if (mItemResults.get(position).getItemType() == 4) {
                participantDetailAdapter.setExpanded(!participantDetailAdapter.getExpanded());
                // Unlike the other modes, the redraw range is fixed: it starts at position 11 with
                // a count of size minus 10, whichever row was clicked.
                participantDetailAdapter.notifyItemRangeChanged(11, mItemResults.size() - 10);
            }
        }

        private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_participant_detail_btn:
                    Intent intent = new Intent(ParticipantDetailsActivity.this, SignInManagerActivity.class);
                    intent.putExtra("activityId", taskID);
                    // Request code 1 is not checked on return, because onActivityResult refreshes
                    // for any result.
                    startActivityForResult(intent, 1);
                    break;
            }
        }

        @Override
        public void loadData() {
            bpParticipantPresenter.getSignList(taskID);
        }

        @Override
        public void refreshData() {
            bpParticipantPresenter.getSignList(taskID);
        }
    }

    /**
     * Mode for tag 4. It loads the vote user list through the main presenter and offers only
     * expand and collapse, with no remind request.
     */
    public class VoteStatus extends ListStatus {
        @Override
        public void showData(List<MultiItemResult> list) {
            refreshLayout.finishRefresh();
            participantDetailAdapter = new ParticipantDetailAdapter(list);
            mItemResults.clear();
            mItemResults.addAll(list);
            participantDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onChildClick(adapter, view, position);
            });
            recyclerView.setAdapter(participantDetailAdapter);
        }

        private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_participant_detail_btn://“展开”按钮
                    // The expand toggle is the row whose tag is the Integer 5; a click on any
                    // other row's button does nothing.
                    if (mItemResults.get(position).getTag().equals(5)) {
                        participantDetailAdapter.setExpanded(!participantDetailAdapter.getExpanded());
                        participantDetailAdapter.notifyItemRangeChanged(position, 1);
                        participantDetailAdapter.notifyItemRangeChanged(position + 11, mItemResults.size() - 11);
                    }
                    break;
            }
        }

        @Override
        public void loadData() {
            // loadData and refreshData send the same request through mPresenter.
            mPresenter.getVoteUserList(taskID);
        }

        @Override
        public void refreshData() {
            mPresenter.getVoteUserList(taskID);
        }
    }


}
