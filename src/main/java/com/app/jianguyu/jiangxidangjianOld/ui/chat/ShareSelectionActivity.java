/*
 * Takes whatever is being shared, filled into its fields from the launch Intent, and hosts a
 * ShareSelectionFragment in fl_container that reads the payload back through the public getters.
 * initView must call inject before it reads any field, because before that the fields are unset.
 * Sharing a card always forces single selection, whatever the isSingle extra says.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.chat.CardBean;
import com.app.jianguyu.jiangxidangjian.bean.share.ActivityShareBean;
import com.app.jianguyu.jiangxidangjian.bean.cricle.CircleShareBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.FileInfoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.evverio.component.base.BaseActivity;

/**
 * 消息转发 选择
 */
@Route(path = "/old/shareSelection")
public class ShareSelectionActivity extends BaseActivity {


  @BindView(R.id.fl_container)
  FrameLayout flContainer;


  @Autowired
  RsNews rsNews;

  public RsNews getRsNews() {
    return rsNews;
  }

  @Autowired
  CardBean card;

  public CardBean getCard() {
    return card;
  }

  @Autowired
  FileInfoBean fileInfo;


  public FileInfoBean getFileInfo() {
    return fileInfo;
  }


  @Autowired
  CircleShareBean circleShare;

  public CircleShareBean getCircleShare() {
    return circleShare;
  }

  /**
   * isSingle has no getter; it reaches the fragment only through newInstance.
   */
  @Autowired
  boolean isSingle;

  @Autowired
  LearningListBean learn;

  public LearningListBean getLearn() {
    return learn;
  }

  @Autowired
  ActivityShareBean activity;

  public ActivityShareBean getActivityShare() {
    return activity;
  }

  @Override
  public int setLayoutID() {
    return R.layout.oldactivity_share_selection;
  }


  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    // Runs the generated injector, which copies the Intent extras into the fields above.
    ARouter.getInstance().inject(this);
    if (card != null) {
      // A card overrides the isSingle extra, so card sharing always takes the single branch below.
      isSingle = true;
    }
    // Example: with a card, isSingle is true and the call is newInstance(3, true); with no card
    // and no isSingle extra it is newInstance(1, false).
    loadRootFragment(R.id.fl_container, ShareSelectionFragment.newInstance(isSingle?3:1,isSingle));
  }


}
