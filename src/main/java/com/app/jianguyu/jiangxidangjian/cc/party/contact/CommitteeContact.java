/*
 * Declares the contract between committee screens and one presenter. It holds a set of view
 * interfaces, each a small group of callbacks, and an abstract Presenter whose methods all return
 * void. Since no presenter method returns a value, a caller gets results only through whichever
 * view callbacks the implementing subclass invokes, and that subclass decides which view each
 * request reports to. Most views extend View2 with success and failure methods. Four instead fix
 * ResultCallback to one result type, and StepView builds on RSMapContact.RSMapCallback.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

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
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.TransitionTaskBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.TwoStepApplication;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.UnitCountBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.WorkReportBean;
import com.app.jianguyu.jiangxidangjian.contact.RSMapContact;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;
import com.evverio.component.mvp.callback.ResultCallback;

import java.util.List;
import java.util.Map;

public interface CommitteeContact {

    /**
     * Both callbacks take a Map<String, Integer>, so a receiver can tell state results from
     * statistics results only by which method is called, not by the argument type.
     */
    interface TransitionStatisticsView extends View2 {
        void getTransitionStateSuc(Map<String, Integer> map);

        void getTransitionStatisticsSuc(Map<String, Integer> map);
    }

    interface UnitCountView extends View2 {
        void unitCountSuc(UnitCountBean bean);
    }


    interface FinishOpinionView extends View2 {
        void finishOpinionSuc(String msg);

        void finishOpinionFail(String message);
    }


    interface CandidateBasisView extends View2 {
        void getCandidateBasisSuc(String candidateBasis);

        void getCandidateBasisFail(String msg);
    }


    /**
     * Both callbacks carry an int type next to the message, so one view can handle results of more
     * than one process request; the contract does not fix which values the type takes.
     */
    interface TransitionProcessView extends View2 {
        void createTransitionProcessFail(int type, String msg);

        void createTransitionProcessSuc(int type, String msg);
    }


    interface ThoughtWorkView extends View2 {
        void updateThoughtWorkFail(String message);

        void updateThoughtWorkSuc();
    }


    interface ElectionEducationView extends View2 {
        void updateElectionEducationFail(String message);

        void updateElectionEducationSuc();
    }


    interface ElectionMethodView extends View2 {
        void getElectionMethodDetailSuc(ElectionMethodBean bean);

        void updateElectionMethodSuc();

        void getElectionMethodDetailFail(String message);

        void updateElectionMethodFail(String message);
    }


    interface SupplementView extends View2 {
        void supplementSuc();

        void supplementFail(String msg);
    }

    /**
     * Adds no members; it only binds ResultCallback's type parameter to SupplementReportBean, so a
     * callback can be declared and passed under one named type.
     */
    interface SupplementReportView extends ResultCallback<SupplementReportBean> {

    }

    interface BooleanResultView extends ResultCallback<Boolean> {

    }


    interface RSMapResultView extends ResultCallback<RSMap> {

    }


    /**
     * The failure callback carries no message, so an implementing screen has no server text to
     * show when an update fails.
     */
    interface CandidateUserView extends View2 {
        void updateCandidateUserSuc();

        void updateCandidateUserFail();
    }


    interface TwoStepApplicationView extends ResultCallback<TwoStepApplication> {

    }


    /**
     * Both detail callbacks are default no-ops, so a screen that only saves needs to implement
     * just the two update methods. Detail results sent to such a view are dropped without notice.
     */
    interface TransitionApplicationView extends View2 {
        default void getTransitionApplicationDetailSuc(TransitionApplicationBean bean) {

        }

        default void getTransitionApplicationDetailFail(String msg) {

        }

        void updateTransitionApplicationSuc();

        void updateTransitionApplicationFail(String msg);
    }

    /**
     * Write outcomes arrive as a boolean on one method each rather than as a success/failure pair,
     * so false signals failure with no message attached.
     */
    interface TransitionCandidateView extends View2 {

        void getTransitionCandidateListSuc(BPPageResult<CandidateBean> bean);

        void getTransitionCandidateBasisSuc(String candidateBasis);

        void updateTransitionCandidateBasis(boolean isSuc);

        void deleteTransitionCandidateSuc(boolean isSuc);

        void insertTransitionCandidateListSuc(boolean isSuc);

    }


    interface WorkReportView extends View2 {
        void getWorkReportDetailSuc(WorkReportBean bean);

        void getWorkReportDetailFail(String msg);

        void updateWorkReportSuc();

        void updateWorkReportFail(String msg);
    }


    interface TransitionListView extends View2 {
        void getTransitionListSuc(List<TransitionTaskBean> bean);

        void getTransitionListFail(String msg);
    }


    /**
     * onStepChanged has an empty default, so any RSMapCallback implementer can take this type
     * without handling step changes.
     */
    interface StepView extends RSMapContact.RSMapCallback {

        default void onStepChanged(int step) {
        }
    }


    /**
     * updateCommitteeMemberStatus uses isAdd so that one callback can report both adding and
     * updating a member, with isSuc giving the outcome of either.
     */
    interface CommitteeMemberView extends View2 {
        void getCommiteeMemberDetailSuc(LeaderBean leaderBean);

        void updateCommitteeMemberStatus(boolean isAdd, boolean isSuc);
    }


    /**
     * The delete callbacks hand the LeaderBean back, so the view can find the affected row without
     * keeping its own record of the pending delete.
     */
    interface LeaderView extends View2 {

        void getLeadersSuc(List<LeaderBean> data);

        void getLeadersFail();

        void deleteLeaderInfoSuc(LeaderBean leaderBean);

        void deleteLeaderInfoFail(LeaderBean leaderBean, String msg);
    }


    /**
     * addTransitionSuc is the only success callback here that delivers a write result, a String
     * id; the other update callbacks carry no data.
     */
    interface TransitionView extends View2 {

        void getTransitionInfoSuc(TransitionInfoBean transitionInfoBean);

        void addTransitionSuc(String id);

        void addTransitionFail();

        void updateTransitionSuc();

        void updateTransitionFail();

        void getPostponeDetailsSuc(PostponeDetailsBean bean);
    }


    /**
     * Every method is abstract and void, so a concrete subclass must implement all of them. The
     * contract places no checks on null or empty arguments, so any validation belongs to that
     * subclass.
     */
    public abstract class Presenter extends MultiPresenter {

        public abstract void getTransitionStatistics(String nodeId);

        /**
         * Takes an array of node ids, whereas getTransitionStatistics takes a single one.
         */
        public abstract void getTransitionState(String[] nodeId);

        public abstract void unitCount(String compareId);


        public abstract void finishOpinion(String comparedUnitId, String comparedUnitName);

        public abstract void getPostponeDetails(String startPostId, String compareId);

        public abstract void getTransitionCandidateBasis(String compareId);

        /**
         * interviewState is a primitive int, so it can never be absent; callers must always pass
         * some value.
         */
        public abstract void updateTransitionCandidateBasis(String id, String descriptionId,
                                                            String assessmentContent, String nomineeType,
                                                            int interviewState);

        public abstract void deleteTransitionCandidate(String id, String compareId);

        /**
         * candidateId is varargs, so callers may pass zero, one or many ids or an existing array.
         * Passing none gives an empty array rather than null.
         */
        public abstract void insertTransitionCandidateList(String id, Long... candidateId);

        public abstract void addTransition(String id, int nodeNum);

        public abstract void getTransitionInfo(String id, String processInstanceId);

        public abstract void modifyDraftInfo(String wpmPoolName);


        public abstract void getTransitionCandidateList(String nomineeId);

        public abstract void getElectionMethodDetail(String id);

        public abstract void getTransitionApplicationDetail(String id);

        /**
         * The body is typed as Object, so the compiler cannot check what kind of data is sent;
         * modifyElectionMethod and modifyWorkReport are typed the same way.
         */
        public abstract void modifyTransitionApplication(String id, Object o);

        public abstract void updateCandidateUser(String id, String candidateId, String userId);

        public abstract void supplementApplicationDetail(String id);

        public abstract void supplementDetail(String positionId, String positionType);

        public abstract void modifyElectionMethod(String id, Object o);

        public abstract void modifyElectionEducation(String localView, String groupProposeOpinion, String electionPersonnelName);

        public abstract void modifyThoughtWork(String id, String proposeShortCodeList, String electionPersonnelName);

        public abstract void supplementNewCandidate(List<SupplementCandidateBean> data);

        public abstract void createTransitionProcess(int processCodeId, TransitionInfoBean infoBean);

        public abstract void getWorkReportDetail(String id);

        public abstract void modifyWorkReport(String id, Object bean);

        public abstract void getTransitionList(String id);

        public abstract void deleteLeaderInfo(LeaderBean bean);

        public abstract void getLeaderInfoList(String id);

        public abstract void getCurrentCommitteeMembers(String id);

        public abstract void getCommitteeMemberDetail(String id);

        /**
         * Fields travel in an untyped Map<String, Object>, so key names and value types are not
         * checked at compile time; the same holds for updateCommitteeMember.
         */
        public abstract void addCommitteeMember(Map<String, Object> params);

        public abstract void updateCommitteeMember(String currTargetUnitId, Map<String, Object> params);


        public abstract void updateTransition(TransitionInfoBean infoBean);

        public abstract void completeProcess(String id);
    }

}
