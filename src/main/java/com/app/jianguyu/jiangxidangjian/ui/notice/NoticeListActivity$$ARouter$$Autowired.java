/*
 * Fills NoticeListActivity's title field from the intent extra "title" when ARouter injects the
 * activity; with no such extra the field is null, and the activity falls back to its default
 * title.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoticeListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        NoticeListActivity substitute = (NoticeListActivity)target;
        substitute.title = substitute.getIntent().getStringExtra("title");
    }
}
