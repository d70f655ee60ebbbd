/*
 * Shows one duty report as read-only. On start it sends the report id to the presenter. The
 * success callback fills the form rows and the comment box, and, when the report has a business
 * id, asks the OSS presenter for its attachments. That file-list callback builds the attachment
 * list, and tapping a file downloads and opens it through the transfer helper. A failed load shows
 * a short toast.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.dutyReport.DutyReportDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.DutyReportContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.DutyReportPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager2;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.HashMap;
import java.util.List;

/**
 * 描述：述职报告详情页
 */
@Route(path = "/party/DutyReportDetail")
public class DutyReportDetailActivity extends BaseActivity<DutyReportPresenter> implements
        DutyReportContact.DutyReportDetailView, FileContact.FileListView {


    @BindView(R.id.clb_title)
    CommTitleBar clbTitle;
    @BindView(R.id.et_report_comment)
    EditText etReportComment;
    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.v_file_divider)
    View vFileDivider;
    /**
     * Loading dialog created in initView, before any attachment callback can arrive; it is handed
     * to the FileTransferHelper for downloads.
     */
    private TextDialogLoading textDialogLoading;

    @Presenter
    OSSPresenter ossPresenter;

    /**
     * Report id from the launch intent. Router injection sets it, and initView reads the same
     * extra again.
     */
    @Autowired
    String id;

    /**
     * Both stay null until getFileListSuc receives a non-empty list.
     */
    private FileListManager2 uploadFilePicker;
    private FileTransferHelper fileHelper;


    @Override
    public int setLayoutID() {
        return R.layout.activity_duty_report_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        textDialogLoading = new TextDialogLoading(this);
        // Re-reads the same "id" extra the injection just set. If the intent lacks it, the map
        // below holds null under "id".
        id = getIntent().getStringExtra("id");
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The presenter answers through getDutyReportDetailSuc or getDutyReportDetailFail.
        mPresenter.getDutyReportDetail(params);
        rvFile.setNestedScrollingEnabled(false);
    }

    @Override
    public void getDutyReportDetailSuc(DutyReportDetailBean bean) {
        // A null bean is treated as a failure and gets its own fixed toast instead of a presenter
        // message.
        if (bean != null) {
            rsFormGroup.setContent("report_title", bean.getTitle());
            rsFormGroup.setContent("report_year", bean.getYear());
            String name = bean.getReporterName();
            rsFormGroup.setContent("report_person",name);
            rsFormGroup.setContent("report_time", bean.getReportTime());
            String comment = bean.getComment();
            // Clearing both focus flags makes the comment box display-only. A null or empty
            // comment shows a placeholder text instead.
            etReportComment.setFocusable(false);
            etReportComment.setFocusableInTouchMode(false);
            etReportComment.setText(TextUtils.isEmpty(comment) ? "暂无备注" : comment);
            String bid = bean.getBuId();
            // Attachments are requested only for a non-empty business id; otherwise getFileListSuc
            // is not triggered from here.
            if (!TextUtils.isEmpty(bid)) {
                ossPresenter.getFileList(bid);
            }
        } else {
            ToastUtils.showShortToast(this.getContext(), "获取述职报告详情失败");
        }
    }

    @Override
    public void getDutyReportDetailFail(String msg) {
        ToastUtils.showShortToast(this.getContext(), msg);
    }

    @Override
    public void getFileListSuc(List<FileBean> fileBeanList) {
        // The divider is hidden on every result, including a null or empty list.
        vFileDivider.setVisibility(View.GONE);
        if (fileBeanList != null && fileBeanList.size() > 0) {
            // A new manager and helper are built each time this callback runs. Tapping a file
            // passes its bean to fileHelper.openDownloadFile.
            uploadFilePicker = new FileListManager2();
            rvFile.setNestedScrollingEnabled(false);
            uploadFilePicker.setup(this, rvFile, false, fileBeanList, false);
            uploadFilePicker.setEditable(true);
            fileHelper = new FileTransferHelper(getActivity(), this, textDialogLoading);
            uploadFilePicker.setFileOpenListener(bean -> fileHelper.openDownloadFile(bean));
        }
    }
}
