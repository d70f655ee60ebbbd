/*
 * Fills a CreateHuodongActivity's routed fields from its launch Intent. inject first looks up
 * ARouter's SerializationService and keeps it in a field. It then casts the target and copies the
 * huodongTags and huodongNames string extras and the currentActivityDetail parcelable extra into
 * the matching fields.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.NewActivityDetailBean;

public class CreateHuodongActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CreateHuodongActivity substitute = (CreateHuodongActivity)target;
    substitute.huodongTags = substitute.getIntent().getStringExtra("huodongTags");
    substitute.huodongNames = substitute.getIntent().getStringExtra("huodongNames");
    substitute.currentActivityDetail = substitute.getIntent().getParcelableExtra("currentActivityDetail");
  }
}
