/*
 * Loads data for a preview screen and handles export and approval-mode requests. getPreviewData
 * chooses a request by business type. Some types go straight to HTTP, others run through the inner
 * committeePresenter with an anonymous callback view, and one chains two requests. Preview results
 * end at PreviewDataView's getPreviewDataSuc or getPreviewDataFail, export and insert results at
 * ExportFileView, and approval details at ApprovalModeView. Each HTTP call is wrapped in an
 * HttpSubscriber2 whose onSuccess passes the result to a named helper.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.PostponeDetailsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ApprovalReplyBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ElectionMethodBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.SupplementReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.WorkReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteePreviewContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.GDCommitteeInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.annotation.Presenter;

import java.util.Map;

public class CommitteePreviewPresenter extends CommitteePreviewContact.Presenter {
    @Presenter
    private CommitteePresenter committeePresenter;
    @Override
    public void getPreviewData(int bussinessType, String applicationId) {
        // Only the five listed types send a request. Any other value leaves the switch with no
        // request and no callback to the view.
        switch (bussinessType) {
            case 150003:
                // The result is a string-to-string map, and it is passed to the view unchanged.
                subscribeOn(HttpRetrofit.getInstance().createService(PartyInterface.class).getApplicaitonWordInfo(applicationId), new HttpSubscriber2<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> data) {
                        onMapSuc(data);
                    }

                    public void onMapSuc(Map<String, String> data) {
                        findView(CommitteePreviewContact.PreviewDataView.class).getPreviewDataSuc(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        // super.onFail runs first, then the message is also forwarded to the
                        // preview view.
                        super.onFail(msg);
                        findView(CommitteePreviewContact.PreviewDataView.class).getPreviewDataFail(msg);
                    }
                });
                break;
            case 150004:
                // The lambda starts the detail request, and the anonymous WorkReportView receives
                // committeePresenter's callbacks. Only the detail success and fail methods forward
                // to the preview view; the update callbacks are empty.
                committeePresenter.view(() -> committeePresenter.getWorkReportDetail(applicationId), new CommitteeContact.WorkReportView() {

                    @Override
                    public void updateWorkReportFail(String msg) {

                    }

                    @Override
                    public void getWorkReportDetailSuc(WorkReportBean data) {
                        findView(CommitteePreviewContact.PreviewDataView.class).getPreviewDataSuc(data);
                    }

                    @Override
                    public void updateWorkReportSuc() {

                    }

                    @Override
                    public void getWorkReportDetailFail(String msg) {
                        findView(CommitteePreviewContact.PreviewDataView.class).getPreviewDataFail(msg);
                    }
                });

                break;
            case 150007:
                // Follows the same pattern as 150004 with election-method callbacks: the detail
                // success and fail methods forward, and the update callbacks do nothing.
                committeePresenter.view(() -> committeePresenter.getElectionMethodDetail(applicationId), new CommitteeContact.ElectionMethodView() {
                    @Override
                    public void updateElectionMethodFail(String msg) {

                    }

                    @Override
                    public void getElectionMethodDetailSuc(ElectionMethodBean data) {
                        findView(CommitteePreviewContact.PreviewDataView.class).getPreviewDataSuc(data);
                    }

                    @Override
                    public void updateElectionMethodSuc() {

                    }

                    @Override
                    public void getElectionMethodDetailFail(String msg) {
                        findView(CommitteePreviewContact.PreviewDataView.class).getPreviewDataFail(msg);
                    }
                });

                break;

            case 150009:
                // Follows the same flow as 150003 with a different endpoint.
                subscribeOn(HttpRetrofit.getInstance().createService(PartyInterface.class).getLeadershipApplication(applicationId), new HttpSubscriber2<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> data) {
                        onMapSuc(data);
                    }

                    public void onMapSuc(Map<String, String> data) {
                        findView(CommitteePreviewContact.PreviewDataView.class).getPreviewDataSuc(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        findView(CommitteePreviewContact.PreviewDataView.class).getPreviewDataFail(msg);
                    }
                });
                break;
            case 156971:
                // Two-step load: first the supplement report is fetched, then the transition info
                // for its unit, and only then is anything shown.
                subscribeOn(HttpRetrofit.getInstance().createService(GDCommitteeInterface.class).supplementApplicationDetail(applicationId)
                        , new HttpSubscriber2<SupplementReportBean>() {
                            @Override
                            public void onSuccess(SupplementReportBean bean) {
                                onSupplementSuc(bean);
                            }
                            public void onSupplementSuc(SupplementReportBean bean) {
                                // The response must include bean.application, because its unitId
                                // is the key for the second request.
                                String unitId = bean.application.unitId;
                                // the report is shown only after the unit's transition info has been attached
                                committeePresenter.view(() -> loadTransitionInfo(unitId), new CommitteeContact.TransitionView() {
                                    @Override
                                    public void getTransitionInfoSuc(TransitionInfoBean data) {
                                        // The transition data is stored on the report's
                                        // previewData field, so the view receives one bean that
                                        // carries both.
                                        bean.previewData  = data;
                                        findView(CommitteePreviewContact.PreviewDataView.class).getPreviewDataSuc(bean);
                                    }

                                    // This method and the remaining TransitionView methods are
                                    // empty, so getTransitionInfoSuc is the only one that reaches
                                    // the preview view.
                                    @Override
                                    public void getPostponeDetailsSuc(PostponeDetailsBean bean) {
                                    }

                                    @Override
                                    public void updateTransitionFail() {
                                    }

                                    @Override
                                    public void updateTransitionSuc() {
                                    }

                                    @Override
                                    public void addTransitionFail() {
                                    }

                                    @Override
                                    public void addTransitionSuc(String id) {
                                    }
                                });

                            }

                            private void loadTransitionInfo(String unitId) {
                                // Runs inside committeePresenter.view, with the TransitionView
                                // above as the receiver of its callbacks.
                                committeePresenter.getTransitionInfo(unitId, null);
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                // Reports the failure of the supplement-report request. This
                                // subscriber does not handle the failure of the transition
                                // request.
                                findView(CommitteePreviewContact.PreviewDataView.class).getPreviewDataFail(msg);
                            }
                        }) ;
                break;
        }
    }

    @Override
    public void getExportFile(int attachTyp, String bussinessId, int docMode) {
        // The parameter names differ from the body keys: docMode is sent as wordType, bussinessId
        // as businessId, and attachTyp as businessType.
        subscribeOn(HttpRetrofit.getInstance().createService(PartyInterface.class).getLtExportFile(body()
                .put("wordType", docMode)
                .put("businessId", bussinessId)
                .put("businessType", attachTyp)
                .build()), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String url) {
                // The success value is a String and goes to exportFileSuc unchanged.
                onExportSuc(url);
            }

            public void onExportSuc(String url) {
                findView(CommitteePreviewContact.ExportFileView.class).exportFileSuc(url);
            }

            // Unlike the preview subscribers, this does not call super.onFail; the message goes
            // only to exportFileFail.
            @Override
            public void onFail(String msg) {

                findView(CommitteePreviewContact.ExportFileView.class).exportFileFail(msg);
            }
        });
    }

    @Override
    public void getApprovalDetail(String bussinessId, int bussinessType) {
        // Both getApprovalDetail and getApprovalModeDetail report through ApprovalModeView's
        // addApprovalModeDetailSuc and addApprovalModeDetailFail, so that view cannot tell which
        // of the two requests answered.
        subscribeOn(HttpRetrofit.getInstance().createService(PartyInterface.class).getLtApprovalDetail(bussinessId, bussinessType),
                new HttpSubscriber2<ApprovalReplyBean>() {

                    @Override
                    public void onSuccess(ApprovalReplyBean data) {
                        onApprovalSuc(data);
                    }

                    public void onApprovalSuc(ApprovalReplyBean data) {
                        findView(CommitteePreviewContact.ApprovalModeView.class).addApprovalModeDetailSuc(data);
                    }

                    @Override
                    public void onFail(String msg) {

                        findView(CommitteePreviewContact.ApprovalModeView.class).addApprovalModeDetailFail(msg);
                    }
                });
    }

    @Override
    public void addApprovalModeDetail(ApprovalReplyBean bean) {
        // createBody builds the request body from the bean. The insert result goes to
        // ExportFileView, so exportFileSuc receives the returned string the same way it receives
        // an export URL.
        subscribeOn(HttpRetrofit.getInstance().createService(PartyInterface.class).insertLtApproval(createBody(bean)),
                new HttpSubscriber2<String>() {

                    @Override
                    public void onSuccess(String data) {
                        onInsertSuc(data);
                    }

                    public void onInsertSuc(String data) {
                        findView(CommitteePreviewContact.ExportFileView.class).exportFileSuc(data);
                    }

                    @Override
                    public void onFail(String msg) {

                        findView(CommitteePreviewContact.ExportFileView.class).exportFileFail(msg);
                    }
                });
    }

    @Override
    public void getApprovalModeDetail(String approvalTyp, int bussinessTyp) {
        // The unit id is read from the current UserSession at the moment of the call, not passed
        // in by the caller.
        subscribeOn(HttpRetrofit.getInstance().createService(PartyInterface.class).getLtApprovalModelDetail(approvalTyp, UserSession.getInstance().getUnitId(), bussinessTyp),
                new HttpSubscriber2<ApprovalReplyBean>() {

                    @Override
                    public void onSuccess(ApprovalReplyBean data) {
                        onApprovalModeSuc(data);
                    }

                    public void onApprovalModeSuc(ApprovalReplyBean data) {
                        findView(CommitteePreviewContact.ApprovalModeView.class).addApprovalModeDetailSuc(data);
                    }

                    @Override
                    public void onFail(String msg) {

                        findView(CommitteePreviewContact.ApprovalModeView.class).addApprovalModeDetailFail(msg);
                    }
                });
    }
}
