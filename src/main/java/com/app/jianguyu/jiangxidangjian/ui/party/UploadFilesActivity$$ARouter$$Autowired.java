/*
 * Fills UploadFilesActivity's two routed fields from its launching intent when the activity calls
 * ARouter's inject. isFileId keeps its current value if the extra is absent, and uploadFiles is
 * read as a serializable extra and cast to a FileBean list.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class UploadFilesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UploadFilesActivity substitute = (UploadFilesActivity)target;
    substitute.isFileId = substitute.getIntent().getBooleanExtra("isFileId", substitute.isFileId);
    substitute.uploadFiles = (ArrayList<com.app.jianguyu.jiangxidangjian.bean.FileBean>) substitute.getIntent().getSerializableExtra("uploadFiles");
  }
}
