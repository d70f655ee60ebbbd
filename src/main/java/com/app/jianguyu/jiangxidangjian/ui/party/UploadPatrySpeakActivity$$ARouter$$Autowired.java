/*
 * When ARouter.inject is called on UploadPatrySpeakActivity, copies the "speak" and
 * "infoCardBirthdayId" string extras from its launching Intent into its fields. An absent extra
 * leaves its field null.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UploadPatrySpeakActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        UploadPatrySpeakActivity substitute = (UploadPatrySpeakActivity) target;
        substitute.speak = substitute.getIntent().getStringExtra("speak");
        substitute.infoCardBirthdayId = substitute.getIntent().getStringExtra("infoCardBirthdayId");
    }
}
