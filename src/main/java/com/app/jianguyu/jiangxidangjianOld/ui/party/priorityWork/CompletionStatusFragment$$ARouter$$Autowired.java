/*
 * Copies the fragment's argument Bundle into its injected fields: "id" goes to workId, and
 * "isReturn", "isExecutor" and "isShowAllExecutor" go to booleans.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompletionStatusFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompletionStatusFragment substitute = (CompletionStatusFragment)target;
    // The key "id" matches the one newInstance writes, and getArguments must not be null, so build
    // the fragment through newInstance.
    substitute.workId = substitute.getArguments().getString("id");
    // getBoolean yields false for a missing key.
    substitute.isReturn = substitute.getArguments().getBoolean("isReturn");
    substitute.isExecutor = substitute.getArguments().getBoolean("isExecutor");
    substitute.isShowAllExecutor = substitute.getArguments().getBoolean("isShowAllExecutor");
  }
}
