/*
 * Drives the committee transition screens by turning each view request into one HTTP call and
 * sending the reply back to a view. Every method follows the same path. It gathers its arguments
 * into a request, either as plain service arguments or as a map or bean turned into a JSON body.
 * It then asks HttpRetrofit for a service interface and hands the resulting Observable to the
 * inherited subscribeOn together with an HttpSubscriber2, whose onSuccess or onFail looks up a
 * CommitteeContact view with findView and calls it. The class holds no fields, so calls share no
 * state and need no particular order. createTransitionProcess alone picks its request at runtime
 * and can chain two calls through Flow.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.LeaderBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.PostponeDetailsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.CandidateBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ElectionMethodBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.SupplementCandidateBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.SupplementReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.TransitionApplicationBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.TransitionCandidateBasisBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.TransitionTaskBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.UnitCountBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.WorkReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.GDCommitteeInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.evverio.component.eventTask.flow.Flow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;

/**
 * Each override stands alone and reports only to the CommitteeContact view interface named inside
 * its own callbacks. Different methods therefore serve different screen types through one
 * presenter.
 */
public class CommitteePresenter extends CommitteeContact.Presenter {
    @Override
    public void getTransitionInfo(String unitId, String transId) {
        // The two ids travel in a JSON body here, not as separate service arguments as in
        // getPostponeDetails.
        Map<String,Object> map = new HashMap<>();
        map.put("unitId",unitId);
        map.put("transId",transId);
        // JSONObject serialises the map directly instead of going through createBody, so the body
        // is exactly the two keys put above.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new JSONObject(map).toString());
        // The local variable named subscribeOn is only the Observable. The call on the next line
        // still reaches the inherited method, because Java keeps variable and method names in
        // separate namespaces.
        Observable<ResponseBody> subscribeOn = HttpRetrofit.getInstance().getMainService(PartyInterface.class).getTransitionInfo(requestBody);
        subscribeOn(subscribeOn,new HttpSubscriber2<TransitionInfoBean>() {
            @Override
            public void onSuccess(TransitionInfoBean result) {
                // The parsed TransitionInfoBean is forwarded unchanged to the transition view.
                findView(CommitteeContact.TransitionView.class).getTransitionInfoSuc(result);

            }

            // On failure nothing is forwarded, so the view receives no callback for this request.
            @Override
            public void onFail(Throwable error) {

            }
        });
    }

    @Override
    public void getPostponeDetails(String unitId, String transId) {
        // Both ids are passed to the service as separate arguments rather than as a JSON body.
        Observable<ResponseBody> subscribeOn = HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                .getPostponeDetails(unitId,transId);
        subscribeOn(subscribeOn,new HttpSubscriber2<PostponeDetailsBean>() {
            @Override
            public void onSuccess(PostponeDetailsBean result) {
                findView(CommitteeContact.TransitionView.class).getPostponeDetailsSuc(result);

            }

            @Override
            public void onFail(Throwable error) {

            }
        });
    }

