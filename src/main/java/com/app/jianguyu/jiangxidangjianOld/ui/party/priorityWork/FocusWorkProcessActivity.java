/*
 * Screen where a user reports progress on a priority task. It reads reportType, id and
 * lastReportTime through ARouter injection. The user then picks a report time in the form, types a
 * report, marks the task finished or unfinished, may attach files, and submits through the
 * presenter. The finished and unfinished images act as exclusive toggles, and finished can only be
 * chosen when the report time is not earlier than lastReportTime. The presenter calls back
 * insertReportSuc or insertReportFail.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjianOld.ui.comm.UploadFileSelector;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.PriorityWorkContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.PriorityWorkPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Callers open this screen through this path, passing extras under the keys "reportType", "id" and
 * "lastReportTime".
 */
@Route(path = "/old/focusWorkProcess")
public class FocusWorkProcessActivity extends BaseActivity<PriorityWorkPresenter> implements PriorityWorkContract.InsertReportView {


    @BindView(R.id.title_bar)
    CommTitleBar title_bar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish_title)
    TextView tvFinishTitle;
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.img_un_finish)
    ImageView imgUnFinish;
    @BindView(R.id.tv_un_finish)
    TextView tvUnFinish;
    @BindView(R.id.rsFrom)
    RSForm rsFrom;
    @BindView(R.id.et_process_input)
    EditText etProcessInput;
    @BindView(R.id.bottomBar)
    BottomWorkflowBar bottomBar;

    /**
     * The value 1 switches the labels to whole-task wording and adds the unfinished-items check
     * before a finished submission; any other value uses the plain labels and submits directly.
     */
    @Autowired
    int reportType;
    @Autowired
    String id;
    /**
     * Expected in "yyyy-MM-dd HH:mm" form, the same pattern isEnableFinish uses to parse the
     * chosen time.
     */
    @Autowired
    String lastReportTime;
    /**
     * Gathers the chosen attachments: onActivityResult feeds it, and getUploadFiles reads it at
     * submit time.
     */
    private UploadFileSelector uploadAttachmenter;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before reportType is read a few lines down; otherwise reportType stays 0 and
        // the screen shows the executor labels.
        ARouter.getInstance().inject(this);
        uploadAttachmenter = new UploadFileSelector();


        title_bar.setTitle("任务进展情况");

        etProcessInput.setHint("在此填写任务进展情况");

        tvTitle.setText(reportType == 1 ? "责任人汇报" : "执行人汇报");
        tvUnFinish.setText(reportType == 1 ? "整体未完成" : "未完成");
        tvFinish.setText(reportType == 1 ? "整体已完成" : "已完成");

        // The tags "commit" and "attachment" are the values the click listener below switches on.
        bottomBar.setTabBar(new BottomWorkflowBar.Tab("提交", "commit"), new BottomWorkflowBar.Tab("上传附件", "attachment"));


        //当进度时间内容有变化，直接取消重新选择完成状态
        com.jakewharton.rxbinding.widget.RxTextView.textChanges((TextView) rsFrom.getContentView()).subscribe(sequence -> {
            // Only an invalid time changes the choice, forcing unfinished; a valid time leaves
            // whatever the user already selected.
            if (!isEnableFinish()) {
                imgFinish.setSelected(false);
                imgUnFinish.setSelected(true);
            }
        });

        bottomBar.setOnClickTabClickListener((tab, v) -> {
            switch (tab.tag) {
                case "commit":


                    String text = etProcessInput.getText().toString();
                    // Submission checks run in order: the report text must be non-empty, then one
                    // of the two completion choices must be selected.
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showWarning(this, "请填写汇报内容");
                    } else if (imgFinish.isSelected() || imgUnFinish.isSelected()) {
                        // The report time is read at tap time and captured by the lambdas, so a
                        // later confirmation submits this value.
                        String reportTime = rsFrom.getContent();

                        // Only a reportType 1 report marked finished goes through the presenter
                        // check and a confirmation dialog; everything else submits straight away.
                        if (imgFinish.isSelected() && reportType == 1) {
                            mPresenter.checkUnCompleteImpl(id, (flag, needLineOfUndoneContent) -> {
                                String msg;
                                // An empty list of unfinished items gives the general warning,
                                // while a non-empty list names those items in the message.
                                if (ContextUtils.isEmpty(needLineOfUndoneContent)) {
                                    msg = "工作确认完成后无法再编辑跟踪，是否确认整体已完成？";
                                } else {
                                    StringBuilder need = new StringBuilder();
                                    for (String s : needLineOfUndoneContent) {
                                        need.append(s).append("、");
                                    }
                                    // Removes the trailing separator: the items "A" and "B" build
                                    // "A、B、", which becomes "A、B".
                                    String n = need.substring(0, need.length() - 1);
                                    msg = n + "工作显示未完成，如已线下确认完成且不需在系统中留存详细记录，可直接操作整体已完成，不可再编辑跟踪";
                                }
                                new BaseDialog.Builder(getActivity()).setLayout(R.layout.olddialog_base_tip).setClickIds(R.id.tv_dialog_enter, R.id.tv_dialog_cancel)
                                        .setOnViewClickListener((dialog1, clickedView) -> {
                                            if (clickedView.getId() == R.id.tv_dialog_enter) {

                                                // The text is read again when the user confirms, so
                                                // edits made while the dialog was open are included.
                                                String inputText = etProcessInput.getText().toString();
                                                mPresenter.insertReport(id, reportType, inputText, uploadAttachmenter
                                                        .getUploadFiles(), reportTime, imgFinish.isSelected());

                                            }
                                            // Both buttons close the dialog, but only the enter
                                            // button submits.
                                            dialog1.dismiss();
                                        }).build().setText(R.id.tv_dialog_tip, msg).setText(R.id.tv_dialog_enter, "确认").show();
                            });

                        } else {
                            // Passes whether finished is selected, so an unfinished report and a
                            // non-owner finished report both use this call.
                            mPresenter.insertReport(id, reportType, text, uploadAttachmenter
                                    .getUploadFiles(), reportTime, imgFinish.isSelected());

                        }


                    } else {
                        ToastUtils.showWarning(this, "请选择任务是否完成");
                    }
                    break;

                case "attachment": {
                    // Does the same as tapping the upload-attachment view handled in
                    // onViewClicked.
                    uploadAttachmenter.launch(getActivity());
                }
                break;
            }


        });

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
     * 当前的选择汇报时间和上一次汇报时间进展比较后，逻辑上是否能选择任务完成
     */
    private boolean isEnableFinish() {
        String reportTime = rsFrom.getContent();
        // Both times are parsed with one pattern; if lastReportTime falls one day after the chosen
        // time, the method returns false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // A null or empty lastReportTime means there is no earlier report to compare with, so
        // finishing is always allowed.
        if (!TextUtils.isEmpty(lastReportTime)) {
            try {
                Date lastDate = sdf.parse(lastReportTime);
                Date currentDate = sdf.parse(reportTime);
                if (lastDate.getTime() > currentDate.getTime()) {
                    return false;
                }
            } catch (ParseException e) {
                // If either string cannot be parsed, the method falls through to true, so a
                // malformed time never blocks finishing.
                e.printStackTrace();
            }
        }
        return true;
    }

    @OnClick({2131297027, 2131297102, 2131300023, 2131297054, 2131299206})
    public void onViewClicked(View view) {
        // The image and its label share each case, so tapping either one toggles the same state.
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                this.finish();
                break;
            case R.id.tv_finish:
            case R.id.img_finish:

                // Selecting one choice always clears the other, so at most one is selected; when
                // the time is invalid, the finished toggle does nothing at all.
                if (isEnableFinish()) {
                    if (!imgFinish.isSelected()) {
                        imgUnFinish.setSelected(false);
                    }
                    imgFinish.setSelected(!imgFinish.isSelected());
                }
                break;
            case R.id.tv_un_finish:
            case R.id.img_un_finish:

                // Tapping unfinished while it is selected clears it and leaves neither selected,
                // which commit then rejects with a warning.
                if (!imgUnFinish.isSelected()) {
                    imgFinish.setSelected(false);
                }
                imgUnFinish.setSelected(!imgUnFinish.isSelected());
                break;

            case R.id.rtv_upload_attachment:
                uploadAttachmenter.launch(this);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded so the selector can record the files the user picked.
        uploadAttachmenter.onResult(requestCode, resultCode, data);
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_focus_work_process2;
    }

    @Override
    public void insertReportSuc() {
        ToastUtils.showMessage(this, "汇报成功");

        // RESULT_OK tells the caller the report was saved before this screen closes.
        setResult(RESULT_OK);
        FocusWorkProcessActivity.this.finish();

    }

    @Override
    public void insertReportFail() {
        // The screen stays open with its inputs intact, so the user can submit again.
        ToastUtils.showMessage(this, "提交失败！您可尝试重新提交");
    }
}
