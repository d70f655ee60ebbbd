/*
 * Fills ShareSelectionActivity's share payload fields from the Intent that launched it when
 * ARouter injects that activity. Each object is read as a Parcelable extra under a fixed key and
 * cast to its field's type, so an absent key leaves that field null. A Parcelable of a different
 * class under a key makes the cast throw ClassCastException. isSingle falls back to its current
 * value when its extra is absent.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.chat.CardBean;
import com.app.jianguyu.jiangxidangjian.bean.share.ActivityShareBean;
import com.app.jianguyu.jiangxidangjian.bean.cricle.CircleShareBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.FileInfoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;

public class ShareSelectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareSelectionActivity substitute = (ShareSelectionActivity)target;
    substitute.rsNews = (RsNews) substitute.getIntent().getParcelableExtra("rsNews");
    substitute.card = (CardBean) substitute.getIntent().getParcelableExtra("card");
    substitute.fileInfo = (FileInfoBean) substitute.getIntent().getParcelableExtra("fileInfo");
    substitute.circleShare = (CircleShareBean) substitute.getIntent().getParcelableExtra("circleShare");
    // The default is the field's own value, false unless something set it before injection.
    substitute.isSingle = substitute.getIntent().getBooleanExtra("isSingle", substitute.isSingle);
    substitute.learn = (LearningListBean) substitute.getIntent().getParcelableExtra("learn");
    substitute.activity = (ActivityShareBean) substitute.getIntent().getParcelableExtra("activity");
  }
}
