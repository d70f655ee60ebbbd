/*
 * Fills SignManagerActivity's signInfo field from the "signInfo" Parcelable extra of its launching
 * intent when ARouter injects into the activity, after first storing ARouter's
 * SerializationService in a field.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;

public class SignManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignManagerActivity substitute = (SignManagerActivity)target;
    substitute.signInfo = (SignInfo)substitute.getIntent().getParcelableExtra("signInfo");
  }
}
