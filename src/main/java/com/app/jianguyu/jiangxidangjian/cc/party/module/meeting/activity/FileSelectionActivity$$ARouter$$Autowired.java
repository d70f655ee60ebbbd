/*
 * Copies the routing extras from the launching Intent into a FileSelectionActivity's fields when
 * ARouter injects it. The boolean and int reads pass each field's current value as the default, so
 * a missing extra keeps what the field held, while a missing "businessId" leaves null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FileSelectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target other than a FileSelectionActivity makes this cast throw ClassCastException.
    FileSelectionActivity substitute = (FileSelectionActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    substitute.uploadRecord = substitute.getIntent().getBooleanExtra("uploadRecord", substitute.uploadRecord);
    substitute.maxFilesNum = substitute.getIntent().getIntExtra("maxFilesNum", substitute.maxFilesNum);
    substitute.maxFileSize = substitute.getIntent().getIntExtra("maxFileSize", substitute.maxFileSize);
  }
}
