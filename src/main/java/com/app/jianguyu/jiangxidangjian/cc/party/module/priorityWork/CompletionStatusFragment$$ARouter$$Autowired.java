/*
 * Fills a CompletionStatusFragment's fields from its arguments Bundle, using the keys newInstance
 * writes: "id" for workId, plus "executorWorkImplId" and three flags.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompletionStatusFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompletionStatusFragment substitute = (CompletionStatusFragment)target;
    // getArguments() must be non-null, as it is for fragments built through newInstance.
    substitute.workId = substitute.getArguments().getString("id");
    substitute.executorWorkImplId = substitute.getArguments().getString("executorWorkImplId");
    // Bundle.getBoolean yields false for a missing key, so any absent flag defaults to false.
    substitute.isReturn = substitute.getArguments().getBoolean("isReturn");
    substitute.isExecutor = substitute.getArguments().getBoolean("isExecutor");
    substitute.isShowAllExecutor = substitute.getArguments().getBoolean("isShowAllExecutor");
  }
}
