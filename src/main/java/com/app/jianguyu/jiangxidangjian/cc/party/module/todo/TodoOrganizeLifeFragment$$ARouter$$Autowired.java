package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class TodoOrganizeLifeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TodoOrganizeLifeFragment substitute = (TodoOrganizeLifeFragment)target;
    // `getArguments()` is dereferenced for each key, so the fragment must be created with an
    // arguments bundle.
    substitute.year = substitute.getArguments().getInt("year");
    substitute.month = substitute.getArguments().getInt("month");
    substitute.isAll = substitute.getArguments().getBoolean("isAll");
  }
}
