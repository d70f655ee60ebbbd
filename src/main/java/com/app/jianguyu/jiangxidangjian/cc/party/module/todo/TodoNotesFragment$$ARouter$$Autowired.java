package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TodoNotesFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TodoNotesFragment substitute = (TodoNotesFragment)target;
    // Missing keys read as 0 or false; arguments that are absent entirely make getArguments() null
    // and this line throw.
    substitute.year = substitute.getArguments().getInt("year");
    substitute.month = substitute.getArguments().getInt("month");
    substitute.isAll = substitute.getArguments().getBoolean("isAll");
  }
}
