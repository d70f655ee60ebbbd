/*
 * Screen where the user writes a reason for rejecting a file. The confirm button turns blue once
 * there is text and grey while the field is empty, but it stays clickable. Pressing it with no
 * text opens a tip dialog, and more than 200 characters shows a toast. Otherwise it returns the
 * text to the caller as the "rejectReason" extra with RESULT_OK and closes.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.BaseDialog;

@Route(path = "/old/rejectFileExplain")
public class RejectFileExplainActivity extends BaseActivity {
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("驳回说明");
    }

    @OnTextChanged(R.id.et_content)
    void onEtContentChange() {
        if("".equals(etContent.getText().toString())){
            tvConfirm.setBackgroundColor(Color.parseColor("#CCCCCC"));
        } else {
            tvConfirm.setBackgroundColor(Color.parseColor("#0097EE"));
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_reject_file_explain;
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, com.gtlm.app.comm.R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case com.gtlm.app.comm.R.id.tv_confirm:
                if("".equals(etContent.getText().toString())){
                    showNoDataDialog();
                } else if(etContent.getText().toString().length() > 200){
                    ToastUtils.showToast(RejectFileExplainActivity.this, "字数不得多于200");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("rejectReason", etContent.getText().toString());
                    // Back closes without calling setResult, so only this path delivers a reason.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }

    }

    /**
     * A one-button dialog: cancel is hidden, and the enter button only dismisses it, leaving the
     * user on this screen to type a reason.
     */
    private void showNoDataDialog() {
        new BaseDialog.Builder(this)
                .setContentLayout(R.layout.olddialog_base_tip)
                .setFullWidth(true)
                .setClickViewIds(R.id.tv_dialog_enter, R.id.tv_dialog_cancel)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog baseDialog, View view) {
                        if(view.getId() == R.id.tv_dialog_enter) {
                            baseDialog.dismiss();
                        }
                    }
                })
                .build()
                .setText2(R.id.tv_dialog_tip, "请填写驳回理由")
                .setVisibility2(R.id.tv_dialog_cancel, View.GONE)
                .show();
    }
}
