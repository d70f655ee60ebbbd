/*
 * Copies route arguments into NoticeListActivity when ARouter inject is called on it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoticeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoticeListActivity substitute = (NoticeListActivity)target;
    // getBooleanExtra falls back to the field's current value, so a missing "isMine" extra leaves
    // the field as it was, false by default.
    substitute.isMine = substitute.getIntent().getBooleanExtra("isMine", substitute.isMine);
  }
}
