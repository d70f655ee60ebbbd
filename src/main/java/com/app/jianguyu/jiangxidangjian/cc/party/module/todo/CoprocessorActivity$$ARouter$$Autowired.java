package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;

public class CoprocessorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoprocessorActivity substitute = (CoprocessorActivity)target;
    substitute.todoBean = substitute.getIntent().getParcelableExtra("todoBean");
  }
}
