/*
 * Sets a VillageOrgActivity's villageOrg field from the Parcelable intent extra "villageOrg";
 * VillageOrgActivity.initView runs this injection before any other step.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.VillageOrg;

public class VillageOrgActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VillageOrgActivity substitute = (VillageOrgActivity)target;
        // The field becomes null when the extra is absent.
        substitute.villageOrg = (VillageOrg) substitute.getIntent().getParcelableExtra("villageOrg");
    }
}
