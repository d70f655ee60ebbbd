/*
 * Copies the "isAll" boolean extra from the launching intent into a SystemMessageActivity field
 * when routed injection runs, and keeps the field's current value if the extra is absent.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SystemMessageActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SystemMessageActivity substitute = (SystemMessageActivity)target;
        substitute.isAll = substitute.getIntent().getBooleanExtra("isAll", substitute.isAll);
    }
}
