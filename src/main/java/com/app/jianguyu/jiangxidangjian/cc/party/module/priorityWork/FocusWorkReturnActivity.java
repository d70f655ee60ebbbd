/*
 * Lets the user send a report back with a written reason. The title bar's right action checks the
 * reason and asks for confirmation, then passes recordId and the reason to the presenter. The
 * activity closes with RESULT_OK once the return succeeds. recordId comes from the intent through
 * ARouter injection, and the loading dialog built in initView covers the running request.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PriorityWorkPresenter;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

/**
 * 重点工作 汇报退回
 */
public class FocusWorkReturnActivity extends BaseActivity<PriorityWorkPresenter> {

    @BindView(R.id.title_bar)
    CommTitleBar tvBarTitle;
    @BindView(R.id.et_process_input)
    EditText etProcessInput;
    private TextDialogLoading loadingDialog;
    @Autowired
    String recordId;

    @Override
    public int setLayoutID() {
        return R.layout.activity_focus_work_return;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before any submit, because it fills recordId, which returnReport sends.
        ARouter.getInstance().inject(this);
        loadingDialog = new TextDialogLoading(this);
        tvBarTitle.setTitleBarRightListener(this::onReturnClick);

    }

    private void onReturnClick(View view) {
        String returnReason = etProcessInput.getText().toString();
        // Only an empty string is rejected; a reason made only of spaces passes this check.
        if (TextUtils.isEmpty(returnReason)) {
            ToastUtils.showToast(this, "请输入退回原因");
            return;
        }

        new BPCenterDialog.Builder(getActivity(), " 退回后本次汇报记录删除需重新提交，确认退回？").setRightListener(
                (dialog, view1) -> submitReturn(returnReason, dialog, view1)).build().show();
    }

    private void submitReturn(String returnReason, BaseDialog dialog, View v) {
        // The confirmation dialog closes first, so only the loading dialog stays on screen while
        // the presenter works.
        dialog.dismiss();
        loadingDialog.setMessage("提交中...");
        loadingDialog.show();
        mPresenter.returnReport(recordId, returnReason, this::onReturnResult);
    }

    private void onReturnResult(boolean isSuccess, String message) {
        loadingDialog.dismissDelayed();
        // On success the caller gets RESULT_OK with no data Intent. On failure the screen stays
        // open and shows the returned message, or the default text when that message is empty.
        if (isSuccess) {
            ToastUtils.showToast(getActivity(), "退回成功");
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showToast(getActivity(), TextUtils.isEmpty(message) ? "退回失败" : message);
        }

    }



}
