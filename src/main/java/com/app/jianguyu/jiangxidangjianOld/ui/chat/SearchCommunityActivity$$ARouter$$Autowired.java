/*
 * Copies the "type" int extra from the launching Intent into SearchCommunityActivity.type, keeping
 * the field's current value when the extra is absent.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class SearchCommunityActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    SearchCommunityActivity substitute = (SearchCommunityActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
