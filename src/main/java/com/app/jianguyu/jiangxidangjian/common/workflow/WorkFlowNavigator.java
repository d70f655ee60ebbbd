package com.app.jianguyu.jiangxidangjian.common.workflow;

import android.content.Context;

import com.alibaba.android.arouter.a.a;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.evverio.component.utils.ToastUtils;

public class WorkFlowNavigator {

    public static void navigate(Context context, BpTodoBean data, WorkFlowBean workFlow) {
        // A null workFlow makes this a no-op with no toast. A null data or null form key throws
        // NullPointerException.
        if(workFlow != null) {
          String key = data.getFormKey();
          // This must stay ahead of the broader "wf.act." branch below, or leave approvals would
          // open the organization-life screens.
          if (key.startsWith("wf.act.leave.")) {//请假流程
            a.a().a("/party/LeaveApproval").a("buId", data.getBusinessId())
                    .a("records", workFlow).j();
          } else if (key.startsWith("wf.lt.")) {
            // Any other business type under "wf.lt." falls through silently and opens nothing.
            if (data.getBusinessType() == 150003 || data.getBusinessType() == 150007 || data.getBusinessType() == 150009
                    || data.getBusinessType() == 150004
                    || data.getBusinessType() == 156971) {
              a.a().a("/party/TermChangePreview")
                      .a("businessType", data.getBusinessType()).a("unitId", workFlow.getTenantId()).a("businessId", data.getBusinessId()).j();
            } else if (data.getBusinessType() == 156961) {
              // Same target as above, but type 156961 additionally carries flowType 156942.
              a.a().a("/party/TermChangePreview")
                      .a("businessType", data.getBusinessType()).a("unitId", workFlow.getTenantId()).a("businessId", data.getBusinessId()).a("flowType", 156942).j();
            } else if (data.getBusinessType() == 150002 || data.getBusinessType() == 150026) {
              a.a().a("/party/ElectionDelayedApplyDetail")
                      .a("businessId", data.getBusinessId()).a("records", workFlow).j();
            }
          } else if (key.startsWith("wf.act.") || key.startsWith("ACTIVITYDETAIL")) {
            // Only the exact key "wf.act.151606" opens the activity record. Every other "wf.act."
            // or "ACTIVITYDETAIL" key opens the organization-life detail.
            if(key.equals("wf.act.151606")) {//活动记录
              a.a().a("/party/EditActivityRecord").a("meetingId", data.getBusinessId()).a(context);
            } else {//组织生活
              a.a().a("/party/OrganizeLifeDetail").a("meetingId", data.getBusinessId()).a(context);
            }
          } else if (key.startsWith("wf.task.")) {//工作任务
            // The suffix after "wf.task." must be numeric. "wf.task.12" gives type code 12, while
            // a non-numeric suffix throws NumberFormatException.
            a.a().a("/base/toDoDetail")
                    .a("workTaskId", data.getBusinessId())
                    .a("unitId", UserSession.getInstance().getUnitId())
                    .a("workTaskTypeCode",  Integer.parseInt(key.replace("wf.task.", ""))).j();
          } else if (key.startsWith("/app/exam/detail")) {//在线测评
            // The base URL is concatenated directly, so it must end with a slash for the path to
            // join correctly.
            a.a().a("/party/DevelopmentWeb").a("fullscreen", 2).a("url", HttpRetrofit.getInstance().getBaseUrl() + "app/exam/detail/?isApp=1&fullscreen=2&testId=" + data.getBusinessId()).j();
          } else if (key.startsWith("PRIORITYWORK")) {
            a.a().a("/party/focusWorkDealt").j();
          } else if (key.startsWith("wf.file.")) {
            a.a().a("/base/fileReportDetail").a("workFlowId", workFlow.getId()).a("fileReportId", data.getBusinessId()).j();
          } else {
            // Unmatched form keys show a toast directing the user to approve from the web client.
            ToastUtils.showCenteredToast(context, "请登录党建Web端审批");
          }
        }
    }

}
