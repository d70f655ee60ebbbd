/*
 * Opens the screen for a to-do item by matching its form key against known prefixes and routing
 * through ARouter with the item's business id and, for some routes, the workflow or its tenant id.
 * Nothing happens when workFlow is null. Keys that match no prefix get a centered toast, but a
 * wf.lt. key with an unlisted business type opens nothing.
 */
package com.app.jianguyu.jiangxidangjian.common.workflow;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.evverio.component.utils.ToastUtils;

public class WorkFlowNavigator {

    public static void navigate(Context context, BpTodoBean data, WorkFlowBean workFlow) {
        if(workFlow != null) {
          // The form key must be non-null, since startsWith is called on it directly.
          String key = data.getFormKey();
          // This branch must stay before the wf.act. check below, which would also match leave
          // keys.
          if (key.startsWith("wf.act.leave.")) {//请假流程
            ARouter.getInstance().build("/party/LeaveApproval").withString("buId", data.getBusinessId())
                    .withParcelable("records", workFlow).navigation();
          } else if (key.startsWith("wf.lt.")) {
            if (data.getBusinessType() == 150003 || data.getBusinessType() == 150007 || data.getBusinessType() == 150009
                    || data.getBusinessType() == 150004
                    || data.getBusinessType() == 156971) {
              ARouter.getInstance().build("/party/TermChangePreview")
                      .withInt("businessType", data.getBusinessType()).withString("unitId", workFlow.getTenantId()).withString("businessId", data.getBusinessId()).navigation();
            } else if (data.getBusinessType() == 156961) {
              ARouter.getInstance().build("/party/TermChangePreview")
                      .withInt("businessType", data.getBusinessType()).withString("unitId", workFlow.getTenantId()).withString("businessId", data.getBusinessId()).withInt("flowType", 156942).navigation();
            } else if (data.getBusinessType() == 150002 || data.getBusinessType() == 150026) {
              ARouter.getInstance().build("/party/ElectionDelayedApplyDetail")
                      .withString("businessId", data.getBusinessId()).withParcelable("records", workFlow).navigation();
            }
          } else if (key.startsWith("wf.act.") || key.startsWith("ACTIVITYDETAIL")) {
            // Keys starting with ACTIVITYDETAIL also reach here and, not being this exact key,
            // open the OrganizeLifeDetail route.
            if(key.equals("wf.act.151606")) {//活动记录
              ARouter.getInstance().build("/party/EditActivityRecord").withString("meetingId", data.getBusinessId()).navigation(context);
            } else {//组织生活
              ARouter.getInstance().build("/party/OrganizeLifeDetail").withString("meetingId", data.getBusinessId()).navigation(context);
            }
          } else if (key.startsWith("wf.task.")) {//工作任务
            ARouter.getInstance().build("/base/toDoDetail")
                    .withString("workTaskId", data.getBusinessId())
                    .withString("unitId", UserSession.getInstance().getUnitId())
                    .withInt("workTaskTypeCode",  Integer.parseInt(key.replace("wf.task.", ""))).navigation();
          } else if (key.startsWith("/app/exam/detail")) {//在线测评
            // The exam opens in a web route whose URL is built from the base URL, with the
            // business id passed as testId.
            ARouter.getInstance().build("/party/DevelopmentWeb").withInt("fullscreen", 2).withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/exam/detail/?isApp=1&fullscreen=2&testId=" + data.getBusinessId()).navigation();
          } else if (key.startsWith("PRIORITYWORK")) {
            ARouter.getInstance().build("/party/focusWorkDealt").navigation();
          } else if (key.startsWith("wf.file.")) {
            ARouter.getInstance().build("/base/fileReportDetail").withString("workFlowId", workFlow.getId()).withString("fileReportId", data.getBusinessId()).navigation();
          } else {
            ToastUtils.showCenteredToast(context, "请登录党建Web端审批");
          }
        }
    }

}
