/*
 * Fills DutyReportActivity's title field from the "title" intent extra when ARouter injects the
 * activity.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DutyReportActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override 
    public void inject(Object target) {
        // Looks up ARouter's SerializationService and keeps it in a field; inject itself reads
        // only a plain string extra.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DutyReportActivity substitute = (DutyReportActivity)target;
        substitute.title = substitute.getIntent().getStringExtra("title");
    }
}
