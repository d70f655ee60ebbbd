/*
 * Copies the boolean extras "isShowReplace" and "isShowSearch" from the launching Intent into the
 * matching fields of an OrganizationSelectionActivity when that activity calls ARouter's inject.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrganizationSelectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrganizationSelectionActivity substitute = (OrganizationSelectionActivity)target;
    // Each field's current value is the default when the extra is absent, so isShowReplace stays
    // false and isShowSearch stays true unless the caller passes them.
    substitute.isShowReplace = substitute.getIntent().getBooleanExtra("isShowReplace", substitute.isShowReplace);
    substitute.isShowSearch = substitute.getIntent().getBooleanExtra("isShowSearch", substitute.isShowSearch);
  }
}
