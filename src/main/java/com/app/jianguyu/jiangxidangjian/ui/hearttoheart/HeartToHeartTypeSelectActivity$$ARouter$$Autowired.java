/*
 * When ARouter's inject is called on HeartToHeartTypeSelectActivity, this fills its enums and
 * selectedEnum fields from the launch Intent extras with the same names. An extra that is absent
 * leaves its field null.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.EnumBean;

import java.util.ArrayList;

public class HeartToHeartTypeSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HeartToHeartTypeSelectActivity substitute = (HeartToHeartTypeSelectActivity)target;
    // This unchecked cast throws ClassCastException if the enums extra is present but is not an
    // ArrayList.
    substitute.enums = (ArrayList<EnumBean>)substitute.getIntent().getSerializableExtra("enums");
    substitute.selectedEnum = substitute.getIntent().getParcelableExtra("selectedEnum");
  }
}
