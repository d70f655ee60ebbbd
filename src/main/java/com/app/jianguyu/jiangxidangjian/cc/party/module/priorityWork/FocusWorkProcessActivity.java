/*
 * Lets a user file a progress report on a priority task: a text description, a report time from a
 * form field, attachments, and a choice of finished or not finished. Route extras are injected
 * first, and then the attachment manager is started for the record id. Pressing the commit tab
 * uploads the attachments. Only after that upload succeeds does the screen check the text and the
 * choice and send the report through the presenter. When a report of type 155911 is marked
 * finished, it first asks for confirmation. The presenter answers through insertReportSuc or
 * insertReportFail.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.InsertReportContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PriorityWorkPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Route(path = "/party/focusWorkProcess")
public class FocusWorkProcessActivity extends BaseActivity<PriorityWorkPresenter> implements InsertReportContact.InsertReportView {
    /**
     * These fields are filled from intent extras by ARouter's inject. reportType selects the
     * labels and whether a finished report needs confirmation.
     */
    @Autowired
    int reportType;
    @Autowired
    String id;
    @Autowired
    String priorityWorkId;
    @Autowired
    String lastReportTime;

    @BindView(R.id.title_bar)
    CommTitleBar tvBarTitle;
    @BindView(R.id.et_process_input)
    EditText etProcessInput;
    @BindView(R.id.img_un_finish)
    ImageView imgUnFinish;
    @BindView(R.id.tv_un_finish)
    TextView tvUnFinish;
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.bottomBar)
    BottomWorkflowBar bottomBar;
    @BindView(R.id.tv_finish_title)
    TextView tvFinishTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rsFrom)
    RSForm rsFrom;
    @BindView(R.id.rsFromUpload)
    RSForm rsFromUpload;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;

    /**
     * Owns the attachment list and its upload. uploadFiles holds the result of the latest
     * successful upload and is what insertReport sends.
     */
    private FileListManager mFileDelegate;
    List<FileBean> uploadFiles;
    /**
     * One progress dialog is shared with the file manager and dismissed here when an upload ends,
     * whether it succeeds or fails.
     */
    TextDialogLoading loading;

    @Override
    public int setLayoutID() {
        return R.layout.activity_focus_work_process2;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // This must run before anything reads id, reportType, priorityWorkId or lastReportTime;
        // until then they keep their field defaults.
        ARouter.getInstance().inject(this);

        loading = new TextDialogLoading(this);
        mFileDelegate = new FileListManager(this, this, loading);
        // The file manager is keyed by id, so it has to be created after injection.
        mFileDelegate.startUploadWithViews(id, false, null, rvFile);

        tvBarTitle.setTitle("任务进展情况");
        etProcessInput.setHint("在此填写任务进展情况");
        // report type 155911: report by the person in charge
        tvFinishTitle.setText(reportType == 155911
                ? "此项重点工作是否整体完成，无需继续跟踪"
                : "是否完成");
        tvTitle.setText(reportType == 155911
                ? "责任人汇报"
                : "执行人汇报");
        bottomBar.setTabBar(new BottomWorkflowBar.Tab("提交", "commit"));

        // When the report time changes to one earlier than lastReportTime, a finished choice is
        // switched to not finished. onViewClicked would no longer allow finished for that time. A
        // valid time leaves the current choice alone.
        RxTextView.textChanges((TextView) rsFrom.getContentView())
                .subscribe(it -> {
                    if (!isEnableFinish()) {
                        imgFinish.setSelected(false);
                        tvFinish.setSelected(false);
                        imgUnFinish.setSelected(true);
                        tvUnFinish.setSelected(true);
                    }
                });

        bottomBar.setOnClickTabClickListener((tab, view) -> {
            switch (tab.action) {
                case "commit":
                    // Attachments are uploaded before any field checks. The description and the
                    // choice are checked only inside the success callback.
                    mFileDelegate.submitUploadWithCover(false, new FileTransferHelper.UploadResultCallback() {
                        @Override
                        public void onUploadSucceeded(List<FileBean> result) {
                            uploadFiles = result;
                            // The result is handled on the UI thread because it reads and updates
                            // views.
                            runOnUiThread(() -> {
                                loading.dismissDelayed();
                                String process = etProcessInput.getText().toString();
                                if (TextUtils.isEmpty(process)) {
                                    ToastUtils.showToast(FocusWorkProcessActivity.this, "请填写汇报内容");
                                    return;
                                }
                                // A second tap on the selected option deselects it, so neither
                                // choice may be set here.
                                if (!(imgFinish.isSelected() || imgUnFinish.isSelected())) {
                                    ToastUtils.showToast(FocusWorkProcessActivity.this, "请选择任务是否完成");
                                    return;
                                }
                                String time = rsFrom.getContent();

                                // Only a finished report of type 155911 goes through
                                // checkUnCompleteImpl. Its answer decides the dialog text, and the
                                // report is sent only if the user confirms.
                                if (imgFinish.isSelected() && reportType == 155911) {
                                    mPresenter.checkUnCompleteImpl(priorityWorkId, (complete, namesOfIncompleteJobs) -> {
                                        showUncompleteConfirm(time, complete, namesOfIncompleteJobs);
                                    });
                                } else {
                                    mPresenter.insertReport(id, reportType, process, uploadFiles, time, imgFinish.isSelected());
                                }
                            });
                        }

                        @Override
                        public void onUploadFailed() {
                            runOnUiThread(() -> {
                                loading.dismissDelayed();
                                ToastUtils.showToast(FocusWorkProcessActivity.this, "提交失败！您可尝试重新提交");
                            });
                        }
                    });
                    break;
                default:
                    break;
            }
        });
        rsFromUpload.setOnClickListener(v -> mFileDelegate.openFileList());

        etProcessInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Parses both times with the pattern yyyy-MM-dd HH:mm and returns false only when
     * lastReportTime is strictly later than the chosen time. A chosen time one minute before the
     * last report gives false, and the same minute gives true. A blank lastReportTime gives true,
     * and so does any value that fails to parse, because the ParseException is caught.
     */
    private boolean isEnableFinish() {
        String time = rsFrom.getContent();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault());
        if (!TextUtils.isEmpty(lastReportTime)) {
            try {
                Date lastReportDate = sdf.parse(lastReportTime);
                Date chosenDate = sdf.parse(time);
                if (lastReportDate.getTime() > chosenDate.getTime()) {
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return true;
        }
        return true;
    }

    /**
     * The report is sent only from the dialog's confirm button. time is the value captured at
     * commit, while the description and the finished flag are read again at the moment of
     * confirming.
     */
    private void showUncompleteConfirm(String time, boolean complete, List<String> namesOfIncompleteJobs) {
        String message;
        if (ContextUtils.isEmpty(namesOfIncompleteJobs)) {
            message = "工作确认完成后无法再编辑跟踪，是否确认整体已完成？";
        } else {
            StringBuilder task = new StringBuilder();
            // A separator is appended after each name and the last character is then cut off:
            // names A and B give "A、B、" and then "A、B".
            for (String s : namesOfIncompleteJobs) {
                task.append(s).append("、");
            }
            message = task.substring(0, task.length() - 1) + "工作显示未完成，如已线下确认完成且不需在系统中留存详细记录，可直接操作整体已完成，不可再编辑跟踪";
        }
        new BPCenterDialog.Builder(getActivity(), 6, message)
                .setTitle("提示")
                .setLeftText("取消")
                .setRightText("确认")
                .setLeftListener((dialog, v) -> dialog.dismiss())
                .setRightListener((dialog, v) -> {
                    String process = etProcessInput.getText().toString();
                    mPresenter.insertReport(id, reportType, process, uploadFiles, time, imgFinish.isSelected());
                    dialog.dismiss();
                })
                .build().show();
    }

    /**
     * Each icon and label pair acts as one toggle. Tapping not finished while it is off clears
     * finished and turns it on; tapping it while on turns it off and leaves neither choice.
     * Finished follows the same rule but is ignored entirely while isEnableFinish is false. The
     * icon and the label are each flipped from their own state, so they stay in step only if they
     * start in step.
     */
    @OnClick({R.id.img_un_finish,
            R.id.tv_un_finish,
            R.id.img_finish,
            R.id.tv_finish,})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_un_finish || viewId == R.id.tv_un_finish) {
            if (!imgUnFinish.isSelected()) {
                imgFinish.setSelected(false);
                tvFinish.setSelected(false);
            }
            imgUnFinish.setSelected(!imgUnFinish.isSelected());
            tvUnFinish.setSelected(!tvUnFinish.isSelected());
        } else if ((viewId == R.id.img_finish || viewId == R.id.tv_finish) && isEnableFinish()) {
            if (!imgFinish.isSelected()) {
                imgUnFinish.setSelected(false);
                tvUnFinish.setSelected(false);
            }
            imgFinish.setSelected(!imgFinish.isSelected());
            tvFinish.setSelected(!tvFinish.isSelected());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are passed to the file manager, so a cancelled picker result is
        // ignored here.
        if (resultCode == RESULT_OK) {
            mFileDelegate.handleActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void insertReportSuc() {
        ToastUtils.showResultToast(this, "汇报成功");
        // RESULT_OK is set for the launching screen before this one closes, so that screen can see
        // the report was accepted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void insertReportFail(String error) {
        ToastUtils.showResultToast(this, TextUtils.isEmpty(error) ? "提交失败！您可尝试重新提交" : error);
    }
}