    @Override
    public void updateTransition(TransitionInfoBean bean) {
        // The bean's transId is passed as its own argument and the whole bean also becomes the
        // body, so the bean must already carry its transId before this is called.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                .updateTransition(bean.getTransId(),createBody(bean)),new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String result) {
                // The String the server returns is ignored; the view is only told that the update
                // succeeded.
                findView(CommitteeContact.TransitionView.class).updateTransitionSuc();
            }
            @Override
            public void onFail(Throwable error) {
                findView(CommitteeContact.TransitionView.class).updateTransitionFail();

            }
        });

    }



    @Override
    public void getLeaderInfoList(String unitId) {
        // Both success and failure go to LeaderView, which is the same pair of callbacks
        // getCurrentCommitteeMembers uses.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getLeaderInfoList(unitId),
                new HttpSubscriber2<List<LeaderBean>>() {
                    @Override
                    public void onSuccess(List<LeaderBean> result) {
                        findView(CommitteeContact.LeaderView.class).getLeadersSuc(result);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.LeaderView.class).getLeadersFail();
                    }
                });
    }

    @Override
    public void getCurrentCommitteeMembers(String unitId) {
        // This hits listLeaderByUnitId instead of getLeaderInfoList but reports through the
        // identical LeaderView callbacks. A view that issues both calls cannot tell which one
        // answered.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).listLeaderByUnitId(unitId),
                new HttpSubscriber2<List<LeaderBean>>() {
                    @Override
                    public void onSuccess(List<LeaderBean> result) {
                        findView(CommitteeContact.LeaderView.class).getLeadersSuc(result);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.LeaderView.class).getLeadersFail();
                    }
                });

    }

    @Override
    public void finishOpinion(String businessId, String opinion) {
        // The body carries only businessId and opinion, and the outcome is reported to
        // SupplementView rather than to FinishOpinionView.
        Map<String,Object> map = new HashMap<>();
        map.put("businessId",businessId);
        map.put("opinion",opinion);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .finishOpinion(createBody(map)),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        findView(CommitteeContact.SupplementView.class).supplementSuc();
                    }

                    // This overrides the String overload of onFail, so the error text is handed to
                    // the view as received instead of being replaced by a fixed message.
                    @Override
                    public void onFail(String error) {
                        findView(CommitteeContact.SupplementView.class).supplementFail(error);

                    }
                });
    }

    @Override
    public void updateCandidateUser(String transitionId, String postId,String userId) {
        // All three ids go into one JSON body keyed exactly as the service expects: transitionId,
        // postId and userId.
        Map<String,Object> map = new HashMap<>();
        map.put("transitionId",transitionId);
        map.put("postId",postId);
        map.put("userId",userId);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                .updateCandidateUser(createBody(map)),new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                findView(CommitteeContact.CandidateUserView.class).updateCandidateUserSuc();
            }

            // The error text this overload receives is dropped, and the view gets a failure call
            // with no message.
            @Override
            public void onFail(String error) {
                findView(CommitteeContact.CandidateUserView.class).updateCandidateUserFail();
            }
        });
    }

    @Override
    public void modifyDraftInfo(String draftId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).modifyDraftInfo(draftId),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // Unlike most updates here, the Boolean payload is checked. A true result
                        // returns draftId to the view so it knows which draft finished. A false
                        // result reports failure with the text read through getString("msg").
                        if (result) {
                            findView(CommitteeContact.FinishOpinionView.class).finishOpinionSuc(draftId);
                        } else {
                            findView(CommitteeContact.FinishOpinionView.class).finishOpinionFail(getString("msg"));
                        }

                    }

                    @Override
                    public void onFail(String error) {
                        // A transport or parse failure delivers its String error through the same
                        // finishOpinionFail callback as a false result.
                        findView(CommitteeContact.FinishOpinionView.class).finishOpinionFail(error);
                    }
                });



    }

    @Override
    public void deleteLeaderInfo(LeaderBean bean) {

        // Only bean.getId() is sent. The very same bean object is handed back on both outcomes, so
        // the view can act on the exact row that was asked for.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).deleteTransitionLeader(bean.getId()),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        findView(CommitteeContact.LeaderView.class).deleteLeaderInfoSuc(bean);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        // The Throwable is dropped, and a fixed failure text is reported together
                        // with the bean.
                        findView(CommitteeContact.LeaderView.class).deleteLeaderInfoFail(bean,"删除失败");
                    }
                });
    }

    @Override
    public void getCommitteeMemberDetail(String memberId) {
        // The member id is sent as the lookup key for getTransitionLeaderDetail; a failure is not
        // forwarded to the view.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getTransitionLeaderDetail(memberId),
                new HttpSubscriber2<LeaderBean>() {
                    @Override
                    public void onSuccess(LeaderBean result) {
                        findView(CommitteeContact.CommitteeMemberView.class).getCommiteeMemberDetailSuc(result);
                    }

                    @Override
                    public void onFail(Throwable error) {

                    }
                });
    }

    @Override
    public void updateCommitteeMember(String memberId, Map<String, Object> map) {
        // The memberId goes as its own argument and the caller's map becomes the body, so the map
        // holds only the fields to change.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .updateTransitionLeader(memberId,createBody(map)),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // The first flag true marks this as an update, not an add. The second flag
                        // is the server's Boolean, so a false reply is shown as a failed update.
                        findView(CommitteeContact.CommitteeMemberView.class).updateCommitteeMemberStatus(true,result);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        // A failed call reports update=true with success=false, the same state the
                        // view sees when the server answers false.
                        findView(CommitteeContact.CommitteeMemberView.class).updateCommitteeMemberStatus(true,false);
                    }
                });
    }
    @Override
    public void addCommitteeMember(Map<String, Object> map) {
        // The map is the complete body of the new member; no id is added here, unlike
        // updateCommitteeMember.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).insertTransitionLeader(createBody(map))
                , new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The first flag false marks an add. Success is reported as true whatever
                        // String the server returns.
                        findView(CommitteeContact.CommitteeMemberView.class).updateCommitteeMemberStatus(false,true);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.CommitteeMemberView.class).updateCommitteeMemberStatus(false,false);
                    }
                });
    }

    @Override
    public void getTransitionList(String unitId) {
        // Success passes the task list through as given; failure sends a fixed message instead of
        // the Throwable.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getTransitionList(unitId),
                new HttpSubscriber2<List<TransitionTaskBean>>() {
                    @Override
                    public void onSuccess(List<TransitionTaskBean> result) {
                        findView(CommitteeContact.TransitionListView.class).getTransitionListSuc(result);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.TransitionListView.class).getTransitionListFail("无法获取换届任务清单");
                    }
                });
    }

    @Override
    public void modifyTransitionApplication(String transitionId, Object body) {
        // The body is typed Object, so any bean or map the caller builds is passed to createBody
        // as is. transitionId goes as a separate argument.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).updateTransitionApplication(transitionId,createBody(body)),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        findView(CommitteeContact.TransitionApplicationView.class).updateTransitionApplicationSuc();
                    }

                    @Override
                    public void onFail(Throwable error) {
                        // The Throwable is replaced by a fixed message, so the view only learns
                        // that the submission failed.
                        findView(CommitteeContact.TransitionApplicationView.class).updateTransitionApplicationFail("提交请示流程失败");
                    }
                });
    }

    @Override
    public void getTransitionApplicationDetail(String transitionId) {
        // This is the read counterpart of modifyTransitionApplication and reports to the same
        // TransitionApplicationView.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getTransitionApplicationDetail(transitionId),
                new HttpSubscriber2<TransitionApplicationBean>() {
                    @Override
                    public void onSuccess(TransitionApplicationBean result) {
                        findView(CommitteeContact.TransitionApplicationView.class).getTransitionApplicationDetailSuc(result);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.TransitionApplicationView.class).getTransitionApplicationDetailFail("获取请示流程详情失败");
                    }
                });
    }

    @Override
    public void modifyElectionMethod(String transitionId, Object body) {
        // It follows the same pattern as modifyTransitionApplication: transitionId as an argument,
        // a caller-built body, and a fixed failure text.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).updateElectionMethod(transitionId,createBody(body)),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        findView(CommitteeContact.ElectionMethodView.class).updateElectionMethodSuc();

                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.ElectionMethodView.class).updateElectionMethodFail("提交选举办法失败");
                    }
                });
    }

    @Override
    public void getElectionMethodDetail(String transitionId) {
        // The read counterpart of modifyElectionMethod, delivering the ElectionMethodBean or a
        // fixed failure message.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getElectionMethodDetail(transitionId),
                new HttpSubscriber2<ElectionMethodBean>() {
                    @Override
                    public void onSuccess(ElectionMethodBean result) {
                        findView(CommitteeContact.ElectionMethodView.class).getElectionMethodDetailSuc(result);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.ElectionMethodView.class).getElectionMethodDetailFail("获取选举办法详情失败");
                    }
                });
    }


    @Override
    public void modifyWorkReport(String transitionId, Object body) {
        // The work report body is whatever object the caller supplies, converted by createBody;
        // transitionId selects the record.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).updateWorkReport(transitionId,createBody(body)),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        findView(CommitteeContact.WorkReportView.class).updateWorkReportSuc();
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.WorkReportView.class).updateWorkReportFail("提交工作报告失败");
                    }
                });
    }

    @Override
    public void getWorkReportDetail(String transitionId) {
        // The read counterpart of modifyWorkReport; success forwards the WorkReportBean unchanged.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getWorkReportDetail(transitionId),
                new HttpSubscriber2<WorkReportBean>() {
                    @Override
                    public void onSuccess(WorkReportBean result) {
                        findView(CommitteeContact.WorkReportView.class).getWorkReportDetailSuc(result);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.WorkReportView.class).getWorkReportDetailFail("获取请示流程详情失败");
                    }
                });
    }

    @Override
    public void getTransitionCandidateBasis(String transitionId) {
        // There is no separate failure callback here. Every outcome ends in
        // getTransitionCandidateBasisSuc, which receives either the basis text or null.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getTransitionCandidateBasis(transitionId),
                new HttpSubscriber2<TransitionCandidateBasisBean>() {
                    @Override
                    public void onSuccess(TransitionCandidateBasisBean result) {
                        // A null bean is checked before getBasisContent is read. Both a null bean
                        // and a failed call send null, so the view cannot tell "no basis yet" from
                        // a failed request.
                        if (result != null){
                            findView(CommitteeContact.TransitionCandidateView.class).getTransitionCandidateBasisSuc(result.getBasisContent());
                        }else{
                            findView(CommitteeContact.TransitionCandidateView.class).getTransitionCandidateBasisSuc(null);
                        }

                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.TransitionCandidateView.class).getTransitionCandidateBasisSuc(null);
                    }
                });
    }

    @Override
    public void getTransitionCandidateList(String transitionId) {
        // The paged result is passed through whole, so the view reads both the candidate records
        // and the paging data from the BPPageResult.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getTransitionCandidateList(transitionId),
                new HttpSubscriber2<BPPageResult<CandidateBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<CandidateBean> result) {
                        findView(CommitteeContact.TransitionCandidateView.class).getTransitionCandidateListSuc(result);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        // Failure reuses the success callback with null, so the view must treat a
                        // null page as "no data".
                        findView(CommitteeContact.TransitionCandidateView.class).getTransitionCandidateListSuc(null);
                    }
                });
    }

    @Override
    public void insertTransitionCandidateList(String transitionId,  Long... userIds) {
        // The varargs arrive as a Long array. An empty call sends an empty userIds array, not a
        // missing key.
        Map<String,Object> map = new HashMap<>();
        map.put("transitionId",transitionId);
        map.put("userIds",userIds);
        // The body is built with JSONObject directly rather than createBody, the same way
        // getTransitionInfo does it.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                .insertTransitionCandidateList(
                        RequestBody.create(MediaType.parse("application/json"), new JSONObject(map).toString())),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        findView(CommitteeContact.TransitionCandidateView.class).insertTransitionCandidateListSuc(result);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.TransitionCandidateView.class).insertTransitionCandidateListSuc(false);
                    }
                });
    }

    @Override
    public void deleteTransitionCandidate(String id, String transitionId) {
        // The service takes transitionId first and the candidate id second, the reverse of this
        // method's own parameter order. Keep that swap when changing either signature.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).deleteTransitionCandidate(transitionId,id),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        findView(CommitteeContact.TransitionCandidateView.class).deleteTransitionCandidateSuc(result);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.TransitionCandidateView.class).deleteTransitionCandidateSuc(false);
                    }
                });
    }

    @Override
    public void updateTransitionCandidateBasis(String basisContent, String transitionId, String unitId, String id,int businessState) {
        // All five values share one flat JSON body. businessState is autoboxed to Integer when it
        // is put into the map.
        Map<String,Object> map = new HashMap<>();
        map.put("unitId",unitId);
        map.put("id",id);
        map.put("transitionId",transitionId);
        map.put("basisContent",basisContent);
        map.put("businessState",businessState);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                .updateTransitionCandidateBasis(
                        RequestBody.create(MediaType.parse("application/json"), new JSONObject(map).toString())),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // Success and failure both call updateTransitionCandidateBasis, carrying
                        // the server Boolean or false.
                        findView(CommitteeContact.TransitionCandidateView.class).updateTransitionCandidateBasis(result);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.TransitionCandidateView.class).updateTransitionCandidateBasis(false);
                    }
                });
    }

    @Override
    public void modifyElectionEducation(String memberId, String transitionId, String unitId) {
        // memberId selects the record as a separate argument, while unitId and transitionId travel
        // in the body.
        Map<String,Object> map = new HashMap<>();
        map.put("unitId",unitId);
        map.put("transitionId",transitionId);
        // The Boolean payload is ignored; any successful response counts as a completed
        // submission.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).updateElectionEducation(memberId,createBody(map)),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        findView(CommitteeContact.ElectionEducationView.class).updateElectionEducationSuc();
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.ElectionEducationView.class).updateElectionEducationFail("提交选举教育失败");
                    }
                });
    }

    @Override
    public void modifyThoughtWork(String thoughtId, String transitionId, String unitId) {
        // It mirrors modifyElectionEducation with thoughtId as the key: unitId and transitionId go
        // in the body, and the outcome goes to ThoughtWorkView.
        Map<String,Object> map = new HashMap<>();
        map.put("unitId",unitId);
        map.put("transitionId",transitionId);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).updateThought(thoughtId,createBody(map)),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        findView(CommitteeContact.ThoughtWorkView.class).updateThoughtWorkSuc();
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.ThoughtWorkView.class).updateThoughtWorkFail("提交思想报告失败");
                    }
                });
    }

    @Override
    public void createTransitionProcess(final int businessType, final TransitionInfoBean bean) {



        // One service instance is fetched up front and shared by every switch branch and by both
        // Flow tasks in the chained case.
        PartyInterface partyInterface = HttpRetrofit.getInstance().getMainService(PartyInterface.class);
        // Every branch starts from these four entries. transId and transitionId both hold
        // bean.getTransId(), so the endpoints can read whichever key they use.
        Map<String,Object> map = new HashMap<>();
        map.put("transId",bean.getTransId());
        map.put("unitId",bean.getUnitId());
        map.put("unitName",bean.getUnitName());
        map.put("transitionId",bean.getTransId());
        // observable stays null for the chained case and for unknown codes. Those paths skip the
        // common subscription at the end of the method.
        Observable<ResponseBody> observable = null;

        // Each businessType value selects exactly one insert endpoint. Only the first case and the
        // chained case add termNum to the body; the others send the four shared entries alone.
        switch (businessType){
            case 150003:
                // termNum is added before createBody is called, so only this request's body
                // carries it.
                map.put("termNum",bean.getTermNum());
                observable = partyInterface.insertTransitionApplication(createBody(map));
                break;
            case 150007:
                observable = partyInterface.insertElectionMethod(createBody(map));
                break;
            case 150006:
                observable = partyInterface.insertCandidateBasis(createBody(map));
                break;
            case 150005:
                observable = partyInterface.insertTransitionEducation(createBody(map));
                break;
            case 150010:
                observable = partyInterface.insertThoughtWork(createBody(map));
                break;
            case 150004:
                observable = partyInterface.insertWorkReport(createBody(map));
                break;
            case 150008:
                observable = partyInterface.insertCompleteMeeting(createBody(map));
                break;
            case 150009:
                observable = partyInterface.insertFlowTransitionLeader(createBody(map));
                break;
            // Here the map is mutated while the chain runs. The first task builds its body from
            // the four shared entries, and the second task adds termNum afterwards.
            case 156961:
                // creates the election method first, then the transition application
                Flow.create(new RequestTask<Void, String>(this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, Void v) {
                        return partyInterface.insertElectionMethod(createBody(map));
                    }
                }).then(new RequestTask<String, String>(this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, String s) {
                        // termNum goes into the shared map only when the second request is built.
                        // The earlier election-method body was already created without it. The
                        // second task's String input is not used in the body.
                        map.put("termNum",bean.getTermNum());
                        return partyInterface.insertTransitionApplication(createBody(map));
                    }
                }).onFail((flow, e) -> findView(CommitteeContact.TransitionProcessView.class).createTransitionProcessFail(businessType,"创建失败"))
                        .onResult((flow, s) -> findView(CommitteeContact.TransitionProcessView.class).createTransitionProcessSuc(businessType,s))
                        .bindLifecycle(this)
                        .retry();
                // observable is still null here, so this branch never reaches the generic
                // subscription below.
                break;
            default:
                // An unknown businessType sends no request and triggers no view callback at all.
                break;
        }
        // This guard makes the shared subscriber handle every single-request code, while it skips
        // the chained and unknown cases.
        if (observable != null){
            subscribeOn(observable,new HttpSubscriber2<String>() {
                @Override
                public void onSuccess(String result) {
                    // The String the server returns is forwarded together with businessType, so
                    // the view can tell which step was created.
                    findView(CommitteeContact.TransitionProcessView.class).createTransitionProcessSuc(businessType,result);
                }

                @Override
                public void onFail(Throwable error) {
                    findView(CommitteeContact.TransitionProcessView.class).createTransitionProcessFail(businessType,"创建失败");
                }

            });
        }

    }

    /**
     * @param unitId 单位id
     * @param termNum 届次
     */
    @Override
    public void addTransition(final String unitId, final int termNum){
        // The body has just unitId and termNum, with termNum autoboxed to Integer.
        Map<String,Object> map = new HashMap<>();
        map.put("unitId",unitId);
        map.put("termNum",termNum);
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).addTransition(createBody(map)),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The server's String reply is passed to the view as is; failure sends
                        // only a bare addTransitionFail.
                        findView(CommitteeContact.TransitionView.class).addTransitionSuc(result);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.TransitionView.class).addTransitionFail();

                    }
                });

    }

    @Override
    public void completeProcess(final String processId) {
        // processId goes as the service argument and is captured for the success callback.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).completeProcess(processId),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // The Boolean payload is ignored. The view receives the same processId it
                        // asked to complete, through the CandidateBasisView success callback.
                        findView(CommitteeContact.CandidateBasisView.class).getCandidateBasisSuc(processId);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        findView(CommitteeContact.CandidateBasisView.class).getCandidateBasisFail("提交失败");
                    }
                });
    }

    @Override
    public void getTransitionState(String[] unitIds) {

        // The initial capacity of 1 fits the single unitIds entry this map ever holds.
        Map<String,Object> map = new HashMap<>(1);
        // The whole id array is stored under one key and serialised by createBody as the request
        // body.
        map.put("unitIds",unitIds);
        RequestBody requestBody = createBody(map);

        Observable<ResponseBody> subscribeOn = HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                .getTransitionState(requestBody);

        // The reply is a map from String keys to Integer values and goes to getTransitionStateSuc
        // unchanged; a failure is not forwarded.
        subscribeOn(subscribeOn,new HttpSubscriber2<Map<String,Integer>>() {
            @Override
            public void onSuccess(Map<String, Integer> result) {
                findView(CommitteeContact.TransitionStatisticsView.class).getTransitionStateSuc(result);
            }

            @Override
            public void onFail(Throwable error) {

            }
        });
    }

    @Override
    public void getTransitionStatistics(String unitId) {
        // unitId is passed as a plain argument, and the Integer map reply goes to the statistics
        // view unchanged.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getTransitionStatistics(unitId),
                new HttpSubscriber2<Map<String,Integer>>() {
                    @Override
                    public void onSuccess(Map<String, Integer> result) {
                        findView(CommitteeContact.TransitionStatisticsView.class).getTransitionStatisticsSuc(result);
                    }

                    @Override
                    public void onFail(Throwable error) {

                    }
                });
    }

    @Override
    public void unitCount(String unitId) {
        // The UnitCountBean is forwarded on success; a failure produces no view callback.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).unitCount(unitId), new HttpSubscriber2<UnitCountBean>() {
            @Override
            public void onSuccess(UnitCountBean result) {
                findView(CommitteeContact.UnitCountView.class).unitCountSuc(result);
            }

            @Override
            public void onFail(Throwable error) {

            }
        });
    }

    @Override
    public void supplementDetail(String unitId,String transId) {
        // This call and the two below use the static HttpRetrofit.getService with
        // GDCommitteeInterface, not getInstance().getMainService with PartyInterface.
        subscribeOn(HttpRetrofit.getService(GDCommitteeInterface.class).supplementDetail(unitId,transId),
                new HttpSubscriber2<RSMap>() {
                    @Override
                    public void onSuccess(RSMap result) {
                        findView(CommitteeContact.RSMapResultView.class).getDataSuc(result);
                    }

                    @Override
                    public void onFail(String error) {
                        // RSMapResultView receives a tag string with the error, so a view handling
                        // several requests through the same interface can tell which one failed.
                        findView(CommitteeContact.RSMapResultView.class).getDataFail("supplementDetail",error);
                    }
                });
    }

    @Override
    public void supplementApplicationDetail(String transitionId) {
        // The success payload is typed as SupplementReportBean and goes to SupplementReportView.
        subscribeOn(HttpRetrofit.getService(GDCommitteeInterface.class).supplementApplicationDetail(transitionId),
                new HttpSubscriber2<SupplementReportBean>() {
                    @Override
                    public void onSuccess(SupplementReportBean result) {
                        findView(CommitteeContact.SupplementReportView.class).getDataSuc(result);
                    }

                    @Override
                    public void onFail(String error) {
                        findView(CommitteeContact.SupplementReportView.class).getDataFail("supplementDetail",error);
                    }
                });
    }



    @Override
    public void supplementNewCandidate(List<SupplementCandidateBean> list) {
        // The whole candidate list is handed to createBody as a single request body, not sent one
        // entry at a time.
        subscribeOn(HttpRetrofit.getService(GDCommitteeInterface.class).supplementNewCandidate(createBody(list)),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // The Boolean reply goes to the generic BooleanResultView. Failures carry
                        // the "supplementNewCandidate" tag and the error text as received.
                        findView(CommitteeContact.BooleanResultView.class).getDataSuc(result);
                    }

                    @Override
                    public void onFail(String error) {
                        findView(CommitteeContact.BooleanResultView.class).getDataFail("supplementNewCandidate",error);
                    }
                });
    }

}
