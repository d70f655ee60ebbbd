/*
 * Hosts the screen for choosing share targets. It receives the item to share through intent
 * extras, decides whether selection is single, and loads ShareSelectionFragment into the
 * container. The getters expose whichever share item was passed in.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.chat.CardBean;
import com.app.jianguyu.jiangxidangjian.bean.cricle.CircleShareBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.FileInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.bean.share.ActivityShareBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.R2;
import com.evverio.component.base.BaseActivity;

@Route(path = "/chat/shareSelection")
public class ShareSelectionActivity extends BaseActivity {

    @Autowired
    BpRsNews rsNews;
    @Autowired
    CardBean card;
    @Autowired
    FileInfoBean fileInfo;
    @Autowired
    CircleShareBean circleShare;
    @Autowired
    ActivityShareBean activity;
    @Autowired
    boolean isSingle;
    @Autowired
    LearningListBean learn;

    @BindView(R2.id.fl_container)
    FrameLayout flContainer;

    @Override
    public int setLayoutID() {
        return R.layout.activity_share_selection;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come first, so that card and isSingle hold the intent's values before the
        // checks below run.
        ARouter.getInstance().inject(this);
        // Sharing a card always forces single selection, even when the isSingle extra was false.
        if(card!=null) {
            isSingle = true;
        }

        // Example: if a card is present, or the isSingle extra is true, this calls newInstance(3,
        // true); otherwise it calls newInstance(1, false).
        loadRootFragment(R.id.fl_container, ShareSelectionFragment.newInstance(isSingle?3:1, isSingle));
    }

    public BpRsNews getRsNews() {
        return rsNews;
    }

    public CardBean getCard() {
        return card;
    }

    public FileInfoBean getFileInfo() {
        return fileInfo;
    }

    public CircleShareBean getCircleShare() {
        return circleShare;
    }

    public LearningListBean getLearn() {
        return learn;
    }

    public ActivityShareBean getActivityShare() {
        return activity;
    }
}
