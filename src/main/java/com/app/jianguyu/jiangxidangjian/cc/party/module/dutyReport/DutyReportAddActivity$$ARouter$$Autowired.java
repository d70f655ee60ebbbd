/*
 * Fills DutyReportAddActivity's isEdit and id fields from the "isEdit" and "id" intent extras when
 * ARouter injects the activity.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DutyReportAddActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override 
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DutyReportAddActivity substitute = (DutyReportAddActivity)target;
        substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
        // id is null when the extra is absent, which DutyReportAddActivity treats as a new report.
        substitute.id = substitute.getIntent().getStringExtra("id");
    }
}
