/*
 * Fills the fragment's id field from its arguments Bundle under the key "id"; the router runs this
 * when the fragment calls ARouter.getInstance().inject(this).
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrainCommentFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainCommentFragment substitute = (TrainCommentFragment)target;
    // getArguments() must already hold a Bundle when injection runs, so the fragment needs its
    // arguments set before initView.
    substitute.id = substitute.getArguments().getString("id");
  }
}
