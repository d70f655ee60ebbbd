/*
 * Ends opinion collection for the preview activity it wraps. When the workflow reports that
 * collection has ended, it asks the committee presenter to finish the opinion for the activity's
 * businessId. On success it sets the activity's businessState to 151003 and clears its cached
 * workflow record, then redraws the bottom bar. On failure it only shows the error text.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.evverio.component.utils.ToastUtils;

class TermChangeOpinionsCallback implements WorkflowContact.EndCollectOpinionsCallback {
    final TermChangePreviewActivity activity;

    TermChangeOpinionsCallback(TermChangePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void endCollectOpinionsSuc(boolean isPass) {
        // Pairs the finishOpinion request with the SupplementView that receives its outcome.
        this.activity.committeePresenter.view(() -> {
            this.finishOpinion();
        }, new CommitteeContact.SupplementView() {
            @Override
            public void supplementSuc() {
                ToastUtils.showCenteredToast(TermChangeOpinionsCallback.this.activity.getActivity(), "征集意见结束");
                TermChangeOpinionsCallback.this.activity.businessState = 151003;
                // Clearing records makes getWorkflowInfo fetch fresh flow info on the next
                // showWorkflowState instead of reusing the finished task.
                TermChangeOpinionsCallback.this.activity.records = null;
                TermChangeOpinionsCallback.this.activity.showWorkflowState();
            }

            @Override
            public void supplementFail(String errorMsg) {
                ToastUtils.showCenteredToast(TermChangeOpinionsCallback.this.activity.getActivity(), errorMsg);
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
