/*
 * Copies six string extras from the launching Intent into the same-named fields of a
 * ReaderActivity. ReaderActivity.initView runs this injection through
 * ARouter.getInstance().inject(this) before it reads any of those fields.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReaderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReaderActivity substitute = (ReaderActivity)target;
    // Each extra is read by its field name, and an extra that is absent leaves its field null.
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.docid = substitute.getIntent().getStringExtra("docid");
    substitute.from = substitute.getIntent().getStringExtra("from");
    substitute.filePath = substitute.getIntent().getStringExtra("filePath");
  }
}
