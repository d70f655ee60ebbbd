/*
 * When ARouter injects a BillingDetailsActivity, this fills its detail field from the launching
 * intent's "detail" parcelable extra.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayDuePersonDetailBean;

public class BillingDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BillingDetailsActivity substitute = (BillingDetailsActivity)target;
    // If the extra is absent, detail is null, which the activity's initData checks before use.
    substitute.detail = (BpPayDuePersonDetailBean) substitute.getIntent().getParcelableExtra("detail");
  }
}
