/*
 * Copies the launching Intent's "title" string extra into SuggestionBoxActivity's title field when
 * ARouter injection runs for that activity. The target passed to inject must be a
 * SuggestionBoxActivity, or the cast throws ClassCastException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SuggestionBoxActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SuggestionBoxActivity substitute = (SuggestionBoxActivity)target;
        // getStringExtra returns null when the extra is absent, so title can be null here; the
        // activity checks it with TextUtils.isEmpty before using it.
        substitute.title = substitute.getIntent().getStringExtra("title");
    }
}
