/*
 * Copies the isSelectMode and title extras from the launching Intent into OrganizeLifeListActivity
 * when ARouter injects it. A missing isSelectMode keeps the field's current value, while a missing
 * title leaves the field null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrganizeLifeListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OrganizeLifeListActivity substitute = (OrganizeLifeListActivity)target;
        substitute.isSelectMode = substitute.getIntent().getBooleanExtra("isSelectMode", substitute.isSelectMode);
        substitute.title = substitute.getIntent().getStringExtra("title");

    }
}
