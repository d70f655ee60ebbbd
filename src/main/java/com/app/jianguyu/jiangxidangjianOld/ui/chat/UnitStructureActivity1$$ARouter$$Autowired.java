/*
 * Fills UnitStructureActivity1.type from the launching intent when ARouter.getInstance().inject is
 * called on the activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UnitStructureActivity1$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        UnitStructureActivity1 substitute = (UnitStructureActivity1) target;
        // If the intent lacks "type", the field keeps its current value, 0 unless set earlier, so
        // the activity takes its subordinate-branch path.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    }
}
