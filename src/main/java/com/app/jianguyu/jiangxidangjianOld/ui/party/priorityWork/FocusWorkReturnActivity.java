/*
 * Screen where the user returns a priority-work report with a written reason. initView injects
 * recordId and sets the title bar to "退回" with a visible "确定" action. The action reads the text
 * field, rejects empty input with a toast and then asks for confirmation in a dialog. Only after
 * confirmation does submitReturn show a loading dialog and hand recordId and the reason to the
 * presenter, whose callback lands in onReturnResult.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.PriorityWorkPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;

public class FocusWorkReturnActivity extends BaseActivity<PriorityWorkPresenter> {

    /**
     * Filled by the ARouter injection in initView; it identifies the report sent to returnReport.
     */
    @Autowired
    String recordId;

    @BindView(R.id.et_process_input)
    EditText etProcessInput;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;

    private TextDialogLoading loadingDialog;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_focus_work_return;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before any click can reach submitReturn, or recordId would still be unset when
        // sent.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText("退回");
        imgBarRight.setText("确定");
        imgBarRight.setVisibility(View.VISIBLE);

        loadingDialog = new TextDialogLoading(this);
    }


    @OnClick({com.netease.nim.uikit.R.id.img_back, com.netease.nim.uikit.R.id.img_bar_right})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case com.netease.nim.uikit.R.id.img_bar_right:
                // The reason is captured at click time, so later edits made while the dialog is
                // open are not sent.
                String process = etProcessInput.getText().toString();
                if (TextUtils.isEmpty(process)) {
                    ToastUtils.show(this, "请输入退回原因");
                    return;
                }
                // Submission waits for the right-hand button of this confirmation dialog. The
                // prompt warns that the report record is deleted and must be resubmitted.
                new BPCenterDialog.Builder(getActivity(), " 退回后本次汇报记录删除需重新提交，确认退回？")
                        .setRightListener((dialog1, view) -> {
                            submitReturn(process, dialog1, view);
                        }).build().show();
                break;
        }
    }

    /**
     * The confirmation dialog is closed before the loading dialog appears, so the two are never
     * shown together.
     */
    private void submitReturn(String process, BaseDialog dialog, View view) {
        dialog.dismiss();
        loadingDialog.setMessage("提交中...");
        loadingDialog.show();
        // The presenter reports back through this lambda; both success and failure go through
        // onReturnResult.
        mPresenter.returnReport(recordId, process, (isSuccess, message) -> onReturnResult(isSuccess, message));
    }

    /**
     * On failure the loading dialog closes, a toast says so and the screen stays open. On success
     * RESULT_OK is set before finish so the caller can tell the return went through.
     */
    private void onReturnResult(boolean isSuccess, String message) {
        loadingDialog.dismissDelayed();
        if (isSuccess) {
            ToastUtils.show(getActivity(), "退回成功");
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.show(getActivity(), TextUtils.isEmpty(message) ? "退回失败" : message);
        }
    }
}
