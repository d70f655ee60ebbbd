/*
 * Fills the fragment's url field from its arguments bundle under the key "url" when ARouter
 * injects it, and fetches the SerializationService into a field that inject does not read.
 */
package com.app.jianguyu.jiangxidangjian.ui.discover;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class DiscoverTabFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DiscoverTabFragment substitute = (DiscoverTabFragment)target;
    // The fragment must have an arguments bundle; url becomes null when the bundle lacks the "url"
    // key.
    substitute.url = substitute.getArguments().getString("url");
  }
}
