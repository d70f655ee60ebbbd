package com.app.jianguyu.jiangxidangjianOld.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;

public class BranchOnlineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BranchOnlineActivity substitute = (BranchOnlineActivity)target;
    substitute.signInfo = (SignInfo) substitute.getIntent().getParcelableExtra("signInfo");
  }
}
