package com.app.jianguyu.jiangxidangjian.ui.notice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;

/**
 * Copies intent extras into NoticeStateActivity fields. The keys "noticeId" and "mDetailInfo" must
 * match what the caller puts. A missing extra leaves its field null.
 */
public class NoticeStateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoticeStateActivity substitute = (NoticeStateActivity)target;
    substitute.noticeId = substitute.getIntent().getStringExtra("noticeId");
    substitute.mDetailInfo = substitute.getIntent().getParcelableExtra("mDetailInfo");
  }
}
