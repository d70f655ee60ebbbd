/*
 * Fills SideTwinHelpActivity's id field from the launching intent's "id" string extra. The
 * activity calls inject at the start of initView, before initData reads the id.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.twinHelp;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SideTwinHelpActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SideTwinHelpActivity substitute = (SideTwinHelpActivity) target;
        // The extra is read as a String, so a missing key leaves id null.
        substitute.id = substitute.getIntent().getStringExtra("id");
    }
}
