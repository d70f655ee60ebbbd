package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.evverio.component.utils.ToastUtils;

class TermChangePreviewActivity$2 implements WorkflowContact.EndCollectOpinionsCallback {
    final TermChangePreviewActivity activity;

    TermChangePreviewActivity$2(TermChangePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void endCollectOpinionsSuc(boolean isPass) {
        this.activity.committeePresenter.view(() -> {
            this.finishOpinion();
        }, new CommitteeContact.SupplementView() {
            @Override
            public void supplementSuc() {
                ToastUtils.showCenteredToast(TermChangePreviewActivity$2.this.activity.getActivity(), "征集意见结束");
                TermChangePreviewActivity$2.this.activity.businessState = 151003;
                TermChangePreviewActivity$2.this.activity.records = null;
                TermChangePreviewActivity$2.this.activity.showWorkflowState();
            }

            @Override
            public void supplementFail(String errorMsg) {
                ToastUtils.showCenteredToast(TermChangePreviewActivity$2.this.activity.getActivity(), errorMsg);
            }
        });
    }

    @Override
    public void startCollectOpinionsSuc(boolean isSmCode) {
    }

    private void finishOpinion() {
        // Sends an empty string as the second argument.
        this.activity.committeePresenter.finishOpinion(this.activity.businessId, "");
    }
}
