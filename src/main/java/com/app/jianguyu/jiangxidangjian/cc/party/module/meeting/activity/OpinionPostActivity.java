/*
 * Lets the user type one kind of meeting opinion, submits it through PartyPresenter and returns
 * the text to the caller. Extras are injected in initView. initData then uses type to pick the
 * title, hint, presenter call and result key: 0 for personal, 1 for masses, 2 for comprehensive.
 * Tapping the title bar's right button checks that the text is not empty, shows the loading dialog
 * and calls the presenter. The matching success callback closes the dialog, sets RESULT_OK with
 * resultIntent and finishes. resultIntent is shared by the click handlers and the callbacks.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.party.OpinionCollectBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

/**
 * 意见页面
 */

@Route(path = "/party/OpinionPost")
public class OpinionPostActivity extends BaseActivity<PartyPresenter> implements PartyContact.OpinionExpressView,PartyContact.OpinionView {

    @BindView(R.id.title)
    CommTitleBar titleBar;

    @BindView(R.id.et_comment)
    EditText etComment;

    @Autowired
    String buId;

    /**
     * The value is read with its own value as the default, so without the extra it stays 0 and the
     * personal-opinion branch runs. Values other than 0, 1 or 2 match no case and leave no submit
     * action installed.
     */
    @Autowired
    int type;//操作类型

    /**
     * Prefills the input in initData; null when the extra is absent.
     */
    @Autowired
    String content;//意见内容


    /**
     * Holds the submitted text under a key chosen by type; both success callbacks hand it back
     * through setResult.
     */
    private Intent resultIntent;

    private TextDialogLoading mLoading;

    @Override
    public int setLayoutID() {
        return R.layout.activity_opinion_post;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mLoading=new TextDialogLoading(this);
        mLoading.setMessage("正在提交…");
        // Fills buId, type and content from the launch Intent; initData reads all three, so this
        // has to run first.
        ARouter.getInstance().inject(this);

        resultIntent=new Intent();
    }

    @Override
    public void initData() {
        final Activity activity=this;
        // Each case installs its own right-button handler. The text is read again at click time,
        // so any edits made after setup are what get sent.
        switch (type){

            case 0:  //个人意见
                titleBar.setTitle("个人意见");
                etComment.setHint("在此输入个人意见");
                titleBar.setTitleBarRightListener(v -> {
                    if (!TextUtils.isEmpty(etComment.getText().toString())){
                        mLoading.show();
                        // Personal opinions go through updateOpinion with the current user's id,
                        // and updateOpinionSuc answers them.
                        mPresenter.updateOpinion(buId, BeiPingSession.getInstance().getUserId(),etComment.getText().toString());
                        resultIntent.putExtra("personalOpinion",etComment.getText().toString());
                    }else {
                        ToastUtils.showLongToastDefault(activity,"请输入个人意见");
                    }
                });
                break;

            case 1: //群众意见
                titleBar.setTitle("群众意见");
                etComment.setHint("在此输入群众意见");
                titleBar.setTitleBarRightListener(v -> {
                    if (!TextUtils.isEmpty(etComment.getText().toString())){
                        mLoading.show();
                        // Masses text goes in the third argument with null as the second; case 2
                        // does the reverse. expressComprehensiveOpinionSuc answers both.
                        mPresenter.expressComprehensiveOpinion(buId,null,etComment.getText().toString());
                        resultIntent.putExtra("theMassesOpinion",etComment.getText().toString());
                    }else {
                        ToastUtils.showLongToastDefault(activity,"请输入群众意见");
                    }
                });
                break;

            case 2: //综合意见
                titleBar.setTitle("综合意见");
                etComment.setHint("在此输入综合意见");
                titleBar.setTitleBarRightListener(v -> {
                    if (!TextUtils.isEmpty(etComment.getText().toString())){
                        mLoading.show();
                        mPresenter.expressComprehensiveOpinion(buId,etComment.getText().toString(),null);
                        resultIntent.putExtra("comprehensiveOpinion",etComment.getText().toString());
                    }else {
                        ToastUtils.showLongToastDefault(activity,"请输入综合意见");
                    }
                });
                break;
        }

        // Runs after the switch for every type and prefills the input with the opinion passed in.
        etComment.setText(content);
    }

    @Override
    public void addOpinionPersonListSuc(boolean isUpdate) {

    }

    @Override
    public void expressComprehensiveOpinionSuc(boolean isUpdate) {
        // Closes the dialog opened on submit, then returns resultIntent with whichever key the
        // click stored.
        mLoading.dismissDelayed();
        setResult(RESULT_OK,resultIntent);
        finish();
    }

    @Override
    public void updateOpinionSuc(boolean isUpdate) {
        mLoading.dismissDelayed();
        setResult(RESULT_OK,resultIntent);
        finish();
    }

    @Override
    public void getOpinionListSuc(BPPageResult<OpinionCollectBean> result) {

    }
}
