/*
 * Lets the user pick the people a priority work item is distributed to, then submits the
 * distribution. Tapping the "executePersonnel" form row opens the officer picker with request code
 * 3. onActivityResult passes the returned users to addSelectedUsers, which adds one row per new
 * user to llUsers, tags the row with its SelectUserBean and records the id in selectedUserIds.
 * Pressing "ok" checks the inputs, builds one BpDistributeBean per row and calls the presenter's
 * distribute. On success the activity returns RESULT_OK and finishes. The "已选择N人" label counts
 * selectedUserIds minus the executors passed in.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.BpDistributeBean;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PriorityWorkPresenter;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DistributorSelectionActivity extends BaseActivity<PriorityWorkPresenter> {

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;
    @BindView(R.id.ll_users)
    LinearLayout llUsers;
    @BindView(R.id.bottomBar)
    BottomWorkflowBar bottomBar;
    @BindView(R.id.cb_sms)
    AppCompatCheckBox cb_sms;
    @BindView(R.id.cb_app)
    AppCompatCheckBox cb_app;

    @Autowired
    String workId;
    /**
     * Ids from the "executors" Intent extra, or null when absent. They are seeded into
     * selectedUserIds, so picking them again is reported as a duplicate and gets no row. They are
     * also sent to the picker under "selectUserIds".
     */
    ArrayList<String> executors;

    /**
     * Holds one entry per chosen user id. Every row in llUsers has its id here, which is how
     * repeated picks are detected and skipped.
     */
    private Set<String> selectedUserIds = new HashSet<>();
    // executors passed in are already selected and are not counted as newly chosen
    private int initialExecutorCount;

    private TextDialogLoading loadingDialog;

    @Override
    public int setLayoutID() {
        return R.layout.activity_distributor_select;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before workId is read at submit time; it fills workId from the "id" extra.
        ARouter.getInstance().inject(this);

        executors = getIntent().getStringArrayListExtra("executors");

        loadingDialog = new TextDialogLoading(this);
        loadingDialog.setMessage("提交中");
        // When executors is missing or empty, the set stays empty and initialExecutorCount stays
        // 0, so the label counts every picked user.
        if (!ContextUtils.isEmpty(executors)) {
            selectedUserIds.addAll(executors);
            initialExecutorCount = executors.size();
        }


        bottomBar.setTabBar(new BottomWorkflowBar.Tab("确定", "ok"));
        // Only the "executePersonnel" field reacts. The request code 3 used here is the one
        // onActivityResult matches.
        rsFormGroup.setOnFormClickListener((field, form, value) -> {
            if ("executePersonnel".equals(field)) {
                ARouter.getInstance().build("/party/OfficerSelection")
                        .withStringArrayList("selectUserIds", executors)
                        .withBoolean("isHideSelect", false)
                        .withBoolean("isSelectSub", true)
                        .navigation(this, 3);
            }
        });


        bottomBar.setOnClickTabClickListener((tab, view) -> {
            if ("ok".equals(tab.tag)) {
                // At least one of the app or SMS notification boxes must be checked before
                // anything else is validated.
                if (!cb_app.isChecked() && !cb_sms.isChecked()) {
                    ToastUtils.showToast(getActivity(), "请选择通知方式");
                    return;
                }

                // Counts rows, not selectedUserIds. Executors passed in get no row, so only users
                // added through the picker make the list non-empty.
                if (llUsers.getChildCount() == 0) {
                    ToastUtils.showToast(getActivity(), "请选择执行人员");
                    return;
                }

                // The loading dialog is dismissed in the callback on both the success and the
                // failure branch.
                loadingDialog.showLoading();
                List<BpDistributeBean> distributeBeans = new ArrayList<>();
                // Builds one bean per row in display order. The row's tag, set in
                // addSelectedUsers, supplies the user and unit ids. Its et_content field supplies
                // the per-person content, which may be an empty string.
                for (int i = 0; i < llUsers.getChildCount(); i++) {
                    BpDistributeBean bean = new BpDistributeBean();
                    View child = llUsers.getChildAt(i);
                    EditText editText = child.findViewById(R.id.et_content);
                    SelectUserBean selectUserBean = (SelectUserBean) child.getTag();
                    bean.implUserId = selectUserBean.getUserId();
                    bean.distributionContent = editText.getText().toString();
                    bean.implUnitId = selectUserBean.getUnitId();
                    distributeBeans.add(bean);
                }

                // On failure the server message is shown and the screen stays open, so the user
                // can edit the list and press "ok" again.
                mPresenter.distribute(workId, cb_sms.isChecked(), cb_app.isChecked(),
                        null, distributeBeans, ((result, message) -> {
                            loadingDialog.dismissLoading();
                            if (result) {
                                ToastUtils.showToast(getActivity(), "分发工作成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(getActivity(), message);
                            }
                        }));
            }
        });

        titleBar.setTitleBarRightListener(v -> {
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with non-null data is handled; resultCode is not checked. A missing
        // or empty "selectUserList" changes nothing.
        if (requestCode == 3 && data != null) {
            ArrayList<SelectUserBean> userBeans
                    = data.getParcelableArrayListExtra("selectUserList");
            if (!ContextUtils.isEmpty(userBeans)) {
                addSelectedUsers(userBeans);
            }
        }
    }

    /**
     * Example: executors {a} gives initialExecutorCount 1. If the picker then returns a, b and c,
     * a's name goes into the duplicate toast and rows are added for b and c. The set grows to 3
     * and the label reads "已选择2人".
     */
    private void addSelectedUsers(ArrayList<SelectUserBean> userBeans) {
        int size = userBeans.size();
        StringBuilder stringBuilder = new StringBuilder();
        for (int j = 0; j < size; j++) {
            SelectUserBean item = userBeans.get(j);
            // The name is followed by the "、" separator; the last one is trimmed before the toast
            // is shown.
            if (selectedUserIds.contains(item.getUserId())) {
                stringBuilder.append(item.getUserName())
                        .append("、");
                continue;
            }

            selectedUserIds.add(item.getUserId());
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = View.inflate(this, R.layout.item_add_foucs_work_distributor, null);
            // The tag carries the user to the submit loop. The delete listener captures this exact
            // view and item, so it removes only its own row.
            view.setTag(item);
            llUsers.addView(view, params);

            new BaseViewHolder(view).setText(R.id.tv_name, item.getUserName()
                    + " (" + item.getUnitName() + ")")
                    .setOnClickListener(R.id.tv_delete, v ->
                            removeSelectedUser(view, item, v));
        }

        // The substring drops the trailing separator character. For example, two duplicates give
        // "name1、name2" followed by "人员已存在".
        if (stringBuilder.length() > 0) {
            ToastUtils.showToast(this,
                    stringBuilder.substring(0, stringBuilder.length() - 1)
                            + "人员已存在");
        }

        // The label only changes when there are new users beyond the executors. If every returned
        // user was a duplicate, the previous text stays.
        if (selectedUserIds.size() - initialExecutorCount > 0) {
            rsFormGroup.setContent("executePersonnel",
                    "已选择" + (selectedUserIds.size() - initialExecutorCount)
                            + "人");
        }

    }

    /**
     * Removes the row and its id together, keeping the row/id pairing intact. When no users remain
     * beyond the initial executors, the label is cleared instead of showing zero.
     */
    private void removeSelectedUser(View view, SelectUserBean item, View v) {
        llUsers.removeView(view);
        selectedUserIds.remove(item.getUserId());
        if (selectedUserIds.size() - initialExecutorCount > 0) {
            rsFormGroup.setContent("executePersonnel",
                    "已选择" + (selectedUserIds.size() - initialExecutorCount) + "人");
        } else {
            rsFormGroup.setContent("executePersonnel", "");
        }
    }
}
