/*
 * Lets a user hand a priority work item to newly chosen executors, each with their own instruction
 * text, and submit them with a notification type. Executors passed in through the "executors"
 * extra seed a set of user IDs that blocks duplicates, but only users picked in
 * SelectExecutorActivity get a row in llUsers. Tapping a form item opens NoticeTypeActivity
 * (request 2) or SelectExecutorActivity (request 3). onActivityResult stores the chosen type or
 * adds rows. The title bar's right button turns each row into one entry and posts them through
 * RetrofitClient.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.app.jianguyu.jiangxidangjianOld.bean.party.UserListBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.SelectExecutorActivity;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName: DistributorSelectionActivity
 * @Description: 分发工作
 */
public class DistributorSelectionActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;
    @BindView(R.id.ll_users)
    LinearLayout llUsers;
    @Autowired(name = "id")
    String priorityWorkId;
    /**
     * 0 means no notification type has been chosen yet, and submitDistribution refuses to send
     * while it stays 0.
     */
    private int noticeType = 0;
    /**
     * Holds the IDs of the initial executors and of every added row; it is used to skip users
     * already present and to derive the "selected N" count.
     */
    private Set<String> selectedUserIds = new HashSet<>();
    ArrayList<String> executorList;
    /**
     * Size of the executors extra at start; it is subtracted from selectedUserIds.size() so the
     * form counts only users added on this screen.
     */
    private int initialExecutorCount;
    private TextDialogLoading loadingDialog;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before anything reads priorityWorkId, since it copies the "id" extra into that
        // field.
        ARouter.getInstance().inject(this);
        executorList = getIntent().getStringArrayListExtra("executors");
        loadingDialog = new TextDialogLoading(this);
        loadingDialog.setMessage("提交中");
        // When the executors extra is missing or empty, the set starts empty and the initial count
        // stays 0.
        if (!ContextUtils.isEmpty(executorList)) {
            selectedUserIds.addAll(executorList);
            initialExecutorCount = executorList.size();
        }
        rsFormGroup.setOnFormClickListener(this::onFormItemClick);
        titleBar.setTitleBarRightListener(this::submitDistribution);
    }

    private void onFormItemClick(String contentTag, RSForm form, TextView contentView) {
        switch (contentTag) {
            case "noticeType":
                Intent intent = new Intent(this, NoticeTypeActivity.class);
                // Before any choice has been made, NoticeTypeActivity is opened with type 1
                // preselected rather than 0.
                intent.putExtra("noticeType", noticeType == 0 ? 1 : noticeType);
                startActivityForResult(intent, 2);
                break;
            case "executePersonnel":
                String unitName = UserSessionManager.getInstance().getUnitName();
                String unitId = UserSessionManager.getInstance().getUnitId();
                Intent addExe = new Intent(getActivity(), SelectExecutorActivity.class);
                addExe.putExtra("select_member_type", 5);
                addExe.putExtra("ori_unit_id", unitId);
                addExe.putExtra("ori_unit_name", unitName);
                startActivityForResult(addExe, 3);
                break;
        }
    }

    private void submitDistribution(View view) {
        if (noticeType == 0) {
            ToastUtils.show(this, "请选择通知方式");
            return;
        }
        // Counts only rows added on this screen, so initial executors alone do not allow
        // submission.
        if (llUsers.getChildCount() == 0) {
            ToastUtils.show(this, "请选择执行人员");
            return;
        }
        loadingDialog.show();
        List<Map<String, Object>> editLists = new ArrayList<>();
        for (int i = 0; i < llUsers.getChildCount(); i++) {
            View childItem = llUsers.getChildAt(i);
            EditText etContent = childItem.findViewById(R.id.et_content);
            // Each row's tag is the UserListBean set in addSelectedUsers, and the row's EditText
            // supplies its distribution content.
            UserListBean item = (UserListBean) childItem.getTag();
            Map<String, Object> map = new HashMap<>(4);
            map.put("priorityWorkId", priorityWorkId);
            map.put("implUserId", item.getUserId());
            map.put("implUnitId", item.getUnitId());
            map.put("distributionContent", etContent.getText().toString());
            editLists.add(map);
        }
        // The request always carries an empty deleteList; rows removed with their delete icon are
        // simply left out of addList.
        ArrayList deleteList = new ArrayList();
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().editNewPriorityWorkImpl(
                BasePresenter.body()
                        .put("priorityWorkId", priorityWorkId)
                        .put("notifyType", noticeType)
                        .put("addList", editLists)
                        .put("deleteList", deleteList).build()), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismissDelayed();
                ToastUtils.show(getActivity(), "分发工作成功");
                // RESULT_OK tells the starting activity that the distribution went through, before
                // this screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String msg) {
                // On failure the screen stays open with its rows intact, so the user can submit
                // again after reading the message.
                loadingDialog.dismissDelayed();
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 needs RESULT_OK, and a missing noticeType extra falls back to 1. The label
        // maps 1 to App push, 2 to SMS push and any other value to both, so 3 shows "App推送、短信推送".
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            noticeType = data.getIntExtra("noticeType", 1);
            rsFormGroup.setContent("noticeType", noticeType == 1 ? "App推送" : noticeType == 2 ? "短信推送" : "App推送、短信推送");
        } else if (requestCode == 3 && data != null) {
            ArrayList<UserListBean> membersList = data.getExtras().getParcelableArrayList("selected_mem_list");
            if (membersList != null && membersList.size() > 0) {
                addSelectedUsers(membersList);
            }
        }
    }

    /**
     * Adds one removable row per new user and collects the names of users whose ID is already in
     * selectedUserIds. Example: initial executors u1 and u2 give a count of 2; picking u1 (named
     * A), u3 and u4 reports A as already present, adds rows for u3 and u4, grows the set to 4 and
     * shows "已选择2人".
     */
    private void addSelectedUsers(ArrayList<UserListBean> membersList) {
        int count = membersList.size();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            UserListBean item = membersList.get(i);
            if (!selectedUserIds.contains(item.getUserId())) {
                selectedUserIds.add(item.getUserId());
            } else {
                text.append(item.getUserName()).append("、");
                continue;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = View.inflate(this, R.layout.olditem_add_foucs_work_distributor, null);
            // The tag lets submitDistribution and removeUser recover the user behind this row.
            view.setTag(item);
            llUsers.addView(view, params);
            BaseViewHolder holder = new BaseViewHolder(view);
            // The delete icon hands this row and its user to removeUser.
            holder.setText(com.gtlm.app.comm.R.id.tv_name, item.getUserName() + " (" + item.getUnitName() + ")")
                    .setOnClickListener(R.id.img_delete, v -> removeUser(view, item, v));
        }
        if (text.length() > 0) {
            // Names are joined with "、" and substring drops the trailing one, so names A and B
            // give "A、B人员已存在".
            ToastUtils.show(this, text.substring(0, text.length() - 1) + "人员已存在");
        }
        // The label is only set here when the added count is positive; if nothing new was added it
        // keeps its previous text.
        if (selectedUserIds.size() - initialExecutorCount > 0) {
            rsFormGroup.setContent("executePersonnel", "已选择" + (selectedUserIds.size() - initialExecutorCount) + "人");
        }
    }

    /**
     * Removing the row also frees the user ID, so the same person can be picked again. When no
     * added users remain, the executor label is cleared.
     */
    private void removeUser(View view, UserListBean item, View v) {
        llUsers.removeView(view);
        selectedUserIds.remove(item.getUserId());
        if (selectedUserIds.size() - initialExecutorCount > 0) {
            rsFormGroup.setContent("executePersonnel", "已选择" + (selectedUserIds.size() - initialExecutorCount) + "人");
        } else {
            rsFormGroup.setContent("executePersonnel", "");
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_distributor_select;
    }
}
