/*
 * Fills a SignInActivity's meetingId, latitude and longitude from the intent that opened it.
 * ARouter's injection passes the activity in as target.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the route's intent extras into the @Autowired fields (as arouter-compiler writes it).
 */
public class SignInActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SignInActivity, or this cast throws.
    SignInActivity substitute = (SignInActivity) target;
    // An absent "meetingId" extra yields null and overwrites the field.
    substitute.meetingId = substitute.getIntent().getStringExtra("meetingId");
    // The field's own value is the default, so a missing coordinate leaves it unchanged.
    substitute.latitude = substitute.getIntent().getDoubleExtra("latitude", substitute.latitude);
    substitute.longitude = substitute.getIntent().getDoubleExtra("longitude", substitute.longitude);
  }
}
