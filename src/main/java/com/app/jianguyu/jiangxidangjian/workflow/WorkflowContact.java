package com.app.jianguyu.jiangxidangjian.workflow;

import com.app.jianguyu.jiangxidangjian.bean.BpLeaderBean;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.NextWorkflowBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkflowComment;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;
import java.util.Map;

/**
 * Contract for workflow screens: one presenter issues every request, and each small view interface
 * receives the success result of one request group. A screen implements only the views it needs.
 */
public interface WorkflowContact {
    /**
     * buId is typed differently across methods: int in getFlowInfo, long in startWorkflow and
     * startCollectOpinions, String elsewhere. businessType is a String in getFlowInfo but an int
     * in other methods, so callers convert at each call.
     */
    abstract class Presenter extends MultiPresenter {
        /**
         * 获取流程列表
         *
         * @param unitId   (查看单位)
         * @param pageNum  (页码)
         * @param pageSize (每页显示的记录数)
         */
        public abstract void getFlowList(String unitId, int pageNum, int pageSize);

        /**
         * 获取流程相关信息
         *
         * @param businessType 业务类型
         * @param buId         业务ID
         * @param processType  流程类型
         * @param taskId       任务id
         */
        public abstract void getFlowInfo(String businessType, int buId, String processType, String taskId);

        /**
         * 开始流程
         *
         * @param businessType 业务类型
         * @param processType  流程类型
         * @param buId         业务ID
         * @param nextUsers    下一节点审批用户
         */
        public abstract void startWorkflow(long buId, int businessType, String processType, List<NextUsersBean> nextUsers, int userId, int flag);

        /**
         * 撤回
         *
         * @param buId
         */
        public abstract void recall(String buId);

        /**
         * 检测是否可撤回
         */
        public abstract void checkRecall(String buId);

        /**
         * 撤回操作（取消）
         *
         * @param buId
         */
        public abstract void cancelWorkflow(String buId);

        /**
         * 转发征求意见
         *
         * @param buId         业务ID
         * @param businessType 业务类型
         * @param processType  流程类型
         * @param taskId       任务id (审批节点 taskId)
         * @param nextUsers    下一节点审批用户
         * @param comment      意见 / 原因
         */
        public abstract void startCollectOpinions(long buId, int businessType, String processType, String taskId, List<NextUsersBean> nextUsers, String comment);

        /**
         * 结束征求意见
         *
         * @param buId 业务ID
         */
        public abstract void endCollectOpinions(String buId, String processType);

        /**
         * 通过taskId 获取下一任务节点列表
         *
         * @param buId         业务ID
         * @param taskId       任务ID
         * @param processType  流程类型
         * @param businessType 业务类型
         * @param actionType   操作类型
         */
        public abstract void getNextWorkflow(String buId, String taskId, String processType, int businessType, int actionType);

        /**
         * 任务完成
         *
         * @param buId        业务id
         * @param taskId      任务id
         * @param processType 流程类型
         * @param comment     审批意见
         * @param nextUsers   下一节点审批人，可不传
         * @param vars        流程变量
         */
        public abstract void completeWorkflow(String buId, String taskId, String processType, String comment, List<NextUsersBean> nextUsers, Map<String, Object> vars);

        /**
         * 获取审批全部意见
         *
         * @param buId 需要审批的业务id
         * **/
        public abstract void getWorkflowComment(String buId);

        /**
         * 获取市局领导
         *
         * @param unitId
         */
        public abstract void getCommittee(String unitId);

        /**
         * 获取常用审批意见
         *
         * @param unitId   单位id
         * @param busiType businesstype
         */
        public abstract void getCommonOpinion(String unitId, String busiType);
    }

    /**
     * 流程列表
     **/
    interface FlowListView extends View2 {
        /**
         * Receives one page of tasks, sized by the pageNum and pageSize given to getFlowList.
         */
        void getFlowListSuc(List<WorkFlowBean> bean);
    }

    /**
     * 流程信息
     **/
    interface FlowInfoView extends View2 {
        /**
         * Receives the flow details for the business, process and task asked for in getFlowInfo.
         */
        void getFlowInfoSuc(WorkFlowBean bean);
    }

    /**
     * 工作流 推进/ 下一节点列表/任务完成
     **/
    interface WorkflowView extends View2 {
        //推进流程
        void startWorkflowSuc(boolean bean);

        //任务完成
        void completeWorkflowSuc(boolean bean);

        //获取下个环节节点
        void getNextWorkflowSuc(List<NextWorkflowBean> bean);
    }

    /**
     * 工作流操作结果（推进/完成/下一节点），WorkflowPresenter 按此类型回调
     **/
    interface WorkflowActionView extends WorkflowView {
    }

    /**
     * 只关心推进流程结果
     **/
    interface StartWorkflowView extends View2 {
        void startWorkflowSuc(boolean bean);
    }

    /**
     * 只关心任务完成结果
     **/
    interface CompleteWorkflowView extends View2 {
        void completeWorkflowSuc(boolean bean);
    }

    /**
     * 开始/结束 征求意见
     **/
    interface CollectOpinionsView extends View2 {
        //开始征求意见
        void startCollectOpinionsSuc(boolean bean);

        //结束征求意见
        void endCollectOpinionsSuc(boolean bean);
    }

    /**
     * 结束征求意见的回调，交给 WorkflowLauncher.endCollectOpinionsView
     **/
    interface EndCollectOpinionsCallback extends CollectOpinionsView {
    }

    /**
     * 撤回操作（取消）
     **/
    interface CancelWorkflowView extends View2 {
        /**
         * Reports whether cancelWorkflow succeeded.
         */
        void cancelWorkflowSuc(boolean bean);
    }

    /**
     * 撤回/检测撤回
     **/
    interface RecallView extends View2 {
        /**
         * Reports whether recall succeeded.
         */
        void recallSuc(boolean bean);

        /**
         * Reports whether the business can currently be recalled, as asked by checkRecall.
         */
        void checkRecallSuc(boolean bean);
    }

    /**
     * 获取已审批全部意见
     */
    interface WorkflowCommentView extends View2 {
        /**
         * Receives all comments already recorded for the business id passed to getWorkflowComment.
         */
        void getWorkflowCommentSuc(List<WorkflowComment> bean);
    }

    /**
     * 意见列表，WorkflowLauncher.loadCommentsView 的回调
     */
    interface CommentListView extends WorkflowCommentView {
    }

    /**
     * 获取市局领导
     */
    interface CommitteeView extends View2 {
        /**
         * Receives the leaders returned for the unit passed to getCommittee.
         */
        void getCommitteeSuc(List<BpLeaderBean> bean);
    }

    /**
     * 获取常用审批意见
     */
    interface CommonOpinionView extends View2 {
        /**
         * Receives opinion texts as plain strings for the unit and business type passed to
         * getCommonOpinion.
         */
        void getCommonOpinionSuc(List<String> bean);
    }
}
