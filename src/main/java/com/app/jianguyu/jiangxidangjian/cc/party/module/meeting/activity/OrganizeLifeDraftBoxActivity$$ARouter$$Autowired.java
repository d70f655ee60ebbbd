/*
 * Copies the isSelectMode extra from the launching Intent into OrganizeLifeDraftBoxActivity when
 * ARouter injects it. When the extra is absent, the field keeps its current value. The activity's
 * initView calls this before it builds its adapter.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrganizeLifeDraftBoxActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OrganizeLifeDraftBoxActivity substitute = (OrganizeLifeDraftBoxActivity)target;
        substitute.isSelectMode = substitute.getIntent().getBooleanExtra("isSelectMode", substitute.isSelectMode);

    }
}
