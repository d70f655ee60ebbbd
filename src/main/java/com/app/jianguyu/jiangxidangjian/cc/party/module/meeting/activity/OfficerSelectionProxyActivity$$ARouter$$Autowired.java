/*
 * Copies the launching intent's extras onto OfficerSelectionProxyActivity's autowired fields when
 * inject is called with that activity; the cast fails for any other target. It also looks up the
 * router's SerializationService, which none of these fields use.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OfficerSelectionProxyActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OfficerSelectionProxyActivity substitute = (OfficerSelectionProxyActivity) target;
        substitute.title = substitute.getIntent().getStringExtra("title");
        // Boolean extras fall back to the field's current value when absent, while missing string
        // extras set the field to null.
        substitute.isSelectSub = substitute.getIntent().getBooleanExtra("isSelectSub", substitute.isSelectSub);
        substitute.onlyPost = substitute.getIntent().getBooleanExtra("onlyPost", substitute.onlyPost);
        substitute.unitId = substitute.getIntent().getStringExtra("unitId");
        substitute.isSearch = substitute.getIntent().getBooleanExtra("isSearch", substitute.isSearch);
        substitute.isShowSelectAll = substitute.getIntent().getBooleanExtra("isShowSelectAll", substitute.isShowSelectAll);
    }
}
