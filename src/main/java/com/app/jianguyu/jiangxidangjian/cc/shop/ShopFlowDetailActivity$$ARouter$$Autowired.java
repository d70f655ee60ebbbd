/*
 * Reads the FlowBean parcelable from the "flowBean" extra into ShopFlowDetailActivity when that
 * activity calls ARouter's inject. The field is null if no such extra was sent. The list screen
 * supplies it when an item is tapped.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.shop.bean.FlowBean;

public class ShopFlowDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopFlowDetailActivity substitute = (ShopFlowDetailActivity)target;
    substitute.flowBean = (FlowBean) substitute.getIntent().getParcelableExtra("flowBean");
  }
}
