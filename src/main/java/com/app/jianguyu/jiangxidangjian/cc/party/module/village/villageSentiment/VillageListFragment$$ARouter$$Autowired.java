/*
 * Copies the serializable "area" argument of a VillageListFragment into its areaList field
 * whenever ARouter injection runs on that fragment.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

public class VillageListFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VillageListFragment substitute = (VillageListFragment)target;
        // getArguments() must be non-null here, and the generic element type is not checked by the
        // cast, so a list of another type fails only when its entries are read.
        substitute.areaList = (ArrayList<com.app.jianguyu.jiangxidangjian.bean.AreaBean>) substitute.getArguments().getSerializable("area");
    }
}
