/*
 * Collects a rejection reason and hands it back to the screen that started this one, as the
 * rejectReason extra with RESULT_OK. The confirm button turns blue while there is text and grey
 * when the field is empty. Confirming with empty text opens a one-button tip dialog, and more than
 * 200 characters shows a toast; both cases leave the screen open.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.app.Activity;
import android.content.Intent;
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
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.titlebar.CommTitleBar;

@Route(path = "/base/rejectFileExplain")
public class RejectFileExplainActivity extends BaseActivity {
  @BindView(R.id.et_content) EditText etContent;
  @BindView(R.id.tv_confirm1) TextView tvConfirm;
  @BindView(R.id.titleBar) CommTitleBar titleBar;

  /**
   * Nothing to set up beyond the bound views and their annotated handlers.
   */
  @Override public void initView(@Nullable Bundle savedInstanceState) {

  }

  /**
   * Runs on every text change, so the button colour keeps matching whether the field is empty.
   */
  @OnTextChanged(R.id.et_content)
  void onEtContentChange() {
    if ("".equals(etContent.getText().toString())) {
      tvConfirm.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
    } else {
      tvConfirm.setBackgroundColor(getResources().getColor(R.color.color_0097ee));
    }
  }

  @Override public int setLayoutID() {
    return R.layout.activity_reject_file_explain;
  }

  @OnClick(R.id.tv_confirm1)
  public void onViewClicked(View view) {
    if (view.getId() == R.id.tv_confirm1) {
      if ("".equals(etContent.getText().toString())) {
        showNoDataDialog();
      } else if (etContent.getText().toString().length() > 200) {
        ToastUtils.showLongToastDefault(RejectFileExplainActivity.this, "字数不得多于200");
      } else {
        Intent intent = new Intent();
        intent.putExtra("rejectReason", etContent.getText().toString());
        // Finishing right after setResult delivers the reason to the starting activity's
        // onActivityResult.
        setResult(Activity.RESULT_OK,intent);
        finish();
      }
    }
  }

  /**
   * 提示对话框
   */
  private void showNoDataDialog() {
    new BaseDialog.Builder(this)
        .setContentLayout(R.layout.dialog_base_tip)
        .setFullWidth(true)
        .setClickViewIds(R.id.tv_dialog_enter, R.id.tv_dialog_cancel)
        .setOnClickListener(((dialog, view) -> {
          // The cancel button is hidden below, so enter is the only button in the dialog that
          // closes it.
          if (view.getId() == R.id.tv_dialog_enter) {
            dialog.dismiss();
          }
        }))
        .create()
        .setText(R.id.tv_dialog_tip, "请填写驳回理由")
        .setVisibility(R.id.tv_dialog_cancel, View.GONE)
        .show();
  }
}
