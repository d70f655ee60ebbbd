/*
 * Copies the routed arguments `position`, `type` and `unitId` from a `MemberManageFragment`'s
 * argument Bundle into its fields. `ARouter` runs this when the fragment calls `inject`. The
 * fragment must have arguments.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberManageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberManageFragment substitute = (MemberManageFragment)target;
    // `Bundle.getInt` returns 0 for a missing key, so an absent `position` or `type` becomes 0,
    // and type 0 selects the regular member list.
    substitute.position = substitute.getArguments().getInt("position");
    substitute.type = substitute.getArguments().getInt("type");
    substitute.unitId = substitute.getArguments().getString("unitId");
  }
}
