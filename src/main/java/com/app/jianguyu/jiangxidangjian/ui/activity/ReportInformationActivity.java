/*
 * Lets the user write a text description and attach images and files for an activity, then submit
 * them together as one report. initView reads the routed extras and, depending on isReport, either
 * opens an empty upload form or asks the presenter for the user's existing report, which comes
 * back through getSelfFileReportSuc and fills the form. The confirm button first unlocks editing
 * when needed, then validates, uploads the attachments through FileListManager, and passes the
 * resulting FileBean list and the text to the presenter's fileReport. commitFileReportSuc closes
 * the screen on success.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.FileRecycler;
import com.app.jianguyu.jiangxidangjian.bean.activity.FileReportBean;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.ui.activity.constact.FileReportContact;
import com.app.jianguyu.jiangxidangjian.ui.activity.presenter.FileReportPresenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/reportInformation")
public class ReportInformationActivity extends BaseActivity<FileReportPresenter> implements FileReportContact.FileReportResultView {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;
	@BindView(R.id.et_content)
	EditText etContent;
	@BindView(R.id.rcv_images)
	RecyclerView rcvImages;
	@BindView(R.id.rcv_files)
	RecyclerView rcvFiles;
	/**
	 * Id of an existing report, set in getSelfFileReportSuc. While it is empty, fileReport is
	 * called with an empty id instead.
	 */
	private String id;
	@Autowired
	String activityId;
	/**
	 * Filled by the routing injection and used by initView to choose the screen mode: 2 shows an
	 * existing report with an edit toggle, 3 shows it read-only, and any other value opens an
	 * empty form.
	 */
	@Autowired
	int isReport;
	private TextDialogLoading loading;
	private FileListManager mFileDelegate;
	/**
	 * Starts false, so in mode 2 the saved report first loads locked; the confirm button turns it
	 * to true.
	 */
	private boolean canEdit;
	private String businessType = "10150011";

	@Override
	public void initView(@Nullable Bundle savedInstanceState) {
		// Injection must run before the switch below, because the switch reads isReport and
		// activityId.
		ARouter.getInstance().inject(this);
		tvTitle.setText("材料上报");
		loading = new TextDialogLoading(this);
		mFileDelegate = new FileListManager(getActivity(), this, loading);
		Log.d("ReportInformation", "hasReport: " + isReport);
		switch (isReport){
			case 2:
				tvConfirm.setVisibility(View.VISIBLE);
				tvConfirm.setText("编辑");
				// canEdit is still false here, so the text field starts locked. The loaded report
				// arrives in getSelfFileReportSuc.
				mPresenter.getSelfFileReport(canEdit, businessType, activityId);
				setEditTextEnadble(etContent, canEdit);
				break;
			case 3:
				tvConfirm.setVisibility(View.GONE);
				// Read-only mode: the confirm button is hidden, so nothing can be unlocked or
				// submitted.
				mPresenter.getSelfFileReport(false, businessType, activityId);
				break;
			case 1:
				tvConfirm.setVisibility(View.VISIBLE);
				tvConfirm.setText("提交");
				// Case 1 and the default do the same thing: an empty, editable upload area whose
				// two lists use the "report:imgs" and "report:files" tags that checkCondition and
				// getSelfFileReportSuc also rely on.
				mFileDelegate.startUpload(activityId, true,
						new FileRecycler(1, "report:imgs", rcvImages),
						new FileRecycler(0, "report:files", rcvFiles));
				break;
			default:
				tvConfirm.setVisibility(View.VISIBLE);
				tvConfirm.setText("提交");
				mFileDelegate.startUpload(activityId, true,
						new FileRecycler(1, "report:imgs", rcvImages),
						new FileRecycler(0, "report:files", rcvFiles));
				break;
		}


	}

	/**
	 * Making the field unfocusable and setting TYPE_NULL keeps the keyboard from opening while the
	 * field is locked. Unlocking also focuses the field and moves the cursor to the end of the
	 * text.
	 */
	private void setEditTextEnadble(EditText editText, boolean canEdit) {
		editText.setFocusable(canEdit);
		editText.setFocusableInTouchMode(canEdit);
		editText.setLongClickable(canEdit);
		editText.setInputType(canEdit ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
		if (canEdit) {
			editText.requestFocus();
			editText.setSelection(editText.getText().length());
		}
	}

	@Override
	public void getSelfFileReportSuc(boolean canEdit, FileReportBean file) {
		// Starts as an empty list, so the file manager still receives a list when there is no
		// saved report.
		List files = new ArrayList<FileBean>();
		if (file != null) {
			etContent.setText(file.getContent());
			id = file.getId();
			files = file.getFiles();
		}
		mFileDelegate.startUploadWithFiles(activityId, canEdit, fileBean -> {
			// A saved file goes to the image list only if its type equals 151401; any other type
			// goes to the file list.
			if (String.valueOf(151401).equals(fileBean.getType())) {
				return "report:imgs";
			}
			return "report:files";
		}, files,
				new FileRecycler[]{new FileRecycler(1, "report:imgs", rcvImages),
				new FileRecycler(0, "report:files", rcvFiles)});
	}

	/**
	 * One handler serves both buttons, which are told apart by view id.
	 */
	@OnClick({R.id.iv_back, R.id.tv_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				onBackPressedSupport();
				break;
			case R.id.tv_confirm:
				// In mode 2 the first press only unlocks the text and attachments and relabels the
				// button. The next press falls through to submission.
				if (2 == isReport &&
						!canEdit) {
					canEdit = true;
					setEditTextEnadble(etContent, canEdit);
					mFileDelegate.setEditable(canEdit);
					tvConfirm.setText("提交");
					return;
				}
				// The attachments are uploaded first, and the report is sent only from the success
				// callback, together with the uploaded file list.
				if (checkCondition()) {
					mFileDelegate.submitUploadWithCover(false, new FileTransferHelper.UploadResultCallback() {
                        @Override
                        public void onUploadSucceeded(List<FileBean> list) {
                            // Each uploaded file is tied to this activity's id, and its tag and
                            // local path are cleared before the list is sent.
                            for (FileBean fileBean : list) {
                                fileBean.setTag("");
                                fileBean.setBuId(ReportInformationActivity.this.activityId);
                                fileBean.setPath("");
                            }
                            // A report loaded earlier keeps its id in the request; otherwise an
                            // empty id is sent.
                            if (TextUtils.isEmpty(ReportInformationActivity.this.id)) {
                                mPresenter.fileReport(businessType, ReportInformationActivity.this.activityId, "", etContent.getText().toString(), list);

                            } else {
                                mPresenter.fileReport(businessType, ReportInformationActivity.this.activityId, ReportInformationActivity.this.id, etContent.getText().toString(), list);
                            }
                        }

                        @Override
                        public void onUploadFailed() {

                        }
                    });
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void commitFileReportSuc(boolean isFirst) {
		// The loading dialog is dismissed in both branches.
		loading.dismissDelayed();
		// When the flag is true, the screen sets RESULT_OK and finishes. When it is false, a
		// failure toast is shown and the form stays open.
		if (isFirst) {
			ToastUtils.showShortToast(getActivity(), "材料上报成功");
			setResult(RESULT_OK);
			finish();

		} else {
			ToastUtils.showShortToast(getActivity(), "材料上报失败,请稍后再试");
		}

	}

	/**
	 * Both checks must pass: the text must not be empty, and the "report:imgs" list must hold at
	 * least one entry. Files are optional. Each failure shows its own toast and blocks submission.
	 */
	private boolean checkCondition() {
		if (TextUtils.isEmpty(etContent.getText().toString())) {
			ToastUtils.showShortToast(this, "材料上报,需先完成文字描述");
			return false;
		}
		if (mFileDelegate.getPhotoPaths("report:imgs").size() <= 0) {
			ToastUtils.showShortToast(this, "材料上报,需先完成图片上传");
			return false;
		}
		return true;
	}

	@Override
	public int setLayoutID() {
		return R.layout.activity_report_information;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to FileListManager after the base handling, whatever the
		// request code.
		mFileDelegate.handleActivityResult(requestCode, resultCode, data);
	}
}
