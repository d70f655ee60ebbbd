/*
 * Shows a read-only preview of an approval reply for the record named by businessId and lets the
 * user download it as an export file. initView first injects the route extras, then picks a
 * preview renderer by businessType and requests the approval detail. On success the renderer binds
 * the reply into the content view, and the apply button starts downloadExport. A businessType
 * outside the four handled codes leaves preview null, so the detail is fetched but nothing is
 * bound and the button stays unwired.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.IExport;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ApprovalReplyBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteePreviewContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePreviewPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

@Route(path = "/party/ReplyPreview")
public class ReplyPreviewActivity extends BaseActivity<CommitteePreviewPresenter> implements IExport {

  @BindView(R.id.titleBar)
  CommTitleBar titleBar;

  /**
   * Both fields are filled from the route extras by ARouter.inject in initView and are unset
   * before that call.
   */
  @Autowired
  String businessId;
  @Autowired
  int businessType;

  private FileTransferHelper fileHelper;
  private TextDialogLoading loading;
  private TermChangePreviewActivity.ReportPreview preview;

  @Override
  public int setLayoutID() {
    return R.layout.activity_reply_preview;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    // Must run before the switch and the detail request below, because both read businessType and
    // businessId.
    ARouter.getInstance().inject(this);
    loading = new TextDialogLoading(this);
    // The same loading dialog is shared with the file helper and is dismissed here when the export
    // request fails.
    fileHelper = new FileTransferHelper(this, this, loading);

    switch (businessType) {
      case 150007:
        preview = new TermChangePreviewActivity.ElectionMethodPreview();
        break;
      case 150004:
        preview = new TermChangePreviewActivity.WorkReportPreview();
        break;
      case 150003:
        preview = new TermChangePreviewActivity.ApplicationPreview();
        break;
      case 150009:
        // This renderer is built with two null arguments, while the other three take none.
        preview = new TermChangePreviewActivity.ConfirmWorkPreview(null, null);
        break;
    }

    mPresenter.view(() -> mPresenter.getApprovalDetail(businessId, businessType), new CommitteePreviewContact.ApprovalModeView() {
      @Override
      public void addApprovalModeDetailSuc(ApprovalReplyBean bean) {
        if (preview != null) {
          titleBar.setTitle(bean.title);
          findViewById(R.id.rtv_apply).setOnClickListener(v -> onApplyClick(bean, v));
          preview.bindReply(findViewById(android.R.id.content), businessType, bean, ReplyPreviewActivity.this);
        }
      }

      // The export always uses format code 154051 and the reply title as the file name.
      private void onApplyClick(ApprovalReplyBean bean, View v) {
        downloadExport(bean.title, businessType, 154051);
      }

      @Override
      public void addApprovalModeDetailFail(String msg) {
        ToastUtils.showCenteredToast(getActivity(), msg);
      }
    });
  }

  @Override
  public void downloadExport(String fileName, int businessType, int formatCode) {
    mPresenter.view(() -> mPresenter.getExportFile(businessType, businessId, formatCode), new CommitteePreviewContact.ApprovalDetailView() {
      @Override
      public void getApprovalDetailSuc(String info) {
        fileHelper.downloadFromUrlWithName(fileName, info);
      }

      @Override
      public void getApprovalDetailFail(String msg) {
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(getActivity(), msg);
      }
    });
  }
}
